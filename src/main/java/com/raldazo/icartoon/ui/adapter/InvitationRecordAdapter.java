/*
 * Binds invitation campaign records into a RecyclerView list. Each row shows the campaign name
 * and, on every bind, rebuilds a vertical stack of child entries from log_list, one per invited
 * phone number. Each entry masks the number, shows its update time and a status text, and shows
 * either a strategy link (pending) or a failure-reason area (failed). Taps on those are forwarded,
 * with the row position, to the OnClickListeners set through setOnClickListeners; with none set
 * they do nothing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.InvitationRecordBean;
import com.raldazo.icartoon.utils.Utils;

public class InvitationRecordAdapter extends CanRVAdapter<InvitationRecordBean> {

    private OnClickListeners mOnClickListeners;

    public void setOnClickListeners(OnClickListeners mOnClickListeners) {
        this.mOnClickListeners = mOnClickListeners;
    }

    public InvitationRecordAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_invitation_record);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final InvitationRecordBean bean) {

        holderHelper.getTextView(R.id.tv_title).setText(bean.act_name);
        LinearLayout linearLayout = (LinearLayout) holderHelper.getView(R.id.item_content);
        // Entries added by the previous bind of this recycled row are removed first; otherwise
        // they would pile up on each bind.
        linearLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());

        // A null or empty log_list leaves the row with only its title.
        if (bean.log_list != null && bean.log_list.size() > 0){

            for (int i = 0; i < bean.log_list.size(); i++) {

                final InvitationRecordBean.LogList logList = bean.log_list.get(i);
                final View view = inflater.inflate(R.layout.item_invitation_record_layout, null);
                TextView tv_phone = view.findViewById(R.id.tv_phone);
                TextView tv_time = view.findViewById(R.id.tv_time);
                TextView tv_status = view.findViewById(R.id.tv_status);
                TextView tv_strategy = view.findViewById(R.id.tv_strategy);
                LinearLayout ll_fail = view.findViewById(R.id.ll_fail);

                if (!TextUtils.isEmpty(logList.mobile)){
                    // Keeps the first three characters and characters 8 to 11, e.g. "13812345678"
                    // shows as "138****5678"; a non-empty number must be at least 11 characters
                    // long.
                    String phone = logList.mobile.substring(0,3) + "****" + logList.mobile.substring(7,11);
                    tv_phone.setText(phone);
                }

                tv_time.setText(DateHelper.getInstance().getTimeString16(logList.updated_time));

                // A status other than 0, 1 or 2 leaves the status text and both visibilities as
                // inflated.
                if (logList.status == 0){//0:待确认

                    tv_strategy.setVisibility(View.VISIBLE);
                    ll_fail.setVisibility(View.GONE);
                    tv_status.setText("邀请中");

                }else if (logList.status == 1){//1:成功

                    tv_strategy.setVisibility(View.GONE);
                    ll_fail.setVisibility(View.GONE);
                    tv_status.setText("邀请成功");

                }else if (logList.status == 2){//2:失败

                    tv_strategy.setVisibility(View.GONE);
                    ll_fail.setVisibility(View.VISIBLE);
                    tv_status.setText("邀请失败");

                }

                // Forwards the entry's own act_id together with the row position, not a row-level
                // id.
                tv_strategy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utils.noMultiClick(v);
                        if (mOnClickListeners != null)
                            mOnClickListeners.onStrategyClick(position,logList.act_id);

                    }
                });
                // Forwards this entry's iv_reason view rather than the tapped area, together with
                // the row position.
                ll_fail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utils.noMultiClick(v);
                        if (mOnClickListeners != null)
                            mOnClickListeners.onFailReasonClick(view.findViewById(R.id.iv_reason),position);

                    }
                });

                linearLayout.addView(view);
            }

        }

    }

    /**
     * No child ids are registered with the base adapter; the listeners set in setView handle all
     * taps.
     */
    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }

    public interface OnClickListeners{

        void onItemClick(int position);
        void onStrategyClick(int position, int activity_id);//邀请攻略
        void onFailReasonClick(View view, int position);//失败原因

    }
}
