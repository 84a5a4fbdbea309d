/*
 * Binds a flat list of NotificationBean rows, setting each row's background from its status, its
 * relative time and its HTML content, with no click handling since setItemListener is empty.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.NotificationBean;

public class NotificationSAdapter extends CanRVAdapter<NotificationBean> {


    public NotificationSAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_notification_s);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, NotificationBean bean) {
        // Status 11 gets the white background, any other the theme background, so recycled rows
        // are always recoloured.
        if (bean.nstatus==11){
            helper.setBackgroundColor(R.id.ll_item, App.getInstance().getResources().getColor( R.color.themeWhite));
        }else {
            helper.setBackgroundColor(R.id.ll_item, App.getInstance().getResources().getColor( R.color.themeBg));
        }
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.ntime));

        // The parsed HTML is stored on the bean, so rebinding the same bean reuses it instead of
        // parsing ncontent again.
        if (TextUtils.isEmpty(bean.csContent))bean.csContent= Html.fromHtml(bean.ncontent) ;
                helper.setText(R.id.tv_content,bean.csContent);
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {


    }
}
