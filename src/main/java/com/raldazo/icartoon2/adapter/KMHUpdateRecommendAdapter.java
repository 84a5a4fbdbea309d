/*
 * Binds one comic row of the daily update list: name, latest chapter, popularity, a colored type
 * tag, a cover image and an optional overlaid feature caption. setChildView drives each bind and
 * hands off to changeFontful, dealChapterDesc and dealTag. The caption is styled from per-comic
 * colors, sizes and position, and is hidden unless every styling field and some text are present.
 * Tag styles are chosen at random once per adapter position and remembered in status, so rebinding
 * a position keeps its style. A header row with an empty string payload is registered at
 * construction and only gets its font changed.
 */
package com.raldazo.icartoon2.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.StrokeTextView;
import com.raldazo.icartoon2.R;

public class KMHUpdateRecommendAdapter extends CanRVHeaderFooterAdapter<UpdateComicDayBean.InfoBean, String, Object> {


    /**
     * Background drawables for the type tag, used in parallel with tagColors: index i in both
     * arrays gives one matching style, valid for 0..5.
     */
    private Drawable[] tagDrawables;
    private Integer[] tagColors;

    /**
     * Maps an adapter position to the tag style index chosen for it; this keeps scrolled-back rows
     * from changing color.
     */
    private SparseIntArray status;

    public KMHUpdateRecommendAdapter(RecyclerView rv) {
        super(rv, R.layout.kmh_item_comic_update, R.layout.kmh_item_update_empty, 0);

        // Registers one header item so setHeaderView runs; setHeaderView never reads the empty
        // string itself.
        setHeader("");

        status = new SparseIntArray();

        // The order must match tagColors, because dealTag reads both arrays with the same index.
        tagDrawables = new Drawable[]{
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg0),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg1),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg2),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg3),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg4),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg5)};

        tagColors = new Integer[]{
                App.getInstance().getResources().getColor(R.color.colorTag0),
                App.getInstance().getResources().getColor(R.color.colorTag1),
                App.getInstance().getResources().getColor(R.color.colorTag2),
                App.getInstance().getResources().getColor(R.color.colorTag3),
                App.getInstance().getResources().getColor(R.color.colorTag4),
                App.getInstance().getResources().getColor(R.color.colorTag5)};
    }


    /**
     * Footer rows get no binding.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object s) {


    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, UpdateComicDayBean.InfoBean bean) {

        FrameLayout fl_pic = (FrameLayout) helper.getView(R.id.fl_pic);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl_pic.getLayoutParams();

        int dp_5 = PhoneHelper.getInstance().dp2Px(5);

        // The first row drops its top divider and the 5dp gap above the picture; every later row
        // gets both back, since recycled views keep whatever the previous bind set.
        if (position == 0) {
            helper.setVisibility(R.id.ll_ine_top, View.GONE);
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, dp_5, 0, 0);
            helper.setVisibility(R.id.ll_ine_top, View.VISIBLE);
        }


        // The margins were changed on the view's own params object; setting it back makes the view
        // lay itself out again with the new margins.
        fl_pic.setLayoutParams(lp);

        changeFontful(helper);


        helper.setText(R.id.tv_comic_name, bean.comic_name);

        helper.setText(R.id.tv_update_info, bean.comic_chapter_name);


        // A popularity of zero or less shows the "new" string and hides the popularity icon
        // instead of formatting a count.
        if (bean.renqi > 0) {
            helper.setText(R.id.tv_comic_renqi, Utils.getStringByLongNumber(bean.renqi));
            helper.setVisibility(R.id.iv_renqi, View.VISIBLE);
        } else {
            helper.setText(R.id.tv_comic_renqi, R.string.comic_new);
            helper.setVisibility(R.id.iv_renqi, View.GONE);
        }


        StrokeTextView tv_desc = (StrokeTextView) helper.getView(R.id.tv_desc);
        dealChapterDesc(tv_desc, bean);


        TextView tv_comic_tag = helper.getTextView(R.id.tv_comic_tag);
        // The tag style is applied before the visibility check, so a hidden tag still has its
        // random style recorded for this position.
        dealTag(tv_comic_tag, position);

        if (bean.comic_type != null && !bean.comic_type.isEmpty()) {
            tv_comic_tag.setVisibility(View.VISIBLE);
            // Only the first type in the list is shown.
            tv_comic_tag.setText(bean.comic_type.get(0));
        } else {
            tv_comic_tag.setVisibility(View.GONE);
        }

        SimpleDraweeView iv_item = (SimpleDraweeView) helper.getView(R.id.iv_item);

        if (bean.feature_img != null && !bean.feature_img.isEmpty()) {
            // The image is requested at screen width by 200dp whether it is the feature image or
            // the fallback built from comic_id.
            Utils.setDraweeImage(iv_item, bean.feature_img, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
        } else {
            // Without a feature image, the URL is built from comic_id.
            String default_feature_img = Utils.replaceFrontUrl_2_1(bean.comic_id);
            Utils.setDraweeImage(iv_item, default_feature_img, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
        }


        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comic detail screen with the "update" source tag; when the list is
                // hosted inside a ReadActivity, that reader is finished so the detail screen
                // replaces it.
                Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false, "update");

                if (mContext instanceof ReadActivity) {
                    ((ReadActivity) mContext).finish();
                }

            }
        });

    }

    /**
     * 改字体
     *
     * @param helper
     */
    private void changeFontful(CanHolderHelper helper) {

        Utils.changeFont(mContext, helper.getTextView(R.id.tv_desc));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_renqi));

        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_update_info));

        // R.id.all is also refreshed in the font pass, alongside the five text views of the row.
        Utils.changeFont(mContext, helper.getTextView(R.id.all));

    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, String s) {

        // The header only restyles its tv_empty text; nothing else in it is bound.
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_empty));

    }

    private void dealTag(TextView tv_comic_tag, int position) {

        // -1 is returned when this position has no stored choice yet, which forces a fresh pick
        // below.
        int showId = status.get(position, -1);

        // Any value outside 0..5 would overrun the six-entry style arrays, so it is replaced and
        // the new pick is stored.
        if (showId < 0 || showId > 5) {
            showId = Utils.randomWithRange(0, 5);
            status.put(position, showId);
        }

        tv_comic_tag.setBackgroundDrawable(tagDrawables[showId]);

        tv_comic_tag.setTextColor(tagColors[showId]);


    }

    private void dealChapterDesc(StrokeTextView tv_desc, UpdateComicDayBean.InfoBean bean) {

        // This stays true only if both colors, a positive font size, a non-negative brush size and
        // some text are present; any missing piece hides the caption.
        boolean isDealFeatrue = true;

        if (bean.inner_color != null && !bean.inner_color.isEmpty()) {

            String colorStr = bean.inner_color;

            // Colors may arrive without the leading hash, e.g. "ff0000" becomes "#ff0000" before
            // parsing.
            if (!colorStr.startsWith("#")){
                colorStr = "#" + colorStr;
            }

            try {
                // If parsing fails, the text keeps its previous color, which may come from a
                // recycled row, and the caption is not hidden for that reason.
                tv_desc.setTextColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            isDealFeatrue = false;
        }

        if (bean.outter_color != null && !bean.outter_color.isEmpty()) {

            String strokeColor = bean.outter_color;

            if (!strokeColor.startsWith("#")){
                strokeColor = "#" + strokeColor;
            }

            try {
                tv_desc.setStrokeColor(Color.parseColor(strokeColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isDealFeatrue = false;
        }

        if (bean.font_size > 0) {
            // Sizes are halved and then converted from dp to pixels, e.g. a font_size of 28 gives
            // 14dp.
            float pxSize = bean.font_size / 2;
            tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(pxSize));
        } else {
            isDealFeatrue = false;
        }

        // A brush size of 0 still counts as valid and yields a zero stroke width.
        if (bean.brush_size >= 0) {
            // The halving truncates as integer division, e.g. a brush_size of 5 gives a 2dp
            // stroke.
            int strokeInt = bean.brush_size / 2;
            tv_desc.setStrokeWidth(PhoneHelper.getInstance().dp2Px(strokeInt));
        } else {
            isDealFeatrue = false;
        }


        // Chapter text is preferred; comic text is the fallback.
        if (bean.chapter_feature != null && !bean.chapter_feature.isEmpty()) {
            tv_desc.setText(bean.chapter_feature);
        } else if (bean.comic_feature != null && !bean.comic_feature.isEmpty()) {
            tv_desc.setText(bean.comic_feature);
        } else {
            isDealFeatrue = false;
        }

        // Colors and sizes set above stay on the view even when it is hidden here.
        if (!isDealFeatrue) {
            tv_desc.setVisibility(View.GONE);
        } else {
            // 0 aligns left, 1 centers, and 2 or any other value aligns right; every case keeps
            // the text vertically centered.
            switch (bean.feature_location) {

                case 0:
                    tv_desc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;
                case 1:
                    tv_desc.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    tv_desc.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    break;
                default:
                    tv_desc.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    break;
            }

            tv_desc.setVisibility(View.VISIBLE);
        }
    }
}
