/*
 * Binds a recommended comic list with a header and an empty-state layout, reusing the comic card
 * layout of the daily update list. Each card shows the name, chapter, popularity, a tag with a
 * random colour kept per position, a cover image and a stroked description built from the bean's
 * colour, size and feature fields. Tapping a card opens the detail screen and, when the list sits
 * inside ReadActivity, closes the reader.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.StrokeTextView;

//推荐漫画列表
public class UpdateRecommendAdapter extends CanRVHeaderFooterAdapter<UpdateComicDayBean.InfoBean,String,Object> {

    /**
     * Six backgrounds and six text colours sit at matching indexes and are chosen together by
     * dealTag.
     */
    private Drawable[] tagDrawables;//标签背景色
    private Integer[] tagColors;//标签文字颜色
    /**
     * Maps a position to its tag colour index, so a row keeps the same colour each time it is
     * rebound.
     */
    private SparseIntArray status;

    public UpdateRecommendAdapter(RecyclerView recyclerView) {
        super(recyclerView,R.layout.item_comic_update,R.layout.item_update_empty,0);
        // The header data is an empty string, and setHeaderView binds nothing, so that row shows
        // only its layout.
        setHeader("");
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
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, UpdateComicDayBean.InfoBean bean) {
        if (PlatformBean.isMht()){
            helper.setVisibility(R.id.view_line,View.GONE);
        }
        //设置字体
        changeFontful(helper);
        //设置数据
        helper.setText(R.id.tv_comic_name, bean.comic_name);
        helper.setText(R.id.tv_update_info, bean.comic_chapter_name);
        // A popularity of zero or less shows the new-comic text and hides the icon.
        if (bean.renqi > 0) {
            helper.setText(R.id.tv_comic_renqi, Utils.getStringByLongNumber(bean.renqi));
            helper.setVisibility(R.id.iv_renqi,View.VISIBLE);
        } else {
            helper.setText(R.id.tv_comic_renqi, R.string.comic_new);
            helper.setVisibility(R.id.iv_renqi,View.GONE);
        }
        StrokeTextView tv_desc = helper.getView(R.id.tv_desc);
        dealChapterDesc(tv_desc,bean);
        TextView tv_tag = helper.getTextView(R.id.tv_comic_tag);
        // The colour is assigned before the visibility check, so even a hidden tag keeps an entry
        // for its position.
        dealTag(tv_tag, position);
        if (bean.comic_type!=null && !bean.comic_type.isEmpty()){
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(bean.comic_type.get(0));
        }else {
            tv_tag.setVisibility(View.GONE);
        }
        //加载漫画图片
        SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(R.id.iv_item);
        // Falls back to a cover URL built from comic_id; the image is requested at screen width by
        // 200 dp.
        if (bean.feature_img == null || bean.feature_img.isEmpty()) {
            Utils.setDraweeImage(sdv, Utils.replaceFrontUrl_2_1(bean.comic_id), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
        } else {
            Utils.setDraweeImage(sdv, bean.feature_img, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter's context must be an Activity.
                // Finishing ReadActivity after starting the detail screen means that leaving the
                // detail screen does not return to the reader.
                Utils.startDetailActivity(v, (Activity) mContext, bean.comic_id, bean.comic_name, false, "book_list");
                if(mContext instanceof ReadActivity){
                    ((ReadActivity)mContext).finish();
                }
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, String data) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object data) {

    }

    /**
     * Passes each text view of the card, including the all view, to Utils.changeFont on every
     * bind, since holders are recycled.
     */
    private void changeFontful(CanHolderHelper helper) {
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_desc));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_renqi));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_tag));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_comic_name));
        Utils.changeFont(mContext,helper.getTextView(R.id.tv_update_info));
        Utils.changeFont(mContext,helper.getTextView(R.id.all));
    }
    
    /**
     * Reads the stored index or -1; anything outside 0 to 5, the bounds of both arrays, gets a new
     * random pick saved for that position. For example, if position 2 first draws 4, it keeps
     * background 4 and colour 4.
     */
    private void dealTag(TextView tv_tag,int position){
        int index_background = status.get(position,-1);
        if (index_background < 0 || index_background > 5){
            index_background = Utils.randomWithRange(0,5);
            status.put(position,index_background);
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
        // Unlike the daily list, sizes are applied here whatever the font, and the feature text is
        // set as is, without a surrounding format string. Any missing field clears setResult and
        // hides the description. A colour that fails to parse leaves the view's previous colour
        // and still counts as set.
        boolean setResult = true;
        //内部画笔颜色
        if (bean.inner_color==null || bean.inner_color.isEmpty()){
            setResult = false;
        }else {
            String content = bean.inner_color;
            // Color.parseColor needs a leading #, so one is added when the bean leaves it out.
            if (!content.startsWith("#")){
                content = "#"+content;
            }
            int inner_color = Color.BLACK;
            try {
                inner_color = Color.parseColor(content);
                tv_desc.setTextColor(inner_color);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //外部画笔
        if (bean.outter_color==null || bean.outter_color.isEmpty()){
            setResult = false;
        }else {
            String content = bean.outter_color;
            if (!content.startsWith("#")){
                content = "#"+content;
            }
            int outter_color = Color.BLACK;
            try {
                outter_color = Color.parseColor(content);
                tv_desc.setStrokeColor(outter_color);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //字号大小
        if (bean.font_size > 0){
            int size = bean.font_size / 2;
            tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px(size));
        }else {
            setResult = false;
        }
        //画笔大小
        if (bean.brush_size >= 0){
            int size = bean.brush_size / 2;
            tv_desc.setStrokeWidth(PhoneHelper.getInstance().dp2Px(size));
        }else {
            setResult = false;
        }
        //章节特色文案
        if (bean.chapter_feature == null || bean.chapter_feature.isEmpty()){
            if (bean.comic_feature==null || bean.comic_feature.isEmpty()){
                setResult = false;
            }else {
                tv_desc.setText(bean.comic_feature);
            }
        }else {
            tv_desc.setText(bean.chapter_feature);
        }
        //位置信息
        if (!setResult){
            tv_desc.setVisibility(View.GONE);
        }else {
            // 0 aligns left, 1 centres, and 2 or any other value aligns right, always vertically
            // centred.
            switch (bean.feature_location){
                case 0:
                    tv_desc.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    break;
                case 1:
                    tv_desc.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    tv_desc.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    break;
                default:
                    tv_desc.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    break;
            }
            tv_desc.setVisibility(View.VISIBLE);
        }
    }
}
