/*
 * Lays out a sign-in grid. Child rows are numbered days built from MHTMySignBean rewards, and the
 * footer is the seventh-day card built from the week bean's sign_rewards, sign_count and
 * miss_count; no header is used. A cell offering a make-up sign-in shows the resign label and
 * forwards taps to the registered onResignListener. showResignAnim raises the shared
 * isShowResignAnim flag, which lets only the first resign label bound afterwards play the
 * animation before the flag is cleared.
 */
package com.raldazo.icartoon2.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.model.MHTMySignBean;
import com.raldazo.icartoon.model.MHTMySignWeekBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import java.util.List;

public class KMHMySignAdapter extends CanRVHeaderFooterAdapter<MHTMySignBean, Object, MHTMySignWeekBean> {
    /**
     * The flag is set by showResignAnim and cleared by the first bind that animates a resign
     * label, whether a child or the footer.
     */
    private boolean isShowResignAnim;//是否播放补签按钮动画

    public KMHMySignAdapter(RecyclerView recyclerView) {
        // A header layout of 0 means no header view. The footer uses its own layout for the
        // seventh day.
        super(recyclerView, R.layout.kmh_item_my_sign, 0, R.layout.kmh_item_my_sign_footer);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final MHTMySignBean bean) {
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
        // Type 3 shows num followed by a fixed suffix. Every other type appends the bean's own
        // name, so num 5 with name "X" gives "5X".
        if(bean.type == 3){
            tv_num.setText(bean.num+"天黄金卡");
        }
        else {
            tv_num.setText(bean.num+bean.name);
        }
        helper.setVisibility(R.id.iv_signed,bean.isSigned ? View.VISIBLE : View.GONE);
        ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
        iv_bg.setImageResource(bean.isSigned?R.mipmap.pic_bj_yqd:R.mipmap.pic_bj_qd);
        ((TextView)helper.getView(R.id.tv_day)).setText((position+1)+"天");

        TextView tv_resign = (TextView) helper.getView(R.id.tv_resign);
        if(bean.isResign){
            tv_resign.setVisibility(View.VISIBLE);
            // The whole cell becomes the tap target. The else branch clears the listener so a
            // reused cell no longer triggers a resign.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onResignListener != null){
                        onResignListener.onClickResign();
                    }
                }
            });
            // Clearing the flag once the animation starts means later binds, even of the same row,
            // do not replay it until showResignAnim is called again.
            if(isShowResignAnim){
                resignAnim(tv_resign);
                isShowResignAnim = false;//只播放一次
            }
        }
        else {
            tv_resign.setVisibility(View.GONE);
            helper.getConvertView().setOnClickListener(null);
        }
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object header) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, MHTMySignWeekBean footer) {
        // The footer needs at least seven weekly entries and reads the seventh (index 6). With
        // fewer entries, or an empty seventh entry, the footer views are left unchanged.
        if(Utils.isEmpty(footer.sign_rewards) || footer.sign_rewards.size() < 7){
            return;
        }
        List<MHTMySignBean> week7Data = footer.sign_rewards.get(6);
        if(Utils.isEmpty(week7Data)){
            return;
        }
        TextView tv_day = (TextView) helper.getView(R.id.tv_day);
        ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
        ImageView iv_signed = (ImageView) helper.getView(R.id.iv_signed);
        TextView tv_resign = (TextView) helper.getView(R.id.tv_resign);

        // With fewer than seven sign-ins, day seven shows its not-done background. A resign offer
        // appears only when exactly six are done and miss_count is positive.
        if(footer.sign_count < 7){
            tv_day.setText("7天");
            iv_bg.setImageResource(R.mipmap.pic_bj_dqd);
            iv_signed.setVisibility(View.GONE);

            if(footer.sign_count == 6 && footer.miss_count > 0){
                tv_resign.setVisibility(View.VISIBLE);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onResignListener != null){
                            onResignListener.onClickResign();
                        }
                    }
                });
                if(isShowResignAnim){
                    resignAnim(tv_resign);
                    isShowResignAnim = false;//只播放一次
                }
            }else {
                tv_resign.setVisibility(View.GONE);
                helper.getConvertView().setOnClickListener(null);
            }
        }
        else {
            tv_day.setText("7天");
            iv_bg.setImageResource(R.mipmap.pic_bj_dqdyqd);
            iv_signed.setVisibility(View.VISIBLE);
            tv_resign.setVisibility(View.GONE);
            helper.getConvertView().setOnClickListener(null);
        }

        // At most the first two rewards of day seven are shown. Type 3 uses the same fixed suffix
        // as the child rows, and the icon comes from getRewardImg.
        if(week7Data.size() > 0){
            helper.setVisibility(R.id.ll_reward1,View.VISIBLE);
            if(week7Data.get(0).type == 3){
                helper.setText(R.id.tv_num1,week7Data.get(0).num+"天黄金卡");
            }
            else {
                helper.setText(R.id.tv_num1,week7Data.get(0).num+ week7Data.get(0).name);
            }
            helper.setImageResource(R.id.iv_reward1,getRewardImg(week7Data.get(0).type));
        }
        if(week7Data.size() > 1){
            helper.setVisibility(R.id.ll_reward2,View.VISIBLE);
            if(week7Data.get(1).type == 3){
                helper.setText(R.id.tv_num2, week7Data.get(1).num+"天黄金卡");
            }
            else {
                helper.setText(R.id.tv_num2,week7Data.get(1).num + week7Data.get(1).name);
            }
            helper.setImageResource(R.id.iv_reward2,getRewardImg(week7Data.get(1).type));
        }
    }

    /**
     * Type 3001 maps to icon_sign_jb; every other type, including 3, maps to the free-card icon.
     */
    private int getRewardImg(int type){
        switch (type){
            case 3001:
                return R.mipmap.icon_sign_jb;
            default:
                return R.mipmap.icon_sign_free_card;
        }
    }

    //显示补签按钮动画
    public void showResignAnim(){
        // notifyDataSetChanged rebinds the visible cells, so a resign label already on screen
        // picks up the raised flag.
        isShowResignAnim = true;
        notifyDataSetChanged();
    }

    public interface onResignListener{
        void onClickResign();
    }

    private onResignListener onResignListener;
    public void setOnResignListener(KMHMySignAdapter.onResignListener onResignListener) {
        this.onResignListener = onResignListener;
    }


    /**
     * Four steps run in sequence: a 0 to 10 to -10 to 0 degree wobble, a scale up to 1.3 and back
     * on both axes, then the same two again. AnimatorSet.setDuration applies to its children, so
     * each wobble lasts 500 ms and each scale step 1000 ms, 3000 ms in total.
     */
    private void resignAnim(View resign) {
        ObjectAnimator rotationAnimLeft = ObjectAnimator.ofFloat(resign, "rotation", 0f, 10f, -10f,
                0f);
        rotationAnimLeft.setDuration(500);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(resign, "scaleX",
                1f, 1.3f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(resign, "scaleY",
                1f, 1.3f, 1f);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(scaleXAnim, scaleYAnim);
        animSetXY.setDuration(1000);

        ObjectAnimator rotationAnimLeftRight = ObjectAnimator.ofFloat(resign, "rotation", 0f, 10f, -10f,
                0f);
        rotationAnimLeftRight.setDuration(500);
        ObjectAnimator scaleXAnimRight = ObjectAnimator.ofFloat(resign, "scaleX",
                1f, 1.3f, 1f);
        ObjectAnimator scaleYAnimRight = ObjectAnimator.ofFloat(resign, "scaleY",
                1f, 1.3f, 1f);
        AnimatorSet animSetXYRight = new AnimatorSet();
        animSetXYRight.playTogether(scaleXAnimRight, scaleYAnimRight);
        animSetXYRight.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(rotationAnimLeft, animSetXY,rotationAnimLeftRight,animSetXYRight);
        animatorSet.start();

    }
}
