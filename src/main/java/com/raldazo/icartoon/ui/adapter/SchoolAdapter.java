/*
 * Lists a user's schools, each with its name and an entry-year line that, for school_type 3, also
 * carries the major and degree. Tapping a row opens the education edit screen for that record.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.EducationalExperienceBean;
import com.raldazo.icartoon.ui.mine.UserEducationalExperienceEdtActivity;

public class SchoolAdapter extends CanRVAdapter<EducationalExperienceBean> {


    public SchoolAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_school);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final EducationalExperienceBean data) {
        holder.setText(R.id.tv_school_name, data.school_name);
        // The description is built as "<year>级" and extended for school_type 3 to "<year>级
        // <professional> <degree label>". For example, a year of 2015 with professional X and
        // degree 1 gives "2015级 X 本科".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DateHelper.getInstance().getYear(data.start_time)).append("级");
        if (data.school_type == 3) {
            stringBuilder
                    .append(" ")
                    .append(data.professional)
                    .append(" ")
                    .append(getDegree(data.degree));
        }
        holder.setText(R.id.tv_school_desc, stringBuilder);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEducationalExperienceEdtActivity.startActivity(mContext, data);
            }
        });
    }

    /**
     * Maps degree codes 0 to 4 to their labels; any other code yields an empty string, leaving a
     * trailing space after the major.
     */
    private String getDegree(int degree) {
        switch (degree) {
            case 0:
                return "大专";
            case 1:
                return "本科";
            case 2:
                return "研究生";
            case 3:
                return "博士";
            case 4:
                return "博士后";
            default:
                return "";
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
