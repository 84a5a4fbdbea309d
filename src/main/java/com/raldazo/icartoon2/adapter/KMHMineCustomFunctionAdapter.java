/*
 * Binds each KmhMineFunction into a tile with name, description, icon and a tip shown as a dot, a
 * text badge or a subscript label. Taps go through Utils.noMultiClick and are passed to
 * OnItemClickListener with the function type. The tip is chosen in layers: a dot from
 * functionTips, then rules per function type, then a subscript from a map keyed by functionTypeId
 * that hides the other tips. Icons come from the skin resources. The check-in tile can play a
 * Lottie sign animation while willPlaySignAnim is set, and the flag is cleared when the animation
 * ends.
 */
package com.raldazo.icartoon2.adapter;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.model.SubscriptBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.mine.KmhMineFunction;

import java.util.HashMap;

import skin.support.content.res.SkinCompatResources;

public class KMHMineCustomFunctionAdapter extends CanRVAdapter<KmhMineFunction> {

    private OnItemClickListener listener;
    /**
     * Subscript labels by functionTypeId; set through setSubscriptBeanHashMap, which rebinds every
     * tile.
     */
    private HashMap<Integer, SubscriptBean> subscriptBeanHashMap;
    //是否可以播放签到动画
    private boolean willPlaySignAnim = false;

    public KMHMineCustomFunctionAdapter(RecyclerView view) {
        super(view, R.layout.kmh_item_mine_function);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final KmhMineFunction model) {
        // Base state for the dot; the type rules and the subscript below may hide it again.
        helper.setVisibility(R.id.iv_tips, model.functionTips ? View.VISIBLE : View.INVISIBLE);
        // Task tiles show the fixed task text instead of the dot, visible only when functionTips
        // is set.
        if ("type_task".equals(model.functionType)) {
            helper.setText(R.id.tv_tips, mContext.getString(R.string.kmh_mine_task_tip));
            helper.setVisibility(R.id.iv_tips, View.INVISIBLE);
            helper.setVisibility(R.id.tv_tips, model.functionTips ? View.VISIBLE : View.INVISIBLE);

        } else if ("type_message".equals(model.functionType)) {

            // Message tiles with no count or a "0" count fall back to the dot; any other value is
            // shown as text and the dot is hidden.
            if (TextUtils.isEmpty(model.functionTipDesc) || "0".equals(model.functionTipDesc)) {

                helper.setText(R.id.tv_tips, model.functionTipDesc);
                helper.setVisibility(R.id.tv_tips, View.INVISIBLE);
                helper.setVisibility(R.id.iv_tips, model.functionTips ? View.VISIBLE : View.INVISIBLE);

            } else {

                helper.setText(R.id.tv_tips, model.functionTipDesc);
                helper.setVisibility(R.id.tv_tips, View.VISIBLE);
                helper.setVisibility(R.id.iv_tips, View.INVISIBLE);
            }
        } else {
            // Other types never show the text badge.
            helper.setVisibility(R.id.tv_tips, View.INVISIBLE);
        }
        helper.setText(R.id.tv_function_name, model.functionName);
        if (TextUtils.isEmpty(model.functionDesc)) {
            helper.setText(R.id.tv_function_desc, "");
        } else {
            helper.setText(R.id.tv_function_desc, model.functionDesc);
        }
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.noMultiClick runs before the listener call on every tap.
                Utils.noMultiClick(v);
                if (null != listener) {
                    listener.onItemClick(model.functionType, v);
                }
            }
        });
        // Hidden first so a reused tile does not keep another tile's subscript.
        helper.setVisibility(R.id.tv_tips_subscript, View.GONE);
        // A subscript with a non-empty mark_desc takes over, hiding both the dot and the text
        // badge.
        if (subscriptBeanHashMap != null && subscriptBeanHashMap.containsKey(model.functionTypeId)) {
            SubscriptBean subscriptBean = subscriptBeanHashMap.get(model.functionTypeId);
            if (subscriptBean != null && !TextUtils.isEmpty(subscriptBean.mark_desc)) {
                helper.setVisibility(R.id.iv_tips, View.INVISIBLE);
                helper.setVisibility(R.id.tv_tips, View.INVISIBLE);
                helper.setVisibility(R.id.tv_tips_subscript, View.VISIBLE);
                helper.setText(R.id.tv_tips_subscript, subscriptBean.mark_desc);
            }
        }
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_function_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_function_desc));

        final LottieAnimationView lottieAnim = helper.getView(R.id.iv_function);//获取功能图标
        //签到项即将播放签到动画
        if (willPlaySignAnim && !lottieAnim.isAnimating() && model.functionType.equals("type_check_in")) {
            try {
                // The raw animation id is mapped to the active skin's resource and read from the
                // skin's Resources.
                int resourceId = SkinCompatResources.getInstance().getSkinTargetResId(R.raw.anim_sign_enter);
                lottieAnim.setAnimation(SkinCompatResources.getInstance().getSkinResources().openRawResource(resourceId), null);
                //播放动画
                lottieAnim.playAnimation();
                // Old listeners are removed so a reused view does not run end handlers from
                // earlier binds.
                lottieAnim.removeAllAnimatorListeners();
                lottieAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            //动画播放结束后显示为主题背景图
                            lottieAnim.setImageDrawable(SkinCompatResources.getInstance().getDrawable(model.functionImageResId));
                            // Clearing the flag makes later binds show the static icon, so the
                            // animation plays once per setWillPlaySignAnim(true).
                            willPlaySignAnim = false;
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            } catch (Throwable t) {
                // Any failure while loading or starting the animation falls back to the static
                // skin icon.
                t.printStackTrace();
                //报错显示为原背景
                try {
                    lottieAnim.setImageDrawable(SkinCompatResources.getInstance().getDrawable(model.functionImageResId));
                } catch (Throwable tt) {
                    tt.printStackTrace();
                }
            }
        } else {
            //不播放动画时显示为原背景
            try {
                lottieAnim.setImageDrawable(SkinCompatResources.getInstance().getDrawable(model.functionImageResId));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void setSubscriptBeanHashMap(HashMap<Integer, SubscriptBean> subscriptBeanHashMap) {
        this.subscriptBeanHashMap = subscriptBeanHashMap;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; it takes effect when the check-in tile is next bound.
     */
    public void setWillPlaySignAnim(boolean willPlaySignAnim) {
        this.willPlaySignAnim = willPlaySignAnim;
    }

    /**
     * Receives the functionType string of the tapped tile and the tapped view.
     */
    public interface OnItemClickListener {
        void onItemClick(String functionType, View view);
    }
}
