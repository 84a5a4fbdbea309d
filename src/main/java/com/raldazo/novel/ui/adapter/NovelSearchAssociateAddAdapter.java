/*
 * Lists search suggestions on the add-novel screen. A row is either a "more" entry or a real
 * suggestion, and a real suggestion has the typed text highlighted in its name. The current input
 * is read from NovelSearchAddActivity both at bind time and at click time. Picking a real
 * suggestion starts a search, returns the novel's id and name as RESULT_OK, and finishes the
 * activity. The "more" entry searches the typed text and stays on the screen.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.RelateSearchBean;
import com.raldazo.novel.ui.bookmall.NovelSearchAddActivity;

/**
 * @Description:添加小说搜索适配器
 */
public class NovelSearchAssociateAddAdapter extends CanRVAdapter<RelateSearchBean.ListBean> {

    private NovelSearchAddActivity mInputActivity;
    private int mType;

    public NovelSearchAssociateAddAdapter(RecyclerView recyclerView, NovelSearchAddActivity mInputActivity, int mType) {
        super(recyclerView, R.layout.novel_item_search_associate);
        this.mInputActivity = mInputActivity;
        this.mType = mType;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final RelateSearchBean.ListBean bean) {
        // A null bean leaves the row as it was and attaches no click listener.
        if (bean != null) {
            if (bean.ismore) {
                // INVISIBLE keeps the hidden view's space, so both row kinds keep the same height.
                helper.setVisibility(R.id.item_search, View.INVISIBLE);
                helper.setVisibility(R.id.tv_search_more, View.VISIBLE);
            } else {//正常的关联搜索项目
                helper.setVisibility(R.id.item_search, View.VISIBLE);
                helper.setVisibility(R.id.tv_search_more, View.INVISIBLE);
                //搜索关键字高亮
                SpannableString   mSpannableString = new SpannableString(bean.novel_name);
                String target = mInputActivity.getEtInput();
                // Matching ignores case, and only the first occurrence is coloured. For input "Ab"
                // and name "xaby", index is 1 and the span covers characters 1 to 3.
                String inputStr = target.toLowerCase();
                String comicStr = bean.novel_name.toLowerCase();

                if (comicStr.contains(inputStr)) {
                    int index = comicStr.indexOf(inputStr);
                    mSpannableString.setSpan(new ForegroundColorSpan(mInputActivity.getResources().getColor(R.color.novelColorBright)), index, index + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_comic_name, mSpannableString);
                } else {
                    helper.setText(R.id.tv_comic_name, bean.novel_name);
                }
            }
            // Attached on every bind because the action depends on this row's bean.
            helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.ismore) {
                        // Searches what the user typed, with no novel id.
                        mInputActivity.startSearch(mInputActivity.getEtInput(), null, false);
                    } else {
                        // The id is turned into a string for startSearch, while the result extras
                        // below carry it unchanged.
                        mInputActivity.startSearch(bean.novel_name, bean.novel_id + "", true);
                        Intent intent = new Intent();
                        // The caller reads these two keys from the returned intent.
                        intent.putExtra("novel_id", bean.novel_id);
                        intent.putExtra("novel_name", bean.novel_name);
                        mInputActivity.setResult(Activity.RESULT_OK, intent);
                        // Finishing right after setResult delivers the chosen novel to the
                        // activity that opened this screen.
                        Utils.finish(mInputActivity);
                    }
                }
            });
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
