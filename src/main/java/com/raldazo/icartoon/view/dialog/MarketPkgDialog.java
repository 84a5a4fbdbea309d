/*
 * Shows a sheet listing app stores in a three-column grid. Tapping an entry opens this app's store
 * page in that store, closes the sheet and then notifies an optional OnGoToMarkets callback. The
 * layout is picked by platform before binding, and the list passed to the constructor goes
 * straight to the adapter.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.PlatformBean;

import java.util.List;

public class MarketPkgDialog extends BaseAppCompatDialog {

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    public interface OnGoToMarkets {
        void onGoTo();
    }

    /**
     * Optional; if it is left null, a tap still opens the store and dismisses.
     */
    private OnGoToMarkets onGoToMarkets;

    public MarketPkgDialog setOnGoToMarkets(OnGoToMarkets onGoToMarkets) {
        this.onGoToMarkets = onGoToMarkets;
        return this;
    }

    public MarketPkgDialog(Context context, List<MarketPkgBean> bgBeans) {
        super(context, R.style.sheetDialog_Normal_Light);
        // Uses the default layout unless PlatformBean reports one of two platforms; each variant
        // must still contain a view with id recycler, which binding requires.
        int id = R.layout.dialog_market_pkg;
        if (PlatformBean.isKmh()) {
            id = R.layout.dialog_market_pkg_kmh;
        } else if (PlatformBean.isIym()) {
            id = R.layout.dialog_market_pkg_iym;
        }
        View view = LayoutInflater.from(getContext()).inflate(id, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        recycler.setLayoutManager(new GridLayoutManagerFix(context, 3));

        CanRVAdapter<MarketPkgBean> adapter = new CanRVAdapter<MarketPkgBean>(recycler, R.layout.item_market_pkg) {
            @Override
            protected void setItemListener(CanHolderHelper viewHolder) {
            }


            @Override
            protected void setView(CanHolderHelper holderHelper, int type, final MarketPkgBean bean) {
                holderHelper.setImageDrawable(R.id.iv_market, bean.pkgIcon);
                holderHelper.setText(R.id.tv_market, bean.name);
                holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // launchAppDetail catches its own failures, so the sheet is dismissed and
                        // the callback fires even if no store could be opened.
                        launchAppDetail(MarketPkgDialog.this.getContext().getPackageName(), bean.pkgName);
                        MarketPkgDialog.this.dismiss();
                        if (onGoToMarkets != null) {
                            onGoToMarkets.onGoTo();
                        }
                    }
                });
            }
        };

        recycler.setAdapter(adapter);
        adapter.setList(bgBeans);
    }

    private void launchAppDetail(String packageName, String marketPkg) {
        try {
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
