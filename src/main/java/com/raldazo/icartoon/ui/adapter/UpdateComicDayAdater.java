/*
 * Binds the daily comic update list, where each item is either an ad slot or a comic card. A card
 * gets its name, chapter, popularity, a genre tag with a random colour kept per position, a cover
 * image and a stroked description whose colours, size and placement come from the bean. The
 * constructor loads an optional typeface from a file path stored in preferences; that typeface
 * later decides the description font and whether the bean's sizes are applied. Ad slots reuse a
 * cached list of feed ad views, which a first request fills and reSet destroys, and setToday
 * changes what a card tap passes to the detail screen.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.StrokeTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * 漫画更新适配器
 */
public class UpdateComicDayAdater extends CanRVAdapter<UpdateComicDayBean.InfoBean> {

    /**
     * Six backgrounds and six text colours sit at matching indexes, and dealTag picks one index
     * for both.
     */
    private Drawable[] tagDrawables;//标签背景色
    private Integer[] tagColors;//标签文字颜色
    /**
     * Set by setToday and read when a card is tapped, not when it is bound.
     */
    private boolean isToday;
    private Typeface mTypeface;
    /**
     * True only when the stored typeface file loaded; in that case dealChapterDesc leaves the text
     * size and stroke width as the layout or an earlier bind set them.
     */
    private boolean isBold = false;
    /**
     * Maps an adapter position to its chosen tag colour index, so a row keeps its colour across
     * rebinds.
     */
    private SparseIntArray status;

    public UpdateComicDayAdater(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_comic_update);
        this.mContext = context;
        status = new SparseIntArray();
        tagDrawables = new Drawable[]{
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg0),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg1),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg2),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg3),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg4),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg5),
        };
        tagColors = new Integer[]{
                App.getInstance().getResources().getColor(R.color.colorTag0),
                App.getInstance().getResources().getColor(R.color.colorTag1),
                App.getInstance().getResources().getColor(R.color.colorTag2),
                App.getInstance().getResources().getColor(R.color.colorTag3),
                App.getInstance().getResources().getColor(R.color.colorTag4),
                App.getInstance().getResources().getColor(R.color.colorTag5),
        };

        // The font path is read from preferences under the 16-character MD5 of the font constant,
        // and a typeface is created only if that file exists. Any Throwable, including one from a
        // bad font file, is caught, which leaves isBold false and mTypeface null, so construction
        // does not fail on it.
        try {
            if (!TextUtils.isEmpty(Constants.simyou_font)){
                String png_font_file_path = PreferenceUtil.getString(MD5Util.getMD5_16(Constants.simyou_font),"",mContext);
                if (!TextUtils.isEmpty(png_font_file_path)) {
                    File file_png_font = new File(png_font_file_path);
                    if (file_png_font.exists()) {
                        mTypeface = Typeface.createFromFile(png_font_file_path);
                        isBold = true;
                        LogUtil.info("ccc", "UpdateComicDay: set font success");
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            isBold = false;
            LogUtil.error("ccc", "UpdateComicDay: set font fail");
        }
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final UpdateComicDayBean.InfoBean bean) {
        // An sdkType of 1 or 2 marks a feed ad slot filled from the cached ad list, -1 marks a
        // slot filled by AdvUpHelper, and any other value marks a comic card. Each branch shows
        // one of ll_update and ll_ad and hides the other, so a recycled holder switches cleanly
        // between the kinds.
        if (bean.sdkType == 1 || bean.sdkType == 2) {
            helper.setVisibility(R.id.ll_update, View.GONE);
            helper.setVisibility(R.id.ll_ad, View.VISIBLE);
            ViewGroup ll_ad = helper.getView(R.id.ll_ad);
            addAdv(new OpenAdvBean(bean), ll_ad);
        } else if (bean.sdkType == -1) {
            helper.setVisibility(R.id.ll_update, View.GONE);
            helper.setVisibility(R.id.ll_ad, View.VISIBLE);
            ViewGroup ll_ad = helper.getView(R.id.ll_ad);
            AdvUpHelper.getInstance().addOwnAdv_1280_720_txt(mContext, ll_ad, bean);
        } else {
            helper.setVisibility(R.id.ll_update, View.VISIBLE);
            helper.setVisibility(R.id.ll_ad, View.GONE);
            if (PlatformBean.isMht()){
                helper.setVisibility(R.id.view_line,View.GONE);
            }
            // The free tag and the popularity block take turns here, so exactly one of them is
            // visible.
            if (App.getInstance().isShowFreeTag(bean.comic_id)){
                helper.setVisibility(R.id.iv_free_tag,View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_renqi,View.GONE);
            }else {
                helper.setVisibility(R.id.iv_free_tag,View.GONE);
                helper.setVisibility(R.id.ll_comic_renqi,View.VISIBLE);
            }
            //设置字体
            changeFontful(helper);
            //设置数据
            helper.setText(R.id.tv_comic_name, bean.comic_name);
            helper.setText(R.id.tv_update_info, bean.comic_chapter_name);
            // A popularity of zero or less shows the new-comic text instead of a count and hides
            // the icon.
            if (bean.renqi > 0) {
                helper.setText(R.id.tv_comic_renqi, Utils.getStringByLongNumber(bean.renqi));
                helper.setVisibility(R.id.iv_renqi, View.VISIBLE);
            } else {
                helper.setText(R.id.tv_comic_renqi, R.string.comic_new);
                helper.setVisibility(R.id.iv_renqi, View.GONE);
            }
            StrokeTextView tv_desc = helper.getView(R.id.tv_desc);
            boolean isSysFonts = SetConfigBean.isSYSFonts(mContext);
            // With the system-font setting on and no loaded typeface, the description uses the
            // plain default font and is not bold. With the setting on and a loaded typeface, that
            // typeface is used. Otherwise the bundled fonts/custom.ttf is applied. In both of the
            // last two cases the text is drawn bold.
            if (mTypeface==null && isSysFonts){
                tv_desc.setBold(false);
                CalligraphyUtils.applyFontToTextView(tv_desc, Typeface.create(Typeface.DEFAULT,Typeface.NORMAL),false);
            }else {
                if (isSysFonts && mTypeface!=null){
                    tv_desc.setTypeface(mTypeface);
                }else {
                    CalligraphyUtils.applyFontToTextView(mContext, tv_desc, "fonts/custom.ttf");
                }
                tv_desc.setBold(true);
            }
            dealChapterDesc(tv_desc, bean);
            TextView tv_tag = helper.getTextView(R.id.tv_comic_tag);
            // The tag colour is set even when the tag is hidden just after, so every position
            // still gets its colour entry.
            dealTag(tv_tag, position);
            if (bean.comic_type != null && !bean.comic_type.isEmpty()) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(bean.comic_type.get(0));
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            //加载漫画图片
            SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(R.id.iv_item);
            // Without a feature image, the cover URL is built from comic_id; either way the image
            // is requested at screen width by 200 dp.
            if (bean.feature_img == null || bean.feature_img.isEmpty()) {
                Utils.setDraweeImage(sdv, Utils.replaceFrontUrl_2_1(bean.comic_id), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
            } else {
                Utils.setDraweeImage(sdv, bean.feature_img, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isToday is read at tap time, so a setToday call made after binding still
                    // affects the next tap. Only when it is true is the chapter name passed;
                    // otherwise an empty string goes to the detail screen.
                    if (isToday) {
                        Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false, bean.comic_chapter_name, false, -1, 101, "update");
                    } else {
                        Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false, "", false, -1, 101, "update");
                    }
                }
            });
        }
    }

    /**
     * 设置字体
     * @param helper
     */
    private void changeFontful(CanHolderHelper helper) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_renqi));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_tag));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comic_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_update_info));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_desc));
        Utils.changeFont(mContext, helper.getTextView(R.id.all));
    }

    /**
     * Reads the stored index, with -1 as the default; a missing or out-of-range entry gets a new
     * random pick, which is then stored. For example, if position 7 first draws 3, it shows
     * background 3 and colour 3 on every later bind.
     */
    private void dealTag(TextView tv_tag, int position) {
        int index_background = status.get(position, -1);
        if (index_background < 0 || index_background > 5) {
            index_background = Utils.randomWithRange(0, 5);
            status.put(position, index_background);
        }
        tv_tag.setBackgroundDrawable(tagDrawables[index_background]);
        tv_tag.setTextColor(tagColors[index_background]);
    }

    /**
     * 处理章节文案
     *
     * @param tv_desc
     * @param bean
     */
    private void dealChapterDesc(StrokeTextView tv_desc, UpdateComicDayBean.InfoBean bean) {
        // setResult starts true and is cleared by any missing field, and the description is shown
        // only if it stays true. A colour string that fails to parse does not clear it, and the
        // view keeps the colour it already had.
        boolean setResult = true;
        //内部画笔颜色
        if (bean.inner_color == null || bean.inner_color.isEmpty()) {
            setResult = false;
        } else {
            String content = bean.inner_color;
            // Colours may arrive without a leading #, which Color.parseColor needs, so one is
            // added before parsing.
            if (!content.startsWith("#")) {
                content = "#" + content;
            }
            int inner_color = Color.BLACK;
            try {
                inner_color = Color.parseColor(content);
                tv_desc.setTextColor(inner_color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //外部画笔
        if (bean.outter_color == null || bean.outter_color.isEmpty()) {
            setResult = false;
        } else {
            String content = bean.outter_color;
            if (!content.startsWith("#")) {
                content = "#" + content;
            }
            int outter_color = Color.BLACK;
            try {
                outter_color = Color.parseColor(content);
                tv_desc.setStrokeColor(outter_color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //字号大小
        if (!isBold){
            if (bean.font_size > 0) {
                int size = bean.font_size/2;
                tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(size));
            } else {
                setResult = false;
            }
            //画笔大小
            if (bean.brush_size >= 0) {
                int size = bean.brush_size/2;
                tv_desc.setStrokeWidth(PhoneHelper.getInstance().dp2Px(size));
            } else {
                setResult = false;
            }
        }
        //章节特色文案
        if (bean.chapter_feature == null || bean.chapter_feature.isEmpty()) {
            if (bean.comic_feature == null || bean.comic_feature.isEmpty()) {
                setResult = false;
            } else {
                tv_desc.setText(mContext.getString(R.string.update_comic_day_feature, bean.comic_feature));
            }
        } else {
            tv_desc.setText(mContext.getString(R.string.update_comic_day_feature, bean.chapter_feature));
        }
        //位置信息
        if (!setResult) {
            tv_desc.setVisibility(View.GONE);
        } else {
            // Location 0 aligns left, 1 centres, and 2 or any other value aligns right, all
            // vertically centred.
            switch (bean.feature_location) {
                case 0:
                    tv_desc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    break;
                case 1:
                    tv_desc.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    tv_desc.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    break;
                default:
                    tv_desc.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    break;
            }
            tv_desc.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Destroys all cached ad views and drops the cache, so the next ad slot bind requests a new
     * batch; errors from destroy are only printed.
     */
    public void reSet() {
        try {
            AddViewUtils.destroy(this.advList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.advList = null;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    /**
     * Raw list of ad view objects shared by every ad slot; a null or empty list means the next ad
     * bind requests more.
     */
    private List advList;

    /**
     * When a cache exists, the slot's sdkAdvPosition picks an ad by modulo, so positions wrap:
     * position 5 with 3 cached ads uses index 2. Without a cache, it requests a batch and adds the
     * ad when the batch arrives.
     */
    private void addAdv(OpenAdvBean bean, ViewGroup viewGroup) {
        if (advList == null || advList.isEmpty()) {
            refreshAdv(bean, viewGroup);
        } else {
            Object nativeExpressADView = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, nativeExpressADView, viewGroup, bean);
        }
    }

    /**
     * 加载广告
     */
    private void refreshAdv(OpenAdvBean bean,ViewGroup viewGroup) {
        // mContext is cast to Activity, so this adapter must be built with an Activity context for
        // ad slots to load.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List data, SdkTypeBean sdkType) {
                // A new batch is appended to any cached ads so reSet destroys them all. While the
                // cache stays null or empty, a later bind requests again.
                if (advList != null && !advList.isEmpty()) {
                    if (data != null && data != advList) {
                        List merged = new ArrayList(advList);
                        merged.addAll(data);
                        advList = merged;
                    }
                } else {
                    advList = data;
                }
                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, advList.get(bean.sdkAdvPosition % advList.size()), viewGroup, bean);
                }
            }
        }, bean);
    }

}
