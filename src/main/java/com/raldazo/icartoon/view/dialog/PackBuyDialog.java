/*
 * Bottom-aligned purchase dialog that offers a fixed set of six pack choices in a three-column
 * grid. The constructor inflates the layout and binds the recycler view. It then sets the window
 * to full width at the bottom with a transparent background, and last fills the grid. That order
 * matters, because init uses the bound recycler view.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PackBuySelectBean;
import com.raldazo.icartoon.ui.adapter.PackBuySelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class PackBuyDialog extends BaseAppCompatDialog {
    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty mRecyclerView;

    /**
     * The activity passed in; the grid's layout manager uses getContext() instead.
     */
    private final Activity mContext;

    public PackBuyDialog(Activity context) {
        super(context, R.style.DialogTheme);

        mContext = context;
        // Inflated without a parent, so the window attributes below set the final width.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_pack_buy, null);
        setContentView(view);
        // Must run before init(), otherwise mRecyclerView would still be null when the adapter is
        // attached.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        // Window settings are skipped when there is no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//底部
            // Removing the decor padding lets the content reach both screen edges at MATCH_PARENT
            // width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height follows the content, so the dialog grows with the number of grid rows.
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(attrs);
        }

        init();
    }

    private void init() {
        // Six fixed entries: the first three have discount 0, and "100话", "剩余15话" and "自定义" have
        // 0.8. With three columns they fill two rows.
        List<PackBuySelectBean> mList = new ArrayList<>();
        PackBuySelectBean bean = new PackBuySelectBean();
        bean.discount = 0;
        bean.desc = "10话";
        PackBuySelectBean bean1 = new PackBuySelectBean();
        bean1.discount = 0;
        bean1.desc = "30话";
        PackBuySelectBean bean2 = new PackBuySelectBean();
        bean2.discount = 0;
        bean2.desc = "50话";
        PackBuySelectBean bean3 = new PackBuySelectBean();
        bean3.discount = 0.8d;
        bean3.desc = "100话";
        PackBuySelectBean bean4 = new PackBuySelectBean();
        bean4.discount = 0.8d;
        bean4.desc = "剩余15话";
        PackBuySelectBean bean5 = new PackBuySelectBean();
        bean5.discount = 0.8d;
        bean5.desc = "自定义";
        mList.add(bean);
        mList.add(bean1);
        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean4);
        mList.add(bean5);

        // The adapter takes the recycler view itself, then the layout manager is set before it is
        // attached.
        PackBuySelectAdapter adapter = new PackBuySelectAdapter(mRecyclerView);
        GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The list is handed over after setAdapter, so the grid fills as soon as the data arrives.
        adapter.setList(mList);
        adapter.setOnPackItemClickListener(new PackBuySelectAdapter.OnPackItemClickListener() {
            @Override
            public void onItemClick(PackBuySelectBean model) {

            }
        });
    }

}
