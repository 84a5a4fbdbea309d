/*
 * Shows a list of support records handed over by the caller. startActivity packs a serializable
 * SupportRecordBean into the intent under "intent_bean", and initData unpacks it before
 * requestData passes the bean and its list to the adapter. requestData fills the adapter only if
 * initView has already created it. Opening plays a zoom-in and finishing plays the matching
 * zoom-out.
 */
package com.raldazo.icartoon.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.SupportRecordBean;
import com.raldazo.icartoon.ui.adapter.SupportRecordMoreAdapter;

public class SupportRecordMoreActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SupportRecordMoreAdapter adapter;
    private SupportRecordBean recordBean;


    /**
     * Any Throwable from building or starting the intent is printed and swallowed, so the caller
     * gets no signal when the screen fails to open.
     */
    public static void startActivity(Activity mContext, SupportRecordBean data) {
        try {
            Intent intent = new Intent(mContext , SupportRecordMoreActivity.class);
            // The key must match the one read in initData, and the bean must be Serializable to
            // travel through the intent.
            intent.putExtra("intent_bean" ,data);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.zoom_in ,R.anim.fade_out);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_support_record_more);
        ButterKnife.bind(this);
        adapter = new SupportRecordMoreAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra, recordBean stays null.
        if(getIntent() != null && getIntent().hasExtra("intent_bean")){
            recordBean = (SupportRecordBean) getIntent().getSerializableExtra("intent_bean");
        }
        requestData();
    }

    private void requestData() {
        // With no user bean the adapter is never filled, so the list stays empty.
        if(App.getInstance().getUserBean() == null){
            return;
        }
        if(adapter != null) {
            adapter.setRecordBean(recordBean);
            // recordBean is dereferenced here, so the caller must have supplied it through the
            // intent.
            adapter.setList(recordBean.list);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        finish();
    }

    /**
     * Overriding finish makes every exit, including the close button and back press, play the
     * fade-in and zoom-out pair that reverses the opening animation.
     */
    @Override
    public void finish() {
        super.finish();
        context.overridePendingTransition(R.anim.fade_in ,R.anim.zoom_out);
    }
}
