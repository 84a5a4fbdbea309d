/*
 * Lists downloaded games and lets the user delete a chosen subset of them. initView registers the
 * adapter on App, and onDestroy drops that reference. The toolbar icon puts the adapter into a
 * manage mode with a bottom bar. In that mode, the select-all and delete buttons edit the
 * adapter's selection set, while the adapter's onCheckAll callback keeps the button labels and the
 * selectAll flag in step. Deleting removes each chosen game from the shared download map, its
 * file, its database row and its preference entry, then reloads the list; onResume refreshes each
 * tracked download's installed flag from the package manager.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.downpic.SecureHashUtil;
import com.canyinghao.canokhttp.util.CanPreferenceUtil;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.adapter.GameDownLoadAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class GameDownLoadActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;

    GameDownLoadAdapter adapter;

    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_select)
    FrameLayout flSelect;

    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.fl_del)
    FrameLayout flDel;
    /**
     * Mirrors whether everything is selected; only the onCheckAll callback and deleteSelect assign
     * it, and the select-all button reads it to pick the toggle direction.
     */
    boolean selectAll;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_game_downlod);
        // Binding must follow setContentView, because the generated binding looks views up under
        // the window's decor view.
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new GameDownLoadAdapter(recycler);
        toolBar.setTextCenter(R.string.game_down);
        toolBar.setImageRight(R.mipmap.icon_delete_book);
        // On the Kmh platform the plain delete icon set just above is replaced by a copy tinted
        // with the primary color.
        if (PlatformBean.isKmh()) {
            Drawable d = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_delete_book), getResources().getColor(R.color.colorPrimary));
            toolBar.setImageRight(d);
        }
        recycler.setAdapter(adapter);
        // With loadingView as the empty view, it takes the place of the list whenever the adapter
        // has no rows.
        recycler.setEmptyView(loadingView);
        // Shows progress, asks the adapter to reload through notifyList, then sets the empty-state
        // text the loading view shows when no rows exist.
        loadingView.setProgress(true, false, "");
        App.getInstance().gameDownLoadAdapter = adapter;
        adapter.notifyList();
        loadingView.setProgress(false, false, Html.fromHtml(context.getString(R.string.game_down_empty)));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, manage mode is not entered and only a prompt is shown.
                if (adapter.getItemCount()==0){
                    PhoneHelper.getInstance().show("请先下载游戏哦！");
                    return;
                }
                // Turns the right-hand text into a compact "complete" button anchored at the
                // toolbar's end, 7dp from the edge with 5dp padding, and hides the icon so only
                // one of the two shows.
                toolBar.tv_right.setText(R.string.complete);
                toolBar.tv_right.setTextSize(10);
                toolBar.tv_right.setBackgroundResource(R.drawable.shape_complete_bg);
                toolBar.tv_right.setVisibility(View.VISIBLE);
                Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(7);
                toolBar.tv_right.setLayoutParams(layoutParams);
                v.setVisibility(View.GONE);
                int padding = PhoneHelper.getInstance().dp2Px(5);
                toolBar.tv_right.setPadding(padding, padding, padding, padding);
                // Manage mode is set before the full redraw so every row is rebound in the new
                // mode.
                adapter.setManager(true);
                adapter.notifyDataSetChanged();
                llBottom.setVisibility(View.VISIBLE);
            }
        });
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves manage mode by restoring the icon and hiding the complete button and
                // bottom bar; the selection set is left as it is.
                toolBar.iv_right.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                adapter.setManager(false);
                adapter.notifyDataSetChanged();
                llBottom.setVisibility(View.GONE);
            }
        });
        adapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int childTotalSelect, boolean flag, boolean isParentChecked) {
                // With 3 selected children the delete label becomes the delete string followed by
                // "(3)"; with 0 it is the plain delete string.
                if (childTotalSelect > 0) {
                    tvDel.setText(getString(R.string.opr_delete)+"(" + childTotalSelect + ")");
                } else {
                    tvDel.setText(R.string.opr_delete);
                }

                if (flag) {
                    tvSelect.setText(R.string.cancel_select);
                } else {
                    tvSelect.setText(R.string.select_all);
                }
                selectAll = flag;
            }
        });
    }


    @OnClick({R.id.fl_select, R.id.fl_del})
    public void click(final View v) {
        int i = v.getId();
        if (i == R.id.fl_select) {
              // Flattens the grouped child lists into one list so every item is selected or
              // deselected at once. The direction is the inverse of selectAll, which this method
              // does not change itself.
              List<List<GameDownLoadBean>> childList = adapter.getChildList();
            List<GameDownLoadBean> list = new ArrayList<>();
            for (List<GameDownLoadBean> childList1 : childList) {
                list.addAll(childList1);
            }
            dealWithChecked(!selectAll, list);
            // Redraws only when rows exist so checkboxes show the new selection.
            if (recycler != null && adapter != null && adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        } else if (i == R.id.fl_del) {
            final Set<GameDownLoadBean> selectSet = adapter.getSelectSet();
            // An empty selection shows a dialog with a single close button and deletes nothing.
            if (selectSet.isEmpty()) {
                new CustomDialog.Builder(context).setMessage(R.string.game_down_no_select).setSingleButton(R.string.close, true, null).show();
                return;
            }
            // Deletion runs only from the positive button, on the set captured above.
            new CustomDialog.Builder(context).setMessage(R.string.game_down_select).setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int position, CharSequence positionText, boolean[] isChecke) {
                    deleteSelect(selectSet);
                }
            }).setNegativeButton(R.string.opr_cancel, true, null).show();

        }
    }

    /**
     * For each selected game, drops its entry from the shared download map keyed by url, passes
     * the url as tag to cancelCallByTag, deletes the file at its path (an error is printed and the
     * loop continues), deletes its database row and removes the preference stored under the hashed
     * url; then reloads the list and resets selection state and labels.
     */
    private void deleteSelect(Set<GameDownLoadBean> gameInfoList) {

        for (GameDownLoadBean gameInfo : gameInfoList) {
            if (App.getInstance().downLoadBeanMap.containsKey(gameInfo.url)){
                App.getInstance().downLoadBeanMap.remove(gameInfo.url);
            }
            CanCallManager.cancelCallByTag(gameInfo.url);
            try {
                FileHelper.getInstance().delFile(gameInfo.path);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            DBHelper.deleteItem(gameInfo,false);
            CanPreferenceUtil.remove(secureHashKey(gameInfo.url),context);
        }
        adapter.notifyList();
        // Clears the set passed in, which from click is the set returned by
        // adapter.getSelectSet().
        gameInfoList.clear();
        tvDel.setText(R.string.opr_delete);
        tvSelect.setText(R.string.select_all);
        selectAll=false;
        // When no games remain, leaves manage mode the same way the complete button does.
        if (adapter.getItemCount() == 0) {
            toolBar.iv_right.setVisibility(View.VISIBLE);
            toolBar.tv_right.setVisibility(View.GONE);
            adapter.setManager(false);
            adapter.notifyDataSetChanged();
            llBottom.setVisibility(View.GONE);
        }
    }
    /**
     * Adds every bean in list to the adapter's selection set when isChecked is true, otherwise
     * removes each; beans already in or already out stay so. It does not redraw, so callers notify
     * the adapter.
     */
    public  void dealWithChecked(boolean isChecked, List<GameDownLoadBean> list) {
         Set<GameDownLoadBean> selectSet = adapter.getSelectSet();
        if (isChecked) {
            for (GameDownLoadBean bean : list) {
                if (!selectSet.contains(bean)) {
                    selectSet.add(bean);
                }
            }

        } else {
            for (GameDownLoadBean bean : list) {
                if (selectSet.contains(bean)) {
                    selectSet.remove(bean);
                }
            }

        }

    }
    @Override
    protected void onDestroy() {
        // Drops the App-wide adapter reference set in initView.
        App.getInstance().gameDownLoadAdapter = null;
        super.onDestroy();
    }
    /**
     * Returns the Base64 SHA-1 digest of the url's UTF-8 bytes, the key removed from preferences
     * in deleteSelect. The raw url is the fallback if encoding throws, which a standard Java
     * runtime never does for UTF-8. A null url throws NullPointerException from getBytes.
     */
    public static String secureHashKey(String url) {
        String key;
        try {
            key = SecureHashUtil.makeSHA1HashBase64(url.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            key = url;
        }
        return key;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Only downloads in the shared map are refreshed; with none, installed packages are
            // not queried.
            Collection<GameDownLoadBean> values = App.getInstance().downLoadBeanMap.values();

            if (!values.isEmpty()){
                List<String> packageNames = new ArrayList<>();
                PackageManager packageManager = context.getPackageManager();// 获得PackageManager对象
                // Flag 0 asks for basic package info only; a bean whose packageName appears in the
                // collected names gets isAppInstalled true, any other gets false.
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                if (installedPackages != null) {
                    for (int i = 0; i < installedPackages.size(); i++) {
                        String packageName = installedPackages.get(i).packageName;
                        packageNames.add(packageName);
                    }
                }
                for (GameDownLoadBean gameDownLoadBean : values) {
                    gameDownLoadBean.isAppInstalled = packageNames.contains(gameDownLoadBean.packageName);
                }
                adapter.notifyDataSetChanged();
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }
}
