/*
 * Shows one page of text emoticons in a 4-column grid spaced like the custom emoji grid. The page
 * arrives from newInstance as an EmoticonsBean. A tapped emoticon is appended as plain text to the
 * host activity's cyan_edit box, and also to the community article or share-image activity when
 * the host is one of those.
 */
package com.raldazo.icartoon.ui.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.ui.adapter.EmoticonsExpressionAdapter;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;

public class EmoticonsExpressionFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    /**
     * Must come from the arguments set by newInstance; if it is null, the setList call in initView
     * fails.
     */
    EmoticonsBean bean;
    EmoticonsExpressionAdapter adapter;

    public static EmoticonsExpressionFragment newInstance(EmoticonsBean bean) {

        EmoticonsExpressionFragment fragment = new EmoticonsExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        // Reuses the custom emoji grid layout, so it finds its list under the same recycler id.
        setContentView(R.layout.fragment_custom_expression_grid);

        if (getArguments() != null) {
            bean = (EmoticonsBean) getArguments().getSerializable("intent_bean");

        }
        // One 10dp dimension, converted to pixels, sets the column gaps, the row gaps, the left
        // padding and the CanItemDecoration height.
        int px = (int) getResources().getDimension(R.dimen.dimen_10);
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 4));
        recycler.addItemDecoration(new VerticalDividerItemDecoration
                .Builder(context)
                .color(Color.TRANSPARENT)
                .size(px)
                .build());
        recycler.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(context)
                .color(Color.TRANSPARENT)
                .size(px)
                .build());
        recycler.setPadding(px, 0, 0, 0);
        recycler.addItemDecoration(new CanItemDecoration().setHeight(px));
        adapter = new EmoticonsExpressionAdapter(recycler, context);

        adapter.setList(bean.emoticons);
        recycler.setAdapter(adapter);

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);

                try {
                    // Looked up in the host activity; it is null when the host has no comment box.
                    EditText et = (EditText) context.findViewById(R.id.cyan_edit);

                    String msg = adapter.getItem(position);
                    if (et != null) {
                        // Appends at the end of the text rather than at the cursor. Unlike gif
                        // emojis, no 500-character limit is checked here.
                        et.append(msg);
                    }
                    if (context instanceof CommunityArticleEditActivity) {
                        ((CommunityArticleEditActivity) context).appendString(msg);
                    }

                    if (context instanceof CommunityShareImageActivity) {
                        ((CommunityShareImageActivity) context).appendString(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }
}
