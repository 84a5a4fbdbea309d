/*
 * Shows a five-star rating sheet for one game and posts the chosen score to the server. Tapping a
 * star updates count and redraws the star icons. Tapping the action text dismisses the dialog and
 * calls actionScore, which sends the user's identity, gameId and count through CanOkHttp. Server
 * results appear as PhoneHelper toasts, and a status of 0 also fires the optional
 * OnScoreSuccessListener. Both callback paths check that the hosting activity is still alive
 * before touching its progress dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 游戏评分
 */
public class GameScoreDialog extends BaseAppCompatDialog implements View.OnClickListener {

    /**
     * Host activity that owns the progress dialog and tags the request; the constructor casts the
     * context, so passing a Context that is not a BaseActivity throws ClassCastException.
     */
    private final BaseActivity mActivity;
    private TextView tvAction, tvCancel;
    private ImageView ib1, ib2, ib3, ib4, ib5;
    /**
     * Score sent as pingfen, from 1 to 5; it stays 5 if the user submits without tapping a star.
     */
    private int count = 5;

    /**
     * Game identifier passed in by the caller and sent unchanged as game_id.
     */
    private String gameId;

    public GameScoreDialog(Context context, String gameId) {
        super(context, R.style.sheetDialog_Normal_Light);
        this.gameId = gameId;
        this.mActivity = (BaseActivity) context;
        // The layout is inflated with no parent and only later set as the content view, so the
        // star views are looked up on this local view rather than on the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_score, null);
        tvAction = (TextView) view.findViewById(R.id.tv_action);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        ib1 = (ImageView) view.findViewById(R.id.ib_1);
        ib2 = (ImageView) view.findViewById(R.id.ib_2);
        ib3 = (ImageView) view.findViewById(R.id.ib_3);
        ib4 = (ImageView) view.findViewById(R.id.ib_4);
        ib5 = (ImageView) view.findViewById(R.id.ib_5);


        // Only the first star is set full here; no click case ever sets it empty, so it shows full
        // for every score.
        ib1.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
        ib1.setOnClickListener(this);
        ib2.setOnClickListener(this);
        ib3.setOnClickListener(this);
        ib4.setOnClickListener(this);
        ib5.setOnClickListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Submitting dismisses the sheet at once, so the result reaches the user only through
        // toasts and the listener when the request returns.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiRequestClick(v);
                dismiss();
                // The current user comes from the App singleton; its openid and type fields, and
                // the id derived by Utils.getUserId, go into the request.
                UserBean userBean = App.getInstance().getUserBean();

                actionScore(userBean);
            }
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }

    private OnScoreSuccessListener onScoreSuccessListener;

    /**
     * Returns this so the call can be chained, for example new GameScoreDialog(activity,
     * id).setOnScoreSuccessListener(l).show().
     */
    public GameScoreDialog setOnScoreSuccessListener(OnScoreSuccessListener onScoreSuccessListener) {
        this.onScoreSuccessListener = onScoreSuccessListener;
        return this;
    }

    /**
     * Callback for the host, invoked only when the server answers with status 0.
     */
    public interface OnScoreSuccessListener {
        void onScoreSuccessCallBack();
    }


    /**
     * Each star sets count to its position, fills the stars up to it and empties the rest; for
     * example tapping the third star gives count 3, fills stars 2 and 3, empties 4 and 5, and
     * leaves star 1 full.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_1:
                count = 1;
                ib1.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                break;
            case R.id.ib_2:
                count = 2;
                ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                break;
            case R.id.ib_3:
                count = 3;
                ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                break;
            case R.id.ib_4:
                count = 4;
                ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_empty);
                break;
            case R.id.ib_5:
                count = 5;
                ib2.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib3.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib4.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                ib5.setImageResource(R.mipmap.ic_comic_detail_score_yellow_full);
                break;
        }
    }

    /**
     * Skips showing while the activity is finishing, and any Throwable raised by super.show() is
     * printed instead of crashing the host.
     */
    @Override
    public void show() {
        if (null != mActivity && !mActivity.isFinishing()) {
            try {
                super.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the activity's progress dialog, then posts the score form; both callbacks cancel that
     * progress dialog only if the activity is still alive.
     */
    private void actionScore(UserBean userBean) {
        mActivity.showProgressDialog("");


        CanOkHttp.getInstance()
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("myuid", Utils.getUserId(userBean))
                .add("game_id", gameId)
                .add("pingfen", String.valueOf(count))
                .url(Utils.getInterfaceApi("addpingfen_game"))
                .setTag(mActivity)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        if (null != mActivity && !mActivity.isFinishing()) {
                            mActivity.cancelProgressDialog();
                            // Utils.getResultBean turns the raw response into status and msg;
                            // status 0 means the score was accepted.
                            ResultBean bean = Utils.getResultBean(response);

                            //评分成功
                            if (bean.status == 0) {
                                PhoneHelper.getInstance().show(R.string.success_score);

                                if (null != onScoreSuccessListener) {
                                    onScoreSuccessListener.onScoreSuccessCallBack();
                                }
                            } else {
                                // A non-empty server message is shown in preference to the generic
                                // fail_score text.
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    PhoneHelper.getInstance().show(bean.msg);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.fail_score);
                                }
                            }

                            if (bean.status == 1) {
                                if (mActivity instanceof DetailActivity) {
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int status, String msg) {
                        if (null != mActivity && !mActivity.isFinishing()) {
                            mActivity.cancelProgressDialog();
                            // A failure of type 2 shows the network error text; every other
                            // failure type shows fail_score.
                            if (type == 2) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                PhoneHelper.getInstance().show(R.string.fail_score);
                            }

                        }
                    }
                });


    }

}
