/*
 * Shows one page of up to 12 text emoticons in a 4-column grid, using the same layout as the
 * custom emoji page. A tapped emoticon is appended as plain text to the host activity's cyan_edit
 * field, if there is one. It is also passed to the community article editor when that is the host.
 * The page data comes from the argument bundle built by newInstance().
 */
package com.raldazo.novel.ui.comment.logic.emoji;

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
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.ui.adapter.EmoticonsExpressionAdapter;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;

public class EmoticonsExpressionFragment extends BaseFragment {
    /**
     * Page data read in initView(); its emoticon list is given to the adapter unchecked, so the
     * arguments must carry it.
     */
    EmoticonsBean bean;

    /**
     * Stores the page under "intent_bean", the key that initView() reads back.
     */
    public static EmoticonsExpressionFragment newInstance(EmoticonsBean beans) {
        EmoticonsExpressionFragment fragment = new EmoticonsExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    EmoticonsExpressionAdapter adapter;
    @BindView(R2.id.recycler)
    RecyclerViewEmpty recycler;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_custom_expression_grid);
        Bundle bundle = getArguments();
        if(bundle!=null){
            bean = (EmoticonsBean) bundle.getSerializable("intent_bean");
        }
        int padding = (int) getResources().getDimension(R.dimen.dimen_10);
        // The spacing setup matches the custom emoji grid: 4 columns and 10-dimension gaps and
        // padding.
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 4));
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(0)
                .size(padding).build());
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0)
                .size(padding).build());
        recycler.setPadding(padding, 0, 0, 0);
        recycler.addItemDecoration(new CanItemDecoration().setHeight(padding));
        adapter = new EmoticonsExpressionAdapter(recycler, context);
        adapter.setList(bean.emoticons);
        recycler.setAdapter(adapter);
        adapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                try {
                    // Found through the host activity, as on the custom emoji page, so any host
                    // with cyan_edit receives the text.
                    EditText editText = (EditText) context.findViewById(R.id.cyan_edit);
                    String emoticons = adapter.getItem(position);
                    if (editText != null) {
                        // Appends to the end of the text rather than inserting at the cursor, and
                        // applies no length limit here, unlike the custom emoji page.
                        editText.append(emoticons);
                    }
                    if(context instanceof CommunityArticleEditActivity)
                        ((CommunityArticleEditActivity) context).appendString(emoticons);
                }catch (Exception e){
                    // Any exception thrown while handling the tap is printed, and the tap is
                    // dropped.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
