/*
 * Shows a full-screen, non-cancelable level-up dialog that plays a frame animation and fills text
 * views from the current user's level, ticket and limit values. After a fixed delay the hidden
 * panel is revealed with a scale animation, and only then does a tap dismiss the dialog and back
 * or outside touches cancel it. onCreate makes the window fill the screen with a transparent
 * background.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserBean;

public class UpGradeHintDialog extends CanAppCompatDialog{
    @BindView(R.id.iv_anim)
    SimpleDraweeView ivAnim;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_yuepiao)
    TextView tvYuepiao;
    @BindView(R.id.tv_tuijianpiao)
    TextView tvTuijianpiao;
    @BindView(R.id.tv_booklist)
    TextView tvBooklist;
    @BindView(R.id.tv_coollection)
    TextView tvCoollection;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    Activity activity;

    public UpGradeHintDialog(Context context) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        super(context, R.style.dynamic);
        activity= (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_hint, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The dialog cannot be dismissed until the delayed step below turns cancelling back on.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The animation drawable is used as the placeholder image so that it can be started
        // directly, with no image loaded into the view.
        Drawable draw=context.getResources().getDrawable(R.drawable.anim_upgrade_success);
        ivAnim.getHierarchy().setPlaceholderImage(draw);
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so revealing it does
        // not shift the other views.
        llUpdate.setVisibility(View.INVISIBLE);
        llUpdate.setOnClickListener(null);

        UserBean bean= App.getInstance().getUserBean();
        // With no user, the text views keep the layout's own text.
        if(bean!=null){
            tvLevel.setText(context.getString(R.string.msg_upgrade_level,bean.user_level));
            tvYuepiao.setText(Html.fromHtml(context.getString(R.string.msg_upgrade_yuepiao,bean.monthTicket)));
            tvTuijianpiao.setText(Html.fromHtml(context.getString(R.string.msg_upgrade_tuijian,bean.recommendTicket)));
            tvBooklist.setText(Html.fromHtml(context.getString(R.string.msg_upgrade_booklist,bean.limitbook)));
            tvCoollection.setText(Html.fromHtml(context.getString(R.string.msg_upgrade_collection,bean.limitcollect)));
        }

        // If the resource is not an AnimationDrawable, the delayed step never runs, so the panel
        // stays hidden and the dialog can never be cancelled or tapped away.
        if(draw instanceof AnimationDrawable){
            AnimationDrawable drawable = (AnimationDrawable) draw;
            drawable.start();
            // After 3720 ms the panel is shown with the scale animation, a tap on the root view
            // dismisses the dialog, and cancelling by back key or outside touch is enabled again.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llUpdate.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(context, R.anim.scaley_with_upgrade);
                    llUpdate.startAnimation(a);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    setCanceledOnTouchOutside(true);
                    setCancelable(true);
                }
            },3720L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window is stretched to the whole screen, so the layout itself decides where the
            // content sits.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置外部背景透明，内容背景在内容布局设置
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }
}
