/*
 * Floating publish menu with a collapsed state, showing one icon, and an expanded state, where
 * article and picture entries fade in and slide out. onViewClicked handles taps on five child
 * views and calls spreadMenu or foldMenu. For the two entries it first checks login, then calls
 * MenuCallBack, then folds. Both animation methods share isAnimatorRunning, which is set on entry
 * and cleared only when the icon rotation ends, so a second expand or fold during the 300 ms
 * transition is ignored.
 */
package com.raldazo.icartoon.view.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * @类述：圈子发布样式
 */
public class CircleMenuView extends FrameLayout {

    /**
     * foldMenu hides both entries by fading them to alpha 0 and returning their translation to 0,
     * not by changing their visibility.
     */
    @BindView(R.id.fr_type_picture)
    FrameLayout frTypePicture;
    @BindView(R.id.fr_type_article)
    FrameLayout frTypeArticle;
    /**
     * Each animation makes both status icons visible, and its end listener then hides one of them
     * with GONE, so only one icon stays shown per state.
     */
    @BindView(R.id.iv_status_fold)
    ImageView ivStatusFold;
    @BindView(R.id.iv_status_unfold)
    ImageView ivStatusUnfold;
    /**
     * Made visible when expansion ends and set GONE when folding ends; a tap on it folds the menu.
     */
    @BindView(R.id.view)
    View view;

    /**
     * When this is null, entry taps still fold the menu but open neither the login screen nor an
     * editor callback.
     */
    private MenuCallBack menuCallBack;
    private Context context;
    /**
     * All three are pixel values from PhoneHelper.dp2Px, with inputs 62, 30 and 62. spreadMenu
     * negates them, so the entries move up and left, and the picture entry moves on a diagonal.
     */
    private int transX1;//文章编辑向左偏距
    private int transX2;//图片编辑向左偏距
    private int transY2;//图片编辑向上偏距

    /**
     * 是否执行动画
     */
    private boolean isAnimatorRunning = false;

    public CircleMenuView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CircleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Binding must follow inflation because the bound ids exist only once the layout is
        // inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.view_circle_menu, this);
        ButterKnife.bind(this);
        transX1 = PhoneHelper.getInstance().dp2Px(62.0F);
        transY2 = PhoneHelper.getInstance().dp2Px(62.0F);
        transX2 = PhoneHelper.getInstance().dp2Px(30.0F);

        //漫画海判断皮肤
        if(PlatformBean.isMht()){
            // Uses the bound ImageViews, so it has to run after ButterKnife.bind.
            ivStatusFold.setImageResource(R.mipmap.mht_icon_publish_on);
            ivStatusUnfold.setImageResource(R.mipmap.mht_icon_publish_off);
        }
    }

    /**
     * When a callback is set, a user who fails checkLogin is sent to LoginAccountActivity instead
     * of the editor callback. Either way the menu folds afterward.
     */
    @OnClick({R.id.fr_type_picture, R.id.fr_type_article, R.id.iv_status_fold, R.id.iv_status_unfold,R.id.view})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.fr_type_picture:
                if (menuCallBack != null){
                    //判断是否登陆
                    if(!checkLogin()){//没登陆
                        LoginAccountActivity.startActivity(context);
                    }else {
                        menuCallBack.onPictureEdit(view);
                    }
                }
                foldMenu();
                break;
            case R.id.fr_type_article:
                if (menuCallBack != null){
                    //判断是否登陆
                    if(!checkLogin()){//没登陆
                        LoginAccountActivity.startActivity(context);
                    }else {
                        menuCallBack.onArticleEdit(view);
                    }
                }
                foldMenu();
                break;
            case R.id.iv_status_fold:
                spreadMenu();
                // onClick still fires when spreadMenu returned early because an animation was
                // running, so the callback can see a tap that changed nothing.
                if (menuCallBack != null)
                    menuCallBack.onClick(view);
                break;
            case R.id.iv_status_unfold:
                foldMenu();
                if (menuCallBack != null)
                    menuCallBack.onClick(view);
                break;
            case R.id.view:
                foldMenu();
                break;
        }
    }

    /**
     * 展开菜单
     */
    private void spreadMenu() {
        //动画执行期间，不响应任何事件
        if (isAnimatorRunning)
            return;
        isAnimatorRunning = true;

        ivStatusFold.setVisibility(VISIBLE);
        ivStatusUnfold.setVisibility(VISIBLE);
        // Each animator gets only an end value, so it starts from the view's current rotation,
        // alpha or translation. foldMenu relies on this to return each view from wherever
        // spreadMenu left it.
        ObjectAnimator unfoldRotate = ObjectAnimator.ofFloat(ivStatusFold, "rotation", 45);//+号旋转45°
        ObjectAnimator unfoldAlpha = ObjectAnimator.ofFloat(ivStatusFold, "alpha", 0);//+号淡出
        ObjectAnimator foldRotate = ObjectAnimator.ofFloat(ivStatusUnfold, "rotation", 90);//x号旋转至90°
        ObjectAnimator foldAlpha = ObjectAnimator.ofFloat(ivStatusUnfold, "alpha", 1);//x号显示

        ObjectAnimator menuAlpha1 = ObjectAnimator.ofFloat(frTypeArticle, "alpha", 1);//文章menu显示
        ObjectAnimator menuAlpha2 = ObjectAnimator.ofFloat(frTypePicture, "alpha", 1);//图片menu显示

        ObjectAnimator menuTransX1 = ObjectAnimator.ofFloat(frTypeArticle, "translationX", -transX1);//文章menu向左
        ObjectAnimator menuTransX2 = ObjectAnimator.ofFloat(frTypePicture, "translationX", -transX2);//图片menu向左
        ObjectAnimator menuTransY2 = ObjectAnimator.ofFloat(frTypePicture, "translationY", -transY2);//图片menu向上

        // Only this animator has an end listener. It lasts 300 ms, like the longest of the others,
        // so clearing the flag here re-enables taps once the whole transition is done. The
        // tap-to-fold view is shown only after the slide finishes.
        unfoldRotate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivStatusFold.setVisibility(GONE);
                isAnimatorRunning = false;//恢复点击事件
                view.setVisibility(VISIBLE);
            }
        });

        unfoldRotate.setDuration(300);
        foldRotate.setDuration(300);
        unfoldAlpha.setDuration(300);
        foldAlpha.setDuration(300);

        menuAlpha1.setDuration(200);
        menuAlpha2.setDuration(200);

        menuTransX1.setDuration(300);
        menuTransX2.setDuration(300);
        menuTransY2.setDuration(300);

        // Only expansion uses overshoot, so entries bounce out but return in foldMenu with the
        // default interpolator.
        menuTransX1.setInterpolator(new OvershootInterpolator());//位移回弹效果
        menuTransX2.setInterpolator(new OvershootInterpolator());
        menuTransY2.setInterpolator(new OvershootInterpolator());

        unfoldRotate.start();
        foldRotate.start();
        unfoldAlpha.start();
        foldAlpha.start();

        menuAlpha1.start();
        menuAlpha2.start();

        menuTransX1.start();
        menuTransX2.start();
        menuTransY2.start();
    }


    /**
     * 折叠菜单
     */
    public void foldMenu() {
        //动画执行期间，不响应任何事件
        if (isAnimatorRunning)
            return;
        // Public so a host can collapse the menu. A call made while an expansion is running is
        // ignored and leaves the menu open.
        isAnimatorRunning = true;

        ivStatusFold.setVisibility(VISIBLE);
        ivStatusUnfold.setVisibility(VISIBLE);
        // Reverses spreadMenu: the folded icon returns to rotation 0 and full alpha, and the other
        // icon turns back from 90 to 45 degrees and fades out.
        ObjectAnimator unfoldRotate = ObjectAnimator.ofFloat(ivStatusFold, "rotation", 0);
        ObjectAnimator unfoldAlpha = ObjectAnimator.ofFloat(ivStatusFold, "alpha", 1);
        ObjectAnimator foldRotate = ObjectAnimator.ofFloat(ivStatusUnfold, "rotation", 45);
        ObjectAnimator foldAlpha = ObjectAnimator.ofFloat(ivStatusUnfold, "alpha", 0);

        ObjectAnimator menuAlpha1 = ObjectAnimator.ofFloat(frTypeArticle, "alpha", 0);
        ObjectAnimator menuAlpha2 = ObjectAnimator.ofFloat(frTypePicture, "alpha", 0);

        ObjectAnimator menuTransX1 = ObjectAnimator.ofFloat(frTypeArticle, "translationX", 0);
        ObjectAnimator menuTransX2 = ObjectAnimator.ofFloat(frTypePicture, "translationX", 0);
        ObjectAnimator menuTransY2 = ObjectAnimator.ofFloat(frTypePicture, "translationY", 0);

        // The folded icon is not touched here; it stays visible because it was set visible on
        // entry.
        unfoldRotate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimatorRunning = false;//恢复点击事件
                ivStatusUnfold.setVisibility(GONE);
                view.setVisibility(GONE);
            }
        });
        unfoldRotate.setDuration(300);
        foldRotate.setDuration(300);
        unfoldAlpha.setDuration(300);
        foldAlpha.setDuration(300);

        menuAlpha1.setDuration(200);
        menuAlpha2.setDuration(200);

        menuTransX1.setDuration(300);
        menuTransX2.setDuration(300);
        menuTransY2.setDuration(300);

        unfoldRotate.start();
        foldRotate.start();
        unfoldAlpha.start();
        foldAlpha.start();

        menuAlpha1.start();
        menuAlpha2.start();

        menuTransX1.start();
        menuTransX2.start();
        menuTransY2.start();
    }

    /**
     * A user counts as logged in only when a UserBean exists and its type is not "device",
     * compared ignoring case. For example, a null bean or type "DEVICE" returns false.
     */
    private boolean checkLogin() {
        UserBean bean = App.getInstance().getUserBean();
        if (bean != null && !"device".equalsIgnoreCase(bean.type))
            return true;
        return false;
    }

    public void setMenuCallBack(MenuCallBack menuCallBack) {
        this.menuCallBack = menuCallBack;
    }

    /**
     * onClick runs for taps on either status icon. onArticleEdit and onPictureEdit run only for
     * logged-in taps on the matching entry.
     */
    public interface MenuCallBack {
        /**
         * 菜单点击回调
         *
         * @param view
         */
        void onClick(View view);

        /**
         * 文章编辑回调
         *
         * @param view
         */
        void onArticleEdit(View view);

        /**
         * 图片选择回调
         *
         * @param view
         */
        void onPictureEdit(View view);
    }
}
