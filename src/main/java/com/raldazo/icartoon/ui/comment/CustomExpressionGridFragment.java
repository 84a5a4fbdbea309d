/*
 * Shows one page of custom gif emojis in a 4-column grid and inserts a tapped emoji into the
 * host's text inputs. The page data arrives from newInstance as an EmojiDataBean. On each tap it
 * builds the code "{emoji:name/number}", copies the tapped image view into a bitmap, and has
 * FaceConversionUtil turn both into a spannable. That span goes into the host activity's cyan_edit
 * field if one exists, and also to the community article or share-image activity when the host is
 * one of those.
 */
package com.raldazo.icartoon.ui.comment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.ui.adapter.CustomExpressionGridAdapter;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;

import java.io.IOException;

public class CustomExpressionGridFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    /**
     * Must come from the arguments set by newInstance; if it is null, the setList call in initView
     * fails.
     */
    EmojiDataBean beans;
    CustomExpressionGridAdapter adapter;

    public static CustomExpressionGridFragment newInstance(EmojiDataBean bean) {

        CustomExpressionGridFragment fragment = new CustomExpressionGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        setContentView(R.layout.fragment_custom_expression_grid);

        if (getArguments() != null) {
            beans = (EmojiDataBean) getArguments().getSerializable("intent_bean");

        }
        // One 10dp dimension, converted to pixels, is reused for the column gaps, the row gaps,
        // the left padding and the CanItemDecoration height, so the grid spacing stays even.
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
        // Only left padding is set, which evens out the first column against the divider gaps
        // between columns.
        recycler.setPadding(px, 0, 0, 0);
        recycler.addItemDecoration(new CanItemDecoration().setHeight(px));
        adapter = new CustomExpressionGridAdapter(recycler, context);

        adapter.setList(beans.emojilist);
        recycler.setAdapter(adapter);

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);

                try {
                    // Looked up in the host activity rather than in this fragment; it is null when
                    // the host has no comment box.
                    EditText et = (EditText) context.findViewById(R.id.cyan_edit);

                    EmojiBean bean = adapter.getItem(position);
                    // An entry with count 5 becomes "{emoji:" + its name + "/5}".
                    String emojiCode = "{emoji:" + bean.name + "/" + bean.count + "}";
                    if (et != null) {
                        int len = emojiCode.length();
                        len += et.length();
                        // The limit covers existing text plus the new code. For example, 490
                        // characters of text plus a 14-character code is 504, so a toast is shown
                        // and nothing is inserted, not even into the community activities below.
                        // The check runs only when the comment box exists.
                        if (len > 500) {

                            PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
                            return;
                        }


                    }
                    // Render the tapped emoji view into a bitmap for the inline span
                    SimpleDraweeView draweeView = (SimpleDraweeView) view;
                    // The drawing cache is enabled only long enough to copy it into a new bitmap,
                    // and the copy is taken before the cache is turned off.
                    draweeView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(draweeView.getDrawingCache());
                    draweeView.setDrawingCacheEnabled(false);
                    SpannableString spannableString = FaceConversionUtil.addEdtFace(context, bitmap, emojiCode);
                    if (et != null) {
                        et.getText().insert(et.getSelectionStart(), spannableString);


                    }
                    // These calls are not exclusive with the insertion above; a host that has both
                    // the comment box and one of these activity types receives the span twice.
                    if (context instanceof CommunityArticleEditActivity) {
                        ((CommunityArticleEditActivity) context).appendSpannableString(spannableString);
                    }

                    if (context instanceof CommunityShareImageActivity) {
                        ((CommunityShareImageActivity) context).appendSpannableString(spannableString);
                    }
                } catch (IOException e) {
                    // Only IOException is caught here, so it is only logged; any other exception
                    // from the tap propagates.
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
