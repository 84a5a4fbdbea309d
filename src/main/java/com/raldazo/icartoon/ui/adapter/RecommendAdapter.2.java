package com.raldazo.icartoon.ui.adapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.utils.Utils;

public class RecommendAdapter extends CanRVMuchAdapter {
    /**
     * 设置标签
     */
    private void setTags(int id1, int id2, int id3, MainRecommendComicBean item, CanHolderHelper holder) {
        // A null or empty tag list hides all three slots. Only the first three tags are used, and
        // any extras are ignored. Unused slots are set INVISIBLE rather than GONE, so the row
        // keeps its width.
        if (item.tags != null && item.tags.size() > 0) {
            switch (item.tags.size()) {
                case 1:
                    holder.setText(id1, item.tags.get(0));
                    holder.setVisibility(id1, View.VISIBLE);
                    holder.setVisibility(id2, View.INVISIBLE);
                    holder.setVisibility(id3, View.INVISIBLE);
                    break;
                case 2:
                    holder.setText(id1, item.tags.get(0));
                    holder.setText(id2, item.tags.get(1));
                    holder.setVisibility(id1, View.VISIBLE);
                    holder.setVisibility(id2, View.VISIBLE);
                    holder.setVisibility(id3, View.INVISIBLE);
                    break;
                default:
                    holder.setText(id1, item.tags.get(0));
                    holder.setText(id2, item.tags.get(1));
                    holder.setText(id3, item.tags.get(2));
                    holder.setVisibility(id1, View.VISIBLE);
                    holder.setVisibility(id2, View.VISIBLE);
                    holder.setVisibility(id3, View.VISIBLE);
                    break;
            }
        } else {
            holder.setVisibility(id1, View.INVISIBLE);
            holder.setVisibility(id2, View.INVISIBLE);
            holder.setVisibility(id3, View.INVISIBLE);
        }
    }

    /**
     * Target cover dimensions passed to Utils.setDraweeImage for every cover this adapter loads.
     */
    private final int w;
    private final int h;

    /**
     * Spacer widths chosen by interwidth 0, 1 and 2 respectively in setInterWidth.
     */
    private final int auto_inter_0;
    private final int auto_inter_1;
    private final int auto_inter_2;

    /**
     * 三个一行的
     */
    private void set3HeaderData(MainRecommendComicBean item, CanHolderHelper holder, View root) {
        // Each slot is filled only if arowList has at least that many children. With two children,
        // the third slot is left as it was.
        if (item.arowList != null && item.arowList.size() >= 1) {
            MainRecommendComicBean secondItem = item.arowList.get(0);
            View itemView = holder.getView(R.id.item1);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_comic_cover1);
            Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), h, w);
            holder.setText(R.id.tv_comic_name1, secondItem.comicName);
            // Rank numbers are fixed by slot (1, 2, 3), not taken from the data, so list order
            // decides the displayed rank.
            holder.setText(R.id.tv_rank_num1, String.valueOf(1));
            holder.setText(R.id.tv_comic_hot1, Utils.getStringByLongNumber(secondItem.hot));
            holder.setText(R.id.tv_comic_desc1, secondItem.comicFeature);

            // isshowdetail 0 drops the rank background to transparent. Every other value,
            // including ones outside 0 to 2, uses the shaped background.
            if (secondItem.isshowdetail == 0) {
                holder.getView(R.id.ll_rank_bg1).setBackgroundResource(R.color.colorTransparent);
            } else {
                holder.getView(R.id.ll_rank_bg1).setBackgroundResource(R.drawable.shape_comic_comment_bg_up);
            }
            initViewShowDetail(holder, secondItem, new int[]{}, new int[]{}, new int[]{R.id.tv_comic_desc1, R.id.iv_hot1, R.id.tv_comic_hot1});
            // Copies the row's groupId onto the child bean itself, before it is passed to
            // jump2Detail. This changes the shared object in arowList, not a copy.
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            setRecommendTagStr(secondItem, holder.getView(R.id.tv_recommend_tag1), holder.getView(R.id.ll_rank_bg1));
        }

        if (item.arowList != null && item.arowList.size() >= 2) {
            MainRecommendComicBean secondItem = item.arowList.get(1);
            View itemView = holder.getView(R.id.item2);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_comic_cover2);
            Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), h, w);
            holder.setText(R.id.tv_comic_name2, secondItem.comicName);
            holder.setText(R.id.tv_rank_num2, String.valueOf(2));
            holder.setText(R.id.tv_comic_hot2, Utils.getStringByLongNumber(secondItem.hot));
            holder.setText(R.id.tv_comic_desc2, secondItem.comicFeature);
            if (secondItem.isshowdetail == 0) {
                holder.getView(R.id.ll_rank_bg2).setBackgroundResource(R.color.colorTransparent);
            } else {
                holder.getView(R.id.ll_rank_bg2).setBackgroundResource(R.drawable.shape_comic_comment_bg_up);
            }
            initViewShowDetail(holder, secondItem, new int[]{}, new int[]{}, new int[]{R.id.tv_comic_desc2, R.id.iv_hot2, R.id.tv_comic_hot2});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            setRecommendTagStr(secondItem, holder.getView(R.id.tv_recommend_tag2), holder.getView(R.id.ll_rank_bg2));
        }
        if (item.arowList != null && item.arowList.size() >= 3) {
            MainRecommendComicBean secondItem = item.arowList.get(2);
            View itemView = holder.getView(R.id.item3);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_comic_cover3);
            Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), h, w);
            holder.setText(R.id.tv_comic_name3, secondItem.comicName);
            holder.setText(R.id.tv_rank_num3, String.valueOf(3));
            holder.setText(R.id.tv_comic_hot3, Utils.getStringByLongNumber(secondItem.hot));
            holder.setText(R.id.tv_comic_desc3, secondItem.comicFeature);

            if (secondItem.isshowdetail == 0) {
                holder.getView(R.id.ll_rank_bg3).setBackgroundResource(R.color.colorTransparent);
            } else {
                holder.getView(R.id.ll_rank_bg3).setBackgroundResource(R.drawable.shape_comic_comment_bg_up);
            }
            initViewShowDetail(holder, secondItem, new int[]{}, new int[]{}, new int[]{R.id.tv_comic_desc3, R.id.iv_hot3, R.id.tv_comic_hot3});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            setRecommendTagStr(secondItem, holder.getView(R.id.tv_recommend_tag3), holder.getView(R.id.ll_rank_bg3));
        }
    }

    /**
     * 三个列表还是
     * 0: 热度描述都不可见
     * 1: 热度可见描述不可见
     * 2:热度不可见描述
     */
    private void initViewShowDetail(CanHolderHelper helper, MainRecommendComicBean item, int[] normalId, int[] visibleId) {
        // isshowdetail 0 hides both groups, 1 shows only normalId, 2 shows only visibleId, and any
        // other value shows both. An empty id array is a no-op for that group.
        switch (item.isshowdetail) {
            case 0://都不可见
                for (int id : normalId) {
                    helper.setVisibility(id, View.GONE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.GONE);
                }
                break;
            case 1://普通可见，描述不可见
                for (int id : normalId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.GONE);
                }
                break;
            case 2://普通不可见，描述可见
                for (int id : normalId) {
                    helper.setVisibility(id, View.GONE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                break;
            default:
                for (int id : normalId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                for (int id : visibleId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 三个列表还是
     * 0: 热度描述都不可见
     * 1: 热度可见描述不可见
     * 2:热度不可见描述
     */
    private void initViewShowDetail(CanHolderHelper helper, MainRecommendComicBean item, int[] normalId, int[] visibleId, int[] uiId) {
        // Sets normalId and visibleId first, then applies uiId. uiId is hidden only for
        // isshowdetail 0; any other value, including ones outside 0 to 2, makes it visible.
        initViewShowDetail(helper, item, normalId, visibleId);
        switch (item.isshowdetail) {
            case 0://都不可见
                for (int id : uiId) {
                    helper.setVisibility(id, View.GONE);
                }
                break;
            default:
                for (int id : uiId) {
                    helper.setVisibility(id, View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 间隔大小
     */
    private void setInterWidth(MainRecommendComicBean item, View canView) {
        ViewGroup.LayoutParams layoutParams = canView.getLayoutParams();
        // Only interwidth 0, 1 and 2 map to a width. Any other value leaves the current width
        // unchanged, and the params are still reapplied.
        switch (item.interwidth) {
            case 0:
                layoutParams.width = auto_inter_0;
                break;
            case 1:
                layoutParams.width = auto_inter_1;
                break;
            case 2:
                layoutParams.width = auto_inter_2;
                break;
        }
        canView.setLayoutParams(layoutParams);
    }

    /**
     * Binds a row of up to two wide covers, taken from the first two entries of arowList.
     */
    private void initViewType4(CanHolderHelper helper, MainRecommendComicBean item, int position) {
        if (item.arowList != null && item.arowList.size() >= 1) {
            MainRecommendComicBean secondItem = item.arowList.get(0);
            View itemView = helper.getView(R.id.item1);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
            // The cover's aspect ratio comes from each child, so the two covers in a row may
            // differ in height.
            img.setAspectRatio(Utils.getAspectRatio(secondItem));
            helper.setText(R.id.tv_comic_name1, secondItem.comicName);
            helper.setText(R.id.tv_comic_desc1, secondItem.newChapter);
            // An empty or null hot value is shown as the literal "100000" here, unformatted. The
            // three-across layout below formats the same fallback through getStringByLongNumber.
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human1, "100000");
            } else {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber(secondItem.hot));
            }
            // Name and chapter text are both indented by the child's outerwidth, so they stay
            // aligned with each other.
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_name1));
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_desc1));
            // Visibility here follows the row's isshowdetail rather than the child's, so both
            // children of a type-4 row always show or hide their hot count and chapter line
            // together.
            initViewShowDetail(helper, item, new int[]{R.id.ll_comic_human1}, new int[]{R.id.tv_comic_desc1});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            // The first child uses iv_no_care and the second uses iv_no_care1. Both pass the row's
            // adapter position, not the child index.
            showNoCarePopupWindow(helper.getView(R.id.iv_no_care), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_1), helper.getView(R.id.ll_comic_human1));

            // This branch runs after initViewShowDetail and setRecommendTagStr, so for a video
            // entry (modular_type 2) its hiding of the hot count and tag overrides whatever those
            // calls set. Moving it earlier would let them show again.
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrl_2_1(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_1, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_1, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_human1, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_1, View.INVISIBLE);
            }
        }


        if (item.arowList != null && item.arowList.size() >= 2) {
            MainRecommendComicBean secondItem = item.arowList.get(1);
            View itemView = helper.getView(R.id.item2);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
            img.setAspectRatio(Utils.getAspectRatio(secondItem));
            helper.setText(R.id.tv_comic_name2, secondItem.comicName);
            helper.setText(R.id.tv_comic_desc2, secondItem.newChapter);
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human2, "100000");
            } else {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber(secondItem.hot));
            }
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_name2));
            setTextLeftSpacePading(secondItem.outerwidth, helper.getTextView(R.id.tv_comic_desc2));
            initViewShowDetail(helper, item, new int[]{R.id.ll_comic_human2}, new int[]{R.id.tv_comic_desc2});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getView(R.id.iv_no_care1), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_2), helper.getView(R.id.ll_comic_human2));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrl_2_1(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_2, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), h, w);
                helper.setVisibility(R.id.iv_video_2, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_human2, View.INVISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_2, View.INVISIBLE);
            }
        }
        // A two-item row has a single spacer. The three-item layout below sizes space1 and space2.
        setInterWidth(item, helper.getView(R.id.space1));
    }

    /**
     * Binds a row of up to three covers, taken from the first three entries of arowList.
     */
    private void initViewType2Up(CanHolderHelper helper, MainRecommendComicBean item, int position) {
        // All three slots start hidden, so a slot without a matching child is not shown. INVISIBLE
        // keeps its space, so the other items keep their positions.
        helper.setVisibility(R.id.item1, View.INVISIBLE);
        helper.setVisibility(R.id.item2, View.INVISIBLE);
        helper.setVisibility(R.id.item3, View.INVISIBLE);

        if (item.arowList != null && item.arowList.size() >= 1) {
            MainRecommendComicBean secondItem = item.arowList.get(0);
            View itemView = helper.getView(R.id.item1);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
            helper.setText(R.id.tv_comic_name1, secondItem.comicName);
            if (TextUtils.isEmpty(secondItem.hot)) {
                // The fallback goes through the same formatter as real values, so it displays in
                // the same style as other hot counts.
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human1, Utils.getStringByLongNumber(secondItem.hot));
            }
            initViewShowDetail(helper, secondItem, new int[]{}, new int[]{R.id.ll_hot1});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care1), secondItem, position);
            // The two-argument setRecommendTagStr is used here, with no background view passed.
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_1));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), w, h);
                helper.setVisibility(R.id.iv_video_1, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), w, h);
                // In this layout, video entries hide the hot block with GONE, whereas the
                // two-across layout uses INVISIBLE.
                helper.setVisibility(R.id.ll_hot1, View.GONE);
                helper.setVisibility(R.id.iv_video_1, View.VISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_1, View.INVISIBLE);
            }

        }

        if (item.arowList != null && item.arowList.size() >= 2) {
            MainRecommendComicBean secondItem = item.arowList.get(1);
            View itemView = helper.getView(R.id.item2);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover2);
            helper.setText(R.id.tv_comic_name2, secondItem.comicName);
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human2, Utils.getStringByLongNumber(secondItem.hot));
            }
            initViewShowDetail(helper, secondItem, new int[]{}, new int[]{R.id.ll_hot2});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care2), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_2));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), w, h);
                helper.setVisibility(R.id.iv_video_2, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), w, h);
                helper.setVisibility(R.id.ll_hot2, View.GONE);
                helper.setVisibility(R.id.iv_video_2, View.VISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_2, View.INVISIBLE);
            }
        }
        if (item.arowList != null && item.arowList.size() >= 3) {
            MainRecommendComicBean secondItem = item.arowList.get(2);
            View itemView = helper.getView(R.id.item3);
            itemView.setVisibility(View.VISIBLE);
            SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover3);
            helper.setText(R.id.tv_comic_name3, secondItem.comicName);
            if (TextUtils.isEmpty(secondItem.hot)) {
                helper.setText(R.id.tv_comic_human3, Utils.getStringByLongNumber("100000"));
            } else {
                helper.setText(R.id.tv_comic_human3, Utils.getStringByLongNumber(secondItem.hot));
            }
            initViewShowDetail(helper, secondItem, new int[]{}, new int[]{R.id.ll_hot3});
            secondItem.groupId = item.groupId;
            jump2Detail(itemView, secondItem);
            showNoCarePopupWindow(helper.getImageView(R.id.iv_no_care3), secondItem, position);
            setRecommendTagStr(secondItem, helper.getView(R.id.tv_recommend_tag_3));
            if (secondItem.modular_type != 2) {
                Utils.setDraweeImage(img, Utils.getBookImageUrlNoRatio(secondItem), w, h);
                helper.setVisibility(R.id.iv_video_3, View.INVISIBLE);
            } else {
                Utils.setDraweeImage(img, Utils.getBookVideoImageUrl(secondItem), w, h);
                helper.setVisibility(R.id.ll_hot3, View.GONE);
                helper.setVisibility(R.id.iv_video_3, View.VISIBLE);
                helper.setVisibility(R.id.tv_recommend_tag_3, View.INVISIBLE);
            }
        }
        setInterWidth(item, helper.getView(R.id.space1));
        setInterWidth(item, helper.getView(R.id.space2));
    }

}
