/*
 * Presents a list of ComicTypeNew tags in a four-column grid inside a sheet-styled dialog. Tapping
 * a tag whose id is non-empty opens DetailChannelActivity with that tag's id, name and key, and
 * every tap dismisses the dialog. When the host activity is a KMHDetailActivity, the tap is also
 * reported through its sendUmengOnEvent before the new screen is started.
 */
package com.raldazo.icartoon2.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.model.ComicTypeNew;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import java.util.List;

public class KMHDetailTagDialog extends BaseAppCompatDialog {

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    Activity activity;

    public KMHDetailTagDialog(Activity context, List<ComicTypeNew> list) {
        super(context, R.style.sheetDialog_Normal_Light);
        activity = context;
        // Inflation uses the dialog's own context, while the grid and the navigation use the
        // passed Activity.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kmh_dialog_detailtag, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Four spans per row, so for example 10 tags fill rows of 4, 4 and 2.
        recycler.setLayoutManager(new GridLayoutManagerFix(context, 4));
        CanRVAdapter<ComicTypeNew> adapter = new CanRVAdapter<ComicTypeNew>(recycler, R.layout.kmh_item_dialog_detail_tag) {
            @Override
            protected void setView(CanHolderHelper helper, final int position, final ComicTypeNew bean) {
                helper.setText(R.id.tv_tag, bean.name);
                // The listener is set again each time a row is bound, replacing the previous one,
                // so it refers to that row's current bean.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag with an empty id only closes the dialog; no activity is started.
                        if (!TextUtils.isEmpty(bean.id)) {
                            if (activity instanceof KMHDetailActivity) {
                                ((KMHDetailActivity) activity).sendUmengOnEvent("漫画类型", v);
                            }
                            DetailChannelActivity.startActivity(context, bean.id, bean.name, bean.key);
                        }
                        dismiss();
                    }
                });
            }

            // Left empty because each row's click is wired in setView.
            @Override
            protected void setItemListener(CanHolderHelper holder) {

            }
        };
        recycler.setAdapter(adapter);
        adapter.setList(list);
    }

}
