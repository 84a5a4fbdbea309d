/*
 * Success dialog that lists purchased items in a grid with a rotating light image behind them. The
 * constructor inflates and binds the layout, centers a wrap-content window with no padding or
 * background, attaches the adapter and loads the rotation animation. setList sizes the grid to the
 * item count, capped at four columns, before passing the list to the adapter. show acts only while
 * the owning Activity is alive: it starts the animation and lets a tap on the root close the
 * dialog. dismiss stops the animation.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.GiftPackageDetailBean;
import com.raldazo.icartoon.ui.adapter.StoreBuyPropSuccessAdapter;

import java.util.List;

/**
 * 道具购买成功弹窗
 */
public class StoreBuyPropSuccessDialog extends BaseAppCompatDialog {
    @BindView(4736)
    FrameLayout flRoot;
    @BindView(4655)
    FrameLayout flContent;
    @BindView(5280)
    ImageView ivLight;
    @BindView(6756)
    RecyclerViewEmpty recycler;

    /**
     * Typed as Activity so that show can check isFinishing before showing the window.
     */
    private final Activity mContext;
    private Animation rotateLoopAnim;
    private StoreBuyPropSuccessAdapter receiveAdapter;

    public StoreBuyPropSuccessDialog(Activity context) {
        super(context);
        this.mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_store_buy_prop_success,null);
        setContentView(contentView);
        ButterKnife.bind(this,contentView);

        Window win = getWindow();
        if(null != win){
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0,0,0,0); //消除dialog默认内边距
            win.setBackgroundDrawableResource(R.color.colorTransparent); //消除dialog默认背景色
            WindowManager.LayoutParams layoutParams = win.getAttributes();

            //宽
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

            //高
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Writing the attributes back makes the width and height changes take effect.
            win.setAttributes(layoutParams);
        }

        //item适配器
        receiveAdapter = new StoreBuyPropSuccessAdapter(recycler);
        // No layout manager is set here; setList supplies one.
        recycler.setAdapter(receiveAdapter);

        //转圈动画
        rotateLoopAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_loop);
    }


    // ------------------------------------------ 生命周期函数 -------------------------------------------------
    @Override
    public void show() {
        // Does nothing once the Activity is finishing or null, so neither the animation nor the
        // root listener is set in that case.
        if(mContext != null && !mContext.isFinishing()){
            super.show();
            ivLight.startAnimation(rotateLoopAnim);
            // Set again on each show, replacing the previous listener rather than adding another.
            flRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the rotation started in show so it does not keep running after the dialog is gone.
        ivLight.clearAnimation();
    }

    //------------------------------------------ 数据操作 -------------------------------------------------
    public void setList(List<GiftPackageDetailBean> list){
        // Sets the layout manager first, so the column count matches the new list before the
        // adapter receives the items.
        setLayoutManager(recycler,list);
        receiveAdapter.setList(list);
    }


    /**
     * 设置网格排版属性，每行最多4列
     */
    private void setLayoutManager(RecyclerView recyclerView, List list) {
        // A null list leaves any earlier layout manager in place, and the adapter still receives
        // null.
        if(list != null){
            int spanCount = list.size();
            // Columns equal the item count, with at least one and at most four: 0 items gives 1
            // column, 3 gives 3, and 7 gives 4 (rows of 4 and 3).
            if(spanCount <= 4){
                spanCount = Math.max(1, list.size());
            }else{
                spanCount = 4;
            }
            GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(mContext, spanCount);
            recyclerView.setLayoutManager(layoutManager);
        }
    }


    //------------------------------------------ Builder -------------------------------------------------

    /**
     * 省略代码写法
     */
    public static class Builder {
        private StoreBuyPropSuccessDialog mDialog;

        public Builder(Activity mContext) {
            // The dialog is built immediately, so setList and setCancelable act on it directly.
            mDialog = new StoreBuyPropSuccessDialog(mContext);
        }

        public Builder setList(List<GiftPackageDetailBean> list) {
            mDialog.setList(list);
            return this;
        }

        public Builder setCancelable(boolean result) {
            mDialog.setCancelable(result);
            return this;
        }

        /**
         * Returns the dialog itself, so the caller keeps a handle to dismiss it later.
         */
        public StoreBuyPropSuccessDialog show() {
            mDialog.show();
            return mDialog;
        }
    }



}
