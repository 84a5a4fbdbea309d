/*
 * Shows a book's chapter catalog as season headers with chapter rows beneath them, where each row
 * shows a download/purchase status and can be ticked for download. setList must come first: it
 * keeps the season names and the per-season chapter lists that selectType later walks to bulk-set
 * selection. Selection lives in two places that are updated together: the novel_is_selected flag
 * on each CatalogBean and the shared selectedBeanList, which getSelectedBeanList hands back. Row
 * clicks and selectType both change these, and a row click also tells the OnSelectListener.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelSeasonBean;

import java.util.ArrayList;
import java.util.List;

public class NovelDownloadAdapter extends CanRVHFAdapter<NovelSeasonBean.CatalogBean, String, Object, Object> {

    /**
     * Holds the chosen, not yet downloaded chapters in the order they were picked; it is cleared
     * by setList and at the start of every selectType call.
     */
    private List<NovelSeasonBean.CatalogBean> selectedBeanList = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private List<String> datas;
    /**
     * Parallel to datas: entry i holds the chapters of season i, and selectType changes their
     * flags in place.
     */
    private List<List<NovelSeasonBean.CatalogBean>> childData;
    /**
     * Matched against novel_chapter_id to colour the chapter being read; it is 0 until
     * setReadingChapterId is called.
     */
    private long readingChapterId;

    /**
     * 0 is passed for the last two layout ids, and setHeaderView and setFooterView bind nothing.
     */
    public NovelDownloadAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_download_subject, R.layout.novel_item_download_group, 0, 0);
    }

    @Override
    protected void setGroupView(CanHolderHelper helper, int groupPosition, int sectionPosition, String s) {
        helper.setText(R.id.tv_season, s);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int groupPosition, int childPosition, NovelSeasonBean.CatalogBean bean) {

        helper.setText(R.id.tv_chapter_name, bean.getNovel_chapter_name());

        // Status text: a downloaded chapter always shows text_4; otherwise a bought chapter shows
        // text_1, an unbought chapter with a price shows text_2 with that price, and an unbought
        // chapter with price 0 shows text_3.
        if (bean.novel_is_down == 0) {

            if (bean.novel_is_buy == 0) {
                if (bean.novel_chapter_price != 0) {//付费
                    helper.setText(R.id.tv_status, mContext.getString(R.string.navel_down_text_2, String.valueOf(bean.novel_chapter_price)));
                } else {//免费
                    helper.setText(R.id.tv_status, mContext.getString(R.string.navel_down_text_3));
                }
            } else {//已购
                helper.setText(R.id.tv_status, mContext.getString(R.string.navel_down_text_1));
            }
        } else {
            helper.setText(R.id.tv_status, mContext.getString(R.string.navel_down_text_4));
        }

        // The icon follows the same download check: downloaded rows get the disabled icon whatever
        // their selected flag, and the others show their selected flag.
        if (bean.novel_is_down == 0) {
            if (bean.novel_is_selected == 0) {
                helper.setImageResource(R.id.iv_down, R.mipmap.icon_download_default);
            } else {
                helper.setImageResource(R.id.iv_down, R.mipmap.icon_download_selected);
            }
        } else {
            helper.setImageResource(R.id.iv_down, R.mipmap.icon_download_disabled);
        }

        if (bean.novel_chapter_id == readingChapterId) {
            helper.setTextColorRes(R.id.tv_chapter_name, R.color.novelColorPrimary);
        } else {
            helper.setTextColor(R.id.tv_chapter_name, App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Downloaded chapters cannot be toggled, so they never enter selectedBeanList
                // through a click.
                if (bean.novel_is_down != 0) return;

                if (bean.novel_is_selected == 0) {
                    bean.novel_is_selected = 1;
                    selectedBeanList.add(bean);
                } else {
                    bean.novel_is_selected = 0;
                    selectedBeanList.remove(bean);
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelect();
                }

                // Redraws every row so the tapped row's icon picks up its new flag.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 选择章节
     *
     * @param type 0=全不选 1=全选 2=只选免费未下载的 3=只选收费未购买未下载的
     */
    public void selectType(int type) {

        // Reads childData, which stays null until setList runs; any throwable here is only logged,
        // so a failed call leaves the selection as it was when the failure happened.
        try {
            selectedBeanList.clear();

            if (type == 0) {

                for (int i = 0; i < childData.size(); i++) {
                    for (int j = 0; j < childData.get(i).size(); j++) {
                        childData.get(i).get(j).novel_is_selected = 0;
                    }
                }

            } else if (type == 1) {

                for (int i = 0; i < childData.size(); i++) {
                    for (int j = 0; j < childData.get(i).size(); j++) {

                        // Only chapters not yet downloaded are ticked, and the flags of downloaded
                        // ones are left untouched.
                        if (childData.get(i).get(j).novel_is_down == 0) {
                            childData.get(i).get(j).novel_is_selected = 1;
                            selectedBeanList.add(childData.get(i).get(j));
                        }

                    }
                }

            } else if (type == 2) {

                for (int i = 0; i < childData.size(); i++) {
                    for (int j = 0; j < childData.get(i).size(); j++) {

                        // Price 0 and not downloaded: a free chapter is picked whether or not it
                        // is marked bought, and every other chapter is unticked.
                        if (childData.get(i).get(j).novel_chapter_price == 0 && childData.get(i).get(j).novel_is_down == 0) {
                            childData.get(i).get(j).novel_is_selected = 1;
                            selectedBeanList.add(childData.get(i).get(j));
                        } else {
                            childData.get(i).get(j).novel_is_selected = 0;
                        }

                    }
                }

            } else if (type == 3) {
                for (int i = 0; i < childData.size(); i++) {
                    for (int j = 0; j < childData.get(i).size(); j++) {


                        // Needs all three at once, so a bought paid chapter or a downloaded one is
                        // unticked.
                        if (childData.get(i).get(j).novel_chapter_price > 0 && childData.get(i).get(j).novel_is_buy == 0 && childData.get(i).get(j).novel_is_down == 0) {
                            childData.get(i).get(j).novel_is_selected = 1;
                            selectedBeanList.add(childData.get(i).get(j));
                        } else {
                            childData.get(i).get(j).novel_is_selected = 0;
                        }

                    }
                }

            }

            // Passes the same lists back to the base adapter so every row is rebound with the new
            // flags; the listener is not called here.
            super.setList(datas, childData);
        } catch (Throwable e) {
            LogUtil.e();
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int groupPosition, Object o) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int groupPosition, Object o) {

    }

    @Override
    public void setList(List<String> s, List<List<NovelSeasonBean.CatalogBean>> childList) {
        // Only the list is emptied; the novel_is_selected flags already on the incoming beans are
        // kept as they are.
        selectedBeanList.clear();

        this.datas = s;
        this.childData = childList;
        super.setList(s, childList);

    }

    public void setReadingChapterId(long readingChapterId) {
        this.readingChapterId = readingChapterId;
    }

    public interface OnSelectListener {
        void onSelect();
    }

    /**
     * Returns the live list, not a copy, so later clicks and selectType calls change what the
     * caller holds.
     */
    public List<NovelSeasonBean.CatalogBean> getSelectedBeanList() {
        return selectedBeanList;
    }


}
