/*
 * A dialog for picking the colour of a mark title and, when there is no title yet, typing one.
 * setCurrentColor stores the colour (default 333333), tints the preview and rebuilds the swatch
 * list: the default colour first, then the satellite_color entries from the user's cached config,
 * with the current one preselected. Tapping a swatch reaches onColor through the adapter, which
 * updates selectBean and the preview. The OK button passes the chosen bean and title to
 * OnMarkUseListener only when the choice differs from the current colour. A Builder chains the
 * setters and shows the dialog through showManager.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.MarkTitleBean;
import com.raldazo.icartoon.ui.adapter.MarkTitleAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;

import java.util.ArrayList;
import java.util.List;

public class MarkTitleDialog extends CanBaseDialog implements MarkTitleAdapter.OnColorListener {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    /**
     * Switches between colour-only mode, where the title text is shown, and edit mode, where the
     * text field is shown; it also decides whether OK needs a title.
     */
    private boolean hasTitle;//是否有抬头
    /**
     * Hex colour without '#', never empty after setCurrentColor; OK refuses a choice equal to it.
     */
    private String currentColor;//现在的颜色
    private List<MarkTitleBean> list;
    /**
     * Swatch that OK will use; it stays null if no list entry matches the current colour and
     * nothing is tapped, which makes OK do nothing.
     */
    private MarkTitleBean selectBean;
    private MarkTitleAdapter adapter;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.et_edit)
    DraweeEditView etEdit;
    private OnMarkUseListener onMarkUseListener;

    public MarkTitleDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mark_title, null);
        setContentView(view);
        ButterKnife.bind(this);
        // 0: horizontal orientation
        recycler.setLayoutManager(new LinearLayoutManagerFix(mContext, 0, false));
        // Transparent divider gives a fixed gap of dimen_28 between swatches instead of a visible
        // line.
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_28))
                .build());
        adapter = new MarkTitleAdapter(recycler);
        recycler.setAdapter(adapter);
        adapter.setOnColorListener(this);

        etEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toast fires when the text reaches exactly 25 characters, so one that jumps past
                // 25 in a single change shows no hint.
                if (s.length() == 25) {
                    PhoneHelper.getInstance().show(R.string.community_title_edt_hint);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //更新数据
    private void initData() {
        // Builds a fresh list each call, so calling setCurrentColor again does not duplicate
        // swatches.
        list = new ArrayList<>();
        MarkTitleBean markTitleBean = new MarkTitleBean();
        markTitleBean.color = "333333";
        // Default swatch is selected when the current colour is empty or 333333; a later config
        // entry with the same value would take selectBean after it.
        if (TextUtils.isEmpty(currentColor) || currentColor.equals(markTitleBean.color)) {
            markTitleBean.isSelect = true;
            selectBean = markTitleBean;
        }
        list.add(markTitleBean);
        ACache aCache = Utils.getUserACache(mContext);
        if (aCache != null) {
            ConfigBean configBean = (ConfigBean) aCache.getAsObject("config");
            // With no cache or no cached config, the list holds only the default swatch.
            if (configBean != null) for (String s : configBean.satellite_color) {
                MarkTitleBean bean = new MarkTitleBean();
                bean.color = s;
                if (bean.color.equals(currentColor)) {
                    bean.isSelect = true;
                    selectBean = bean;
                }
                list.add(bean);
            }
        }
        // Parsing must happen before the adapter gets the list, because the swatches and onColor
        // read colorInt.
        transformColor();
        adapter.setList(list);

    }

    //将字符串颜色转为整形颜色
    private void transformColor() {
        // Adds '#' to each stored hex, so "ff0000" becomes red; a value Color.parseColor rejects
        // falls back to #333333.
        for (MarkTitleBean bean : list) {
            try {
                bean.colorInt = Color.parseColor("#" + bean.color);
            } catch (Exception e) {
                e.printStackTrace();
                bean.colorInt = Color.parseColor("#333333");
            }
        }
    }

    /**
     * Touches bound views, so it only works once the content has been bound.
     */
    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
        if (hasTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            tvTop.setText(R.string.prop_mark_title_choose_color);
        } else {
            tvTitle.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            tvTop.setText(R.string.prop_mark_title_edit_title);
        }
    }

    public void setCurrentColor(String currentColor) {
        // Empty input maps to 333333, matching the default swatch.
        if (TextUtils.isEmpty(currentColor)) {
            this.currentColor = "333333";
        } else {
            this.currentColor = currentColor;
        }
        // A bad hex leaves the text colours unchanged, but the list is still rebuilt.
        try {
            tvTitle.setTextColor(Color.parseColor("#" + this.currentColor));
            etEdit.setTextColor(Color.parseColor("#" + this.currentColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilding here keeps the preselected swatch in step with the colour just set.
        initData();
    }

    @Override
    public void onColor(MarkTitleBean markTitleBean) {
        this.selectBean = markTitleBean;
        tvTitle.setTextColor(markTitleBean.colorInt);
        etEdit.setTextColor(markTitleBean.colorInt);

    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
        if (selectBean == null) return;
        if (hasTitle) {
            if (selectBean.color.equals(currentColor)) {
                PhoneHelper.getInstance().show(R.string.mark_title_use_current_color);
            } else {
                // Without a listener the dialog stays open and nothing is reported.
                if (onMarkUseListener != null) {
                    onMarkUseListener.onMarkUse(selectBean, "");
                    dismiss();
                }
            }
        } else {
            String title = etEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                PhoneHelper.getInstance().show(R.string.mark_title_use_tip_edit_title);
            } else if (selectBean.color.equals(currentColor)) {
                PhoneHelper.getInstance().show(R.string.mark_title_use_current_color);
            } else {
                if (onMarkUseListener != null) {
                    onMarkUseListener.onMarkUse(selectBean, title);
                    dismiss();
                }
            }
        }


    }

    public void setOnMarkUseListener(OnMarkUseListener onMarkUseListener) {
        this.onMarkUseListener = onMarkUseListener;
    }

    public interface OnMarkUseListener {
        void onMarkUse(MarkTitleBean markTitleBean, String title);

    }

    /**
     * Setters run on the new instance right away, so the order setHasTitle, setCurrentColor,
     * listener, show works, and show returns the dialog.
     */
    public static class Builder {
        private MarkTitleDialog dialog;

        public Builder(Activity activity) {
            dialog = new MarkTitleDialog(activity);
        }

        public Builder setHasTitle(boolean hasTitle) {
            dialog.setHasTitle(hasTitle);
            return this;
        }

        public Builder setCurrentColor(String color) {
            dialog.setCurrentColor(color);
            return this;
        }

        public MarkTitleDialog.Builder setOnMarkUseListener(OnMarkUseListener listener) {
            dialog.setOnMarkUseListener(listener);
            return this;
        }

        public MarkTitleDialog show() {
            dialog.showManager();
            return dialog;
        }
    }

}
