/*
 * Shows community search results: each row has the name with the key highlighted, the intro,
 * formatted follower and post counts, a cover and a join or leave button. Leaving goes through a
 * confirm dialog and joining is sent at once. Both send requests through one CircleLogicCenter
 * and, on success, flip the bean's IsFocus and isLocalState on the UI thread and rebind the whole
 * list. The image domain and size suffix are read from the current user bean once, at
 * construction. The hosting context must be a BaseActivity, since it is cast both in the
 * constructor and for the dialogs.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 小社区列表-adapter
 */
public class KindSearchCircleAdapter extends CanRVAdapter<CommunityStarBean> {

    /**
     * Stays null until setSearchKey is called; setView tests it with TextUtils.isEmpty, so null
     * and "" both mean no highlighting. Changing it does not refresh rows already on screen.
     */
    private String searchKey;
    private String imageLimit = "";
    private String imageDomin = "";
    /**
     * Built from mContext, so every join and exit request from this adapter goes through this one
     * instance.
     */
    private CircleLogicCenter mCircleLogicCenter;
    private BaseActivity baseAct;

    public KindSearchCircleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_kind_search_circle);
        // Without community data on the user bean, the image domain and limit stay "".
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
        mCircleLogicCenter = new CircleLogicCenter(mContext);
        // Throws ClassCastException if the RecyclerView's context is not a BaseActivity; the
        // reference is used to check isFinishing and to post request results to the UI thread.
        baseAct = (BaseActivity) mContext;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void setView(final CanHolderHelper helper, int position, final CommunityStarBean bean) {
        // A null entry returns early, leaving the recycled row showing whatever it last displayed.
        if (bean == null) return;

        // Only the first row shows the section title; rows are recycled, so both branches set the
        // visibility explicitly.
        if (position == 0) {
            helper.setVisibility(R.id.tv_title, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_title, View.GONE);
        }

        // hightSearchKey has no empty check of its own, so this guard is its precondition; a
        // quoted empty key would match at every position.
        if (!TextUtils.isEmpty(searchKey)) {
            SpannableString spanName = hightSearchKey(new SpannableString(bean.Name));
            helper.setText(R.id.tv_circle_name, spanName);
        } else {
            helper.setText(R.id.tv_circle_name, bean.Name);
        }
        helper.setText(R.id.tv_circle_desc, bean.Intro);

        // FocusNum and SatelliteNum are turned into display strings by Utils.getStringByLongNumber
        // before they fill the format strings.
        String user_count_str = Utils.getStringByLongNumber(bean.FocusNum);
        String article_count_str = Utils.getStringByLongNumber(bean.SatelliteNum);
        helper.setText(R.id.tv_user_count, mContext.getString(R.string.community_user_count_up, user_count_str));
        helper.setText(R.id.tv_article_count, mContext.getString(R.string.community_article_count1, article_count_str));

        Button btn_join = (Button) helper.getView(R.id.btn_join_star);
        // A followed circle shows the selected "followed" button only when that state was set from
        // this list (isLocalState). A circle already followed when loaded gets an invisible button
        // that still takes its space. Unfollowed circles always show the join button.
        if (1 == bean.IsFocus) {
            if (bean.isLocalState) {
                btn_join.setSelected(true);
                btn_join.setText(R.string.msg_community_follow);
                btn_join.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                btn_join.setVisibility(View.VISIBLE);
            } else {
                btn_join.setVisibility(View.INVISIBLE);
            }
        } else {
            btn_join.setSelected(false);
            btn_join.setText(R.string.msg_community_follow_remind);
            btn_join.setTextColor(mContext.getResources().getColor(R.color.themeWhite));
            btn_join.setVisibility(View.VISIBLE);
        }

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_circle_cover);
        // The URL is domain + image path + limit suffix; with no community data both parts are "",
        // so the raw Image value is used as is.
        Utils.setDraweeImage(simpleDraweeView, imageDomin + bean.Image + imageLimit, 0, 0, true);

        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // IsFocus is read at click time, so after a successful join the same button leads
                // to the leave confirmation instead.
                if (bean.IsFocus == 1) {
                    exitCircleConfirm(bean);
                } else {
                    joinCircle(bean);
                }
            }
        });

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                //小社区详情
                CircleDetailActivity.startActivity(mContext, bean.Id);
            }
        });
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {
    }

    //关键字高亮显示
    private SpannableString hightSearchKey(SpannableString item_name) {
        // The caller guarantees a non-empty searchKey. The key is quoted, so it matches literally
        // and case-insensitively, e.g. "ab" in "xABab" colors [1,3) and [3,5).
        String itemString = item_name.toString();
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(itemString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            item_name.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return item_name;
    }

    /**
     * 取消关注确认弹窗
     */
    private void exitCircleConfirm(final CommunityStarBean item) {
        // The platform check selects the message text and the negative-button label, and only this
        // branch sets a custom positive-button color. In both dialogs only the positive button
        // calls exitCircle; the negative one has no listener.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                            exitCircle(item);
                        }
                    })
                    .setNegativeButton(R.string.user_info_think_more, true, null)
                    .show();
        } else {
            new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                            exitCircle(item);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null)
                    .show();
        }
    }

    //退出社区
    private void exitCircle(final CommunityStarBean item) {
        // The request carries the circle id and name; the bean and the list change only in the
        // server callback, not here.
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(item.Id);
        request.addName(item.Name);
        mCircleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object response) {
                // Results are dropped once the activity is finishing; otherwise the bean update
                // and notifyDataSetChanged are posted to the UI thread.
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // IsFocus 0 with isLocalState true makes setView show the join button
                            // again, and a toast confirms the unfollow.
                            item.IsFocus = 0;
                            item.isLocalState = true;
                            notifyDataSetChanged();
                            PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        }
                    });
                }

            }

            @Override
            public void onFailed(int errCode) {
                // Every error code gets the same network-error toast. The bean is left unchanged,
                // so the button keeps its previous state.
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

    //加入社区
    private void joinCircle(final CommunityStarBean item) {
        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(item.Id);
        request.addName(item.Name);
        mCircleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object response) {
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // IsFocus 1 plus isLocalState true makes setView show the selected
                            // followed button instead of hiding it; unlike exit, no toast is shown
                            // on success.
                            item.IsFocus = 1;
                            item.isLocalState = true;
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errCode) {
                // On failure IsFocus stays 0, and only the network-error toast is shown.
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }
}
