/*
 * A themed app toolbar built on MToolbar that adds trailing text buttons and an image strip. It
 * picks the back icon, background and title style from platform and activity state, and on some
 * platforms resizes itself to sit under the status bar. Construction reads the isIymPic attribute,
 * then init adds the trailing views, and defultSet hides the first text and image and wires the
 * back action. Callers then switch each trailing slot between text and image, and the text and
 * image setters of a slot hide the other variant of that slot.
 */
package com.raldazo.icartoon.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.TouchHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * Description: 处理toolbar 样式切换问题
 */

public class MyToolBar extends MToolbar {


    public TextView tv_right,tv_right2;
    public ImageView iv_right,iv_right2,iv_right3;
    /**
     * Defaults to true and changes only when the attribute is declared; onAttachedToWindow skips
     * the resize and the picture background when it is false.
     */
    public boolean isIymPic=true;
    
    /**
     * Both shorter constructors chain here with defStyleAttr 0. The loop reads only the attribute
     * indices actually present, and init and defultSet run after MToolbar has finished its own
     * setup.
     */
    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] attr = R.styleable.MyToolBar;
        TypedArray a = context.obtainStyledAttributes(attrs, attr, defStyleAttr, 0);
        try {
            int indexCount = a.getIndexCount();
            for (int i = 0;i<indexCount;i++){
                int index = a.getIndex(i);
                if (index == R.styleable.MyToolBar_isIymPic) {
                    isIymPic=a.getBoolean(index,true);
                }
            }
        }catch (Throwable t){

        }
        a.recycle();
        init();
        defultSet();
    }

    public MyToolBar(Context context) {
        this(context,null);
    }

    public MyToolBar(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    private void init(){
        //初始化右边的按钮
        tv_right = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar,null);
        // Each trailing view gets END gravity with vertical centring, so Toolbar places it at the
        // trailing edge rather than using the centred default.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity=Gravity.END | Gravity.CENTER_VERTICAL;
        tv_right.setLayoutParams(layoutParams);
        addView(tv_right);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar_image,null);
        //添加搜索按钮
        iv_right= view.findViewById(R.id.iv_1);
        iv_right2= view.findViewById(R.id.iv_2);
        iv_right3= view.findViewById(R.id.iv_3);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams2.gravity=Gravity.END | Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams2);
        addView(view);
        // The search icon is set here, but defultSet hides iv_right straight after, so it shows
        // only once a caller makes it visible, for example through setImageRight.
        iv_right.setImageResource(R.drawable.svg_white_button_search);

        //初始化右边2按钮
        tv_right2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_mytoolbar2,null);
        // tv_right2 starts hidden and appears through setTextRight2; the dimen_18 right margin
        // keeps it away from the edge.
        tv_right2.setVisibility(GONE);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity=Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams3.rightMargin=(int)getResources().getDimension(R.dimen.dimen_18);
        tv_right2.setLayoutParams(layoutParams3);
        addView(tv_right2);

        // This background may later be replaced by the picture background in onAttachedToWindow.
        if (PlatformBean.isWhiteApp()){
            setBackgroundResource(R.color.themeWhite);
        }else {
            setBackgroundResource(R.color.colorPrimary);
        }
    }

    /**
     * The icon is picked first and may be swapped for the white arrow when a white app runs in an
     * activity that reports no white status bar. reSetToolbarHeight runs last so that the
     * navigation button it resizes already exists.
     */
    public void defultSet(){
        tv_right.setVisibility(GONE);
        iv_right.setVisibility(GONE);
        TouchHelper.getInstance().setOnTouchAlphaListener(tv_right);
        setNavigationIcon(R.mipmap.svg_new_back);
        if (PlatformBean.isWhiteApp()&&getContext() instanceof BaseActivity) {
            if (((BaseActivity) getContext()).isNoWhiteStatusBar()) {
                setNavigationIcon(R.mipmap.svg_new_back_white);
            }
        }
        setNavigationOnClickListener(v -> {
            Utils.noMultiClick(v);
            // When the context is not a BaseActivity, the back press goes to the top activity
            // reported by the app callback, and nothing happens if that one is not a BaseActivity
            // either.
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity)getContext()).onBackPressed();
            } else {
                Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                if (activity instanceof BaseActivity) {
                    activity.onBackPressed();
                }
            }
        });
        reSetToolbarHeight();
    }
    
    
    /**
     * true removes the icon and listener; false restores the same icon choice and back handling as
     * defultSet but does not call reSetToolbarHeight.
     */
    public void hideBackBtn(boolean removeBackBtn){
        if(removeBackBtn){
            setBackGone();
        }else{
            setNavigationIcon(R.mipmap.svg_new_back);
            if (PlatformBean.isWhiteApp()&&getContext() instanceof BaseActivity) {
                if (((BaseActivity) getContext()).isNoWhiteStatusBar()) {
                    setNavigationIcon(R.mipmap.svg_new_back_white);
                }
            }
            setNavigationOnClickListener(v -> {
                Utils.noMultiClick(v);
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity)getContext()).onBackPressed();
                } else {
                    Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                    if (activity instanceof BaseActivity) {
                        activity.onBackPressed();
                    }
                }
            });
        }
    }
    
    
    
    public void setBackGone(){
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
    }
    
    public void setRightTextCenter(CharSequence charSequence) {
        setRightTitle(charSequence);
        setRightTitleSet();
    }
    /**
     * getRightTitleTextView creates and attaches the right title if needed before it is set to
     * 10sp white, and the colour is stored for any later view as well.
     */
    private void setRightTitleSet() {
        TextView rightTitleTextView = getRightTitleTextView();
        if (rightTitleTextView != null) {
            rightTitleTextView.setTextSize(10);
            setRightTitleTextColor(0xffffffff);
        }
    }
    
    public void setTextCenter(CharSequence charSequence) {
        setTitle(charSequence);
        setTitleSet();
    }
    private boolean isCanHideTitle;

    /**
     * getTitleTextView runs before the early return, so the title view exists even when
     * isCanHideTitle is set. The flag only skips the 16sp white styling, which a white toolbar
     * also skips so that its inflated layout's style stays in place.
     */
    private void setTitleSet() {
        TextView titleTextView = getTitleTextView();
        if (titleTextView != null) {
            if (isCanHideTitle) {
                return;
            }
            if(!isWhiteToolbar()){
                titleTextView.setTextSize(16);
                setTitleTextColor(0xffffffff);
            }
        }
    }
    /**
     * Resolving the string first sends the title through the CharSequence setTitle override, so an
     * empty string resource detaches the title view just as empty text does.
     */
    public void setTextCenter(int id) {
        setTitle(getResources().getString(id));
        setTitleSet();
    }




    public void setTextRight(CharSequence charSequence){
        tv_right.setVisibility(VISIBLE);
        iv_right.setVisibility(GONE);
        tv_right.setText(charSequence);
        if (PlatformBean.isWhiteApp()) {
            tv_right.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else {
            tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * color is a colour resource id, not a colour value, because it is resolved with getColor.
     */
    public void setTextRight(CharSequence charSequence,int color){
        tv_right.setVisibility(VISIBLE);
        iv_right.setVisibility(GONE);
        tv_right.setText(charSequence);
        tv_right.setTextColor(getResources().getColor(color));
    }
    public void setTextRightOnClickListener(OnClickListener onClickListener){
        tv_right.setOnClickListener(onClickListener);
    }

    /**
     * Only the second image is hidden here; tv_right and iv_right keep their current state.
     */
    public void setTextRight2(CharSequence charSequence){
        tv_right2.setVisibility(VISIBLE);
        iv_right2.setVisibility(GONE);
        tv_right2.setText(charSequence);
    }
    public void setTextRight2OnClickListener(OnClickListener onClickListener){
        tv_right2.setOnClickListener(onClickListener);
    }
    public TextView getTextRight2(){
        return tv_right2;
    }
    public TextView getTextRight(){
        return tv_right;
    }
    public void setTextRightVisibility(int visibile){
        tv_right.setVisibility(visibile);
    }
    public void setImageRight(Drawable drawable){
        tv_right.setVisibility(GONE);
        iv_right.setVisibility(VISIBLE);
        iv_right.setImageDrawable(drawable);
    }
    public void setImageRight(int id){
        tv_right.setVisibility(GONE);
        iv_right.setVisibility(VISIBLE);
        iv_right.setImageResource(id);
    }
    public void setImageRight2(int id){
        tv_right2.setVisibility(GONE);
        iv_right2.setVisibility(VISIBLE);
        iv_right2.setImageResource(id);
    }


    /**
     * 是否可以不显示title
     */
    public void setCanHideTitle(boolean canHide){
        isCanHideTitle=canHide;
    }

    /**
     * Worked cases: a BaseActivity that reports no white status bar gives false even in a white
     * app; otherwise a white app gives true; everything else falls back to MToolbar's false.
     * MToolbar reads this when it first builds the title view, to choose between the inflated and
     * the plain title.
     */
    @Override
    public boolean isWhiteToolbar() {
        if (getContext() instanceof BaseActivity) {
            if (((BaseActivity) getContext()).isNoWhiteStatusBar()) {
                return super.isWhiteToolbar();
            }
        }
        if (PlatformBean.isWhiteApp()){
            return true;
        }
        return super.isWhiteToolbar();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, but the height is computed fresh and the padding set
        // absolutely, so reattaching does not grow the toolbar. For example, if dp2Px(44) returns
        // 132 and the status bar is 72 px, the height becomes 204 with 72 px of top padding, so
        // the content sits below the status bar.
        if (PlatformBean.isIym()){
            if (!isIymPic){
                return;
            }
            try {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (Utils.isMaxLOLLIPOP()){
                    int statusBarHeight = PhoneHelper.getInstance().getStatusBarHeight();
                    layoutParams.height=PhoneHelper.getInstance().dp2Px(44)+statusBarHeight;
                    setPadding(0, statusBarHeight,0,0);
                }else {
                    layoutParams.height=PhoneHelper.getInstance().dp2Px(44);
                }
                setLayoutParams(layoutParams);
                setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }
}
