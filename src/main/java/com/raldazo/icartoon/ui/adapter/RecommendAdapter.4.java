package com.raldazo.icartoon.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.utils.Utils;
import java.util.List;

public class RecommendAdapter extends CanRVMuchAdapter {
    private final int w;
    private final int h;
    private void changeColorful(CanHolderHelper helper, MainRecommendComicBean data) {
        // The adapter's context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        BaseActivity mContext = (BaseActivity) this.mContext;
        // Which text views get the font depends on styleType and, for several styles, also on
        // layoutId, because one style can be bound to layouts with different view ids. Styles not
        // listed here, and 15 and 18 to 22, change no font.
        switch (data.styleType) {
            case -1:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                break;
            case 2:
                initColorType2(helper, mContext);
                break;
            case 3:
                // Layout sub_3 shows a single comic with name and desc. Any other layout for style
                // 3 uses the three-comic set in initColorType2.
                if(data.layoutId==R.layout.view_main_subject_sub_3){
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                }else{
                    initColorType2(helper,mContext);
                }
                break;
            case 7:
                // sub_7 holds a single comic with name, update and desc. Other layouts use the
                // two-comic set in initColorType4.
                if(data.layoutId==R.layout.view_main_subject_sub_7) {
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_update));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                }else{
                    initColorType4(helper,mContext);
                }
                break;
            case 9:
                if(data.layoutId==R.layout.view_main_subject_sub_7) {
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_update));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                }else{
                    initColorType4(helper,mContext);
                }
                break;
            case 10:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_1));
                break;
            case 8:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                break;
            case 11:
                if(data.layoutId==R.layout.view_main_subject_sub_10) {
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_1));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_2));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag_3));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte_hint));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                }else{
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_1));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_2));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_3));
                    Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                }
                break;
            case 5:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human3));
                break;
            case 12:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
                break;
            case 14:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                break;
            case 17:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human));
                break;
            case 4:
                initColorType4(helper,mContext);
                break;
            case 1:
                initColorType4(helper,mContext);
                break;
            case 16:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_update));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                break;

            // Styles 34 and 35 share four name/human pairs and have no description view.
            case 35:
            case 34:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name4));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human4));
                break;
            case 29:
            case 30:
            case 31:
                // The horizontal variants and sub_31 carry three name/desc pairs, sub_29 carries
                // one and sub_30 two. Any other layout for these styles changes no font.
                if(data.layoutId==R.layout.view_main_subject_sub_29_h
                        ||data.layoutId==R.layout.view_main_subject_sub_30_h
                        ||data.layoutId==R.layout.view_main_subject_sub_31_h
                        ||data.layoutId==R.layout.view_main_subject_sub_31){
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name3));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc3));
                }else{
                    if(data.layoutId==R.layout.view_main_subject_sub_29){
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                    }else if(data.layoutId==R.layout.view_main_subject_sub_30){
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
                        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
                    }
                }
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 15:
                break;
            case 13:
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag_3));
                Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_upadte_hint));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_score));
                break;
            case 6:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_update));
                break;
            case 23:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc2));
                break;
            case 24:
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_update1));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_desc2));
                Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_update2));
                break;
        }
    }

    /**
     * Applies the font to a two-comic block: name, desc and human views suffixed 1 and 2.
     */
    private void initColorType4(CanHolderHelper helper, BaseActivity mContext) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_desc2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_human2));
    }

    /**
     * Applies the font to a three-comic block: name, human and three tags for each comic, suffixed
     * 1 to 3.
     */
    private void initColorType2(CanHolderHelper helper, BaseActivity mContext) {
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag1_1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag1_2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag1_3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag2_1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag2_2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag2_3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag3_1));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag3_2));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag3_3));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_human3));
    }

    /**换一换列表*/
    private List<MainRecommendComicBean> switchList(MainRecommendComicBean data) {
        // Null banners return null without touching changeindex.
        if (data.banners != null) {
            // The index advances before the slice is taken, so each call returns the next page.
            // With changeSpaceSize 3 and 7 banners, index 1 gives items 3..5; index 2 would need
            // 6..8, which overflows, so the index wraps and items 0..2 come back.
            data.changeindex++;
            int count = data.banners.size();
            // With a changeSpaceSize of 0, item equals itemEnd, so every call returns an empty
            // list.
            int item = data.changeindex * data.changeSpaceSize;
            int itemEnd = item + data.changeSpaceSize;//结束位置
            if (count >= itemEnd) {
                // subList returns a view backed by banners, not a copy, so a structural change to
                // banners afterwards invalidates it.
                return data.banners.subList(item, itemEnd);
            } else if (data.changeindex != 0) {
                // 已从头开始时不再重试，避免无限递归
                data.changeindex = -1;
                return switchList(data);
            }
        }
        // Returns null when there are no banners, or when even the first page is shorter than
        // changeSpaceSize.
        return null;
    }

    /**多个item条目添加，加入多个部件*/
    public void add15Item(final MainRecommendComicBean data, LinearLayout linearLayout, int position) {
        // Clearing first keeps a repeated bind from appending a second copy of every row.
        linearLayout.removeAllViews();//清空所有视图
        // Null or empty banners leave the layout cleared with no rows.
        if (data.banners != null && !data.banners.isEmpty()) {
            for (int i = 0; i < data.banners.size(); i++) {
                MainRecommendComicBean banner = data.banners.get(i);
                // Because no parent is passed, the layout params of the row's XML root are not
                // applied; addView supplies them below.
                View inflate = LayoutInflater.from(mContext).inflate(banner.layoutId, null);
                View item_rl = inflate.findViewById(R.id.item);
                TextView tv_comic_name = (TextView) inflate.findViewById(R.id.tv_comic_name);
                TextView tv_comic_human = (TextView) inflate.findViewById(R.id.tv_comic_human);
                TextView tv_comic_update = (TextView) inflate.findViewById(R.id.tv_comic_update);
                TextView tv_rank_num = (TextView) inflate.findViewById(R.id.tv_rank_num);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.iv_comic_cover);
                // The aspect ratio is set per banner before the image is requested.
                simpleDraweeView.setAspectRatio(Utils.getAspectRatio(banner));
                Utils.setDraweeImage(simpleDraweeView, Utils.getBookImageUrl_2_1(banner), h, w);
                tv_comic_name.setText(banner.comicName);
                tv_comic_human.setText(Utils.getStringByLongNumber(banner.hot));
                // Ranks are 1-based by position in banners, so the first row shows 1.
                tv_rank_num.setText(String.valueOf(i + 1));
                tv_comic_update.setText(banner.newChapter);
                //0:都不显示，1：显示更新和热度，2：显示排名
                switch (banner.isshowdetail){
                    case 1:
                        tv_comic_update.setVisibility(View.VISIBLE);
                        tv_comic_human.setVisibility(View.VISIBLE);
                        tv_rank_num.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_comic_update.setVisibility(View.GONE);
                        tv_comic_human.setVisibility(View.GONE);
                        tv_rank_num.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        tv_comic_update.setVisibility(View.GONE);
                        tv_comic_human.setVisibility(View.GONE);
                        tv_rank_num.setVisibility(View.GONE);
                        break;
                    // Any value other than 0, 1 or 2 shows all three views.
                    default:
                        tv_comic_update.setVisibility(View.VISIBLE);
                        tv_comic_human.setVisibility(View.VISIBLE);
                        tv_rank_num.setVisibility(View.VISIBLE);
                        break;
                }
                // The banner bean itself is modified, so it carries the parent group's id when it
                // is passed to jump2Detail and setRecommendTagStr.
                banner.groupId = data.groupId;
                jump2Detail(item_rl, banner);

                // Only style 15 wires the no-care button.
                if (data.styleType == 15) {
                    showNoCarePopupWindow(inflate.findViewById(R.id.iv_no_care), banner, position);
                }
                //不添加margin
                if(i==0){
                    linearLayout.addView(inflate);
                }else{
                    //添加间隔
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    // 10dp is converted to pixels for the screen density, so the gap has the same
                    // physical size on every device.
                    layoutParams.topMargin=PhoneHelper.getInstance().dp2Px(10f);
                    linearLayout.addView(inflate,layoutParams);
                }
                setRecommendTagStr(banner, inflate.findViewById(R.id.tv_recommend_tag));
            }
        }
    }

}
