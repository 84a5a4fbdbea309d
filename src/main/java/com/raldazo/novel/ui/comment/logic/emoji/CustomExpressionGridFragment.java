/*
 * Shows one page of up to 8 custom GIF emojis in a 4-column grid. A tapped emoji is inserted into
 * the host's comment field as an image span that stands for a "{emoji:name/index}" token. The page
 * data comes only from the argument bundle built by newInstance(). Clicks look up the edit field
 * in the host activity by id, and they also forward the span when the host is the community
 * article editor.
 */
package com.raldazo.novel.ui.comment.logic.emoji;

import android.graphics.Bitmap;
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
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.ui.adapter.CustomExpressionGridAdapter;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;

import java.io.IOException;

public class CustomExpressionGridFragment extends BaseFragment {
    /**
     * Page data read in initView(); the adapter is given its emoji list without a null check, so
     * the arguments must carry it.
     */
    EmojiDataBean beans;

    public static CustomExpressionGridFragment newInstance(EmojiDataBean beans) {
        CustomExpressionGridFragment fragment = new CustomExpressionGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    CustomExpressionGridAdapter adapter;
    @BindView(R2.id.recycler)
    RecyclerViewEmpty recycler;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_custom_expression_grid);
        Bundle bundle = getArguments();
        if(bundle!=null){
            beans = (EmojiDataBean) bundle.getSerializable("intent_bean");
        }
        // The same 10-dimension spacing is used for the vertical and horizontal dividers, the left
        // padding and the extra item height.
        int padding = (int) getResources().getDimension(R.dimen.dimen_10);
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 4));
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(0)
                .size(padding).build());
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0)
                .size(padding).build());
        recycler.setPadding(padding, 0, 0, 0);
        recycler.addItemDecoration(new CanItemDecoration().setHeight(padding));
        adapter = new CustomExpressionGridAdapter(recycler, context);
        adapter.setList(beans.emojilist);
        recycler.setAdapter(adapter);
        adapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                try {
                    // The field is looked up in the host activity rather than in this fragment, so
                    // any host whose layout has cyan_edit receives the text.
                    EditText editText = (EditText) context.findViewById(R.id.cyan_edit);
                    EmojiBean bean = adapter.getItem(position);
                    // For a bean with count 3 and name n, the token is "{emoji:n/3}"; this text,
                    // not the image, counts toward the limit.
                    String message = "{emoji:" + bean.name + "/" + bean.count + "}";
                    // Rejects the tap when the current length plus the token would go over 1000
                    // characters; a field of 995 characters with a 12-character token is refused.
                    if (editText != null && editText.length() + message.length() > 1000) {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 1000));
                        return;
                    }
                    //表情显示
                    SimpleDraweeView iv = (SimpleDraweeView) view;
                    iv.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                    iv.setDrawingCacheEnabled(false);
                    SpannableString ss = FaceConversionUtil.addEdtFace(context, bitmap, message);
                    //输入框输入
                    if (editText != null)
                        editText.getText().insert(editText.getSelectionStart(), ss);
                    if (context instanceof CommunityArticleEditActivity) {
                        ((CommunityArticleEditActivity) context).appendSpannableString(ss);
                    }
                } catch (IOException e) {
                    // On an IOException from the block, the trace is printed and nothing is
                    // inserted.
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
