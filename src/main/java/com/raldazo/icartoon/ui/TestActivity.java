/*
 * Fills a vertical list with 90 rows numbered 1 to 90, each with a click listener that does
 * nothing.
 */
package com.raldazo.icartoon.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试
 */

public class TestActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManager(context));

        List<String> mData = new ArrayList<>();

        // Builds the strings "0" through "89"; only their count matters, because rows show the
        // position, not the string.
        for (int i = 0; i < 90; i++) {
            mData.add(String.valueOf(i));
        }

        CanRVAdapter<String> canRVAdapter = new CanRVAdapter<String>(recycler, R.layout.item_area_code, mData) {

            @Override
            protected void setView(CanHolderHelper holderHelper, final int position, final String bean) {
                // The label is position + 1, so the row for "0" reads "1" and the last row reads
                // "90".
                holderHelper.setText(R.id.text_area, String.valueOf(position + 1));

                // Rows are clickable but the handler takes no action.
                holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            @Override
            protected void setItemListener(CanHolderHelper holderHelper) {
            }
        };

        recycler.setAdapter(canRVAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }


}
