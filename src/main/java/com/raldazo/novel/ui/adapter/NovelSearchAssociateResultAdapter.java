/*
 * Lists search suggestions on the keyword-result screen, using the same row layout and highlight
 * rule as the add-novel suggestions. A "more" row searches the typed text again. Picking a real
 * suggestion does three things in order. It writes the name into the input box, starts a search
 * for that name and opens the novel's detail screen. Input is read from
 * NovelSearchKeyWordResultActivity both at bind time and at click time.
 */
package com.raldazo.novel.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.RelateSearchBean;
import com.raldazo.novel.ui.bookmall.NovelSearchKeyWordResultActivity;
import com.raldazo.novel.ui.detail.NovelDetailActivity;

/**
 * @Description:小说搜索适配器
 */
public class NovelSearchAssociateResultAdapter extends CanRVAdapter<RelateSearchBean.ListBean> {

    private NovelSearchKeyWordResultActivity mInputActivity;
    private int mType;

    public NovelSearchAssociateResultAdapter(RecyclerView recyclerView, NovelSearchKeyWordResultActivity mInputActivity, int mType) {
        super(recyclerView, R.layout.novel_item_search_associate);
        this.mInputActivity = mInputActivity;
        this.mType = mType;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final RelateSearchBean.ListBean bean) {
        // A null bean leaves the row untouched, with no listener.
        if (bean != null) {
            if (bean.ismore) {
                // INVISIBLE rather than GONE, so both row kinds keep their size.
                helper.setVisibility(R.id.item_search, View.INVISIBLE);
                helper.setVisibility(R.id.tv_search_more, View.VISIBLE);
            } else {//正常的关联搜索项目
                helper.setVisibility(R.id.item_search, View.VISIBLE);
                helper.setVisibility(R.id.tv_search_more, View.INVISIBLE);
                //搜索关键字高亮
                SpannableString   mSpannableString = new SpannableString(bean.novel_name);
                String target = mInputActivity.getEtInput();
                // Matching ignores case and colours only the first occurrence. For input "Ab" and
                // name "xaby", the span covers characters 1 to 3.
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
            // Set on each bind because the action depends on this row's bean.
            helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.ismore) {
                        // Searches the current input unchanged, passing false where a real
                        // suggestion passes true.
                        mInputActivity.startSearch(mInputActivity.getEtInput(), false);
                    } else {
                        //输入框刷新数据
                        mInputActivity.setEtInput(bean.novel_name);
                        //发起查询
                        mInputActivity.startSearch(bean.novel_name, true);
                        //进入详情页
                        NovelDetailActivity.startActivity(view,mInputActivity, (bean.novel_id));

                    }
                }
            });
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
