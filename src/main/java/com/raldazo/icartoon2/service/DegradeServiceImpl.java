/*
 * Handles ARouter routes that found no target by reading extras from the lost postcard and acting
 * on activities that are already open. A "read_down" action opens the catalog dialog in download
 * mode over the reading screen and stops there. Otherwise an "index" extra finishes every other
 * activity and switches the main activity's tab, and a "shareCode" extra is handed to the main
 * activity. Both paths find the main activity by scanning a copy of the app's activity stack. Any
 * Throwable is printed and swallowed, so a bad postcard never reaches the caller.
 */
package com.raldazo.icartoon2.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.detail.DetailHeaper.KMHDetailCatalogDialog;

import java.util.ArrayList;
import java.util.List;

public class DegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        try {
            Bundle bundle = postcard.getExtras();
            String action = bundle.containsKey("action") ? bundle.getString("action") : "";
            // This check comes first and returns early, so with this action any index or shareCode
            // extra is ignored.
            if ("read_down".equals(action)) {
                showReadDown(context);
                return;
            }
            if (bundle.containsKey("index")) {
                goToMainActivity(bundle.getInt("index"));
            }
             // This is not an else branch, so one postcard can both jump to a tab and deliver a
             // share code.
             if (bundle.containsKey("shareCode")) {
                 String code = bundle.getString("shareCode");
                List<Activity> activityStack  = App.getInstance().getAppCallBack().getActivityStack();
                List<Activity> list = new ArrayList<>();
                // The loop runs over a snapshot, so changes to the app's stack while it runs do
                // not affect the iteration.
                list.addAll(activityStack);
                KMHMainActivity mainActivity = null;
                for (Activity activity : list) {
                    if (activity instanceof KMHMainActivity) {
                        mainActivity = (KMHMainActivity) activity;
                        // Only the first main activity in stack order receives the code.
                        break;
                    }
                }
                if (mainActivity != null && !mainActivity.isFinishing())
                    mainActivity.setShareCode(code);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();        }
    }


    /**
     * Maps the index, finishes every activity in the stack except KMHMainActivity instances, and
     * then selects the mapped tab. For example, index 0 selects tab 2 and index 5 stays 5.
     */
    public void goToMainActivity(int index){
        final int fragmentIndex;
        // indexes 0 and 2 are swapped, any other index is used as it is
        switch (index){
            case 0:
                fragmentIndex = 2;
                break;
            case 1:
                fragmentIndex = 1;
                break;
            case 2:
                fragmentIndex = 0;
                break;
            default:
                fragmentIndex = index;
                break;
        }
        List<Activity> activityStack  = App.getInstance().getAppCallBack().getActivityStack();
        List<Activity> list = new ArrayList<>();
        list.addAll(activityStack);

        KMHMainActivity mainActivity = null;
        for (Activity activity : list) {
            if (activity instanceof KMHMainActivity) {
                mainActivity = (KMHMainActivity) activity;
                // This uses continue rather than break because every other activity still has to
                // be finished; if several main activities are present, the last one in the stack
                // is kept for the tab switch.
                continue;
            }
            activity.finish();
        }

        // When there is no live main activity, the other activities have still been finished, but
        // no tab is selected.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.setCurrentItem(fragmentIndex);
        }
    }
    /**
     * Does nothing unless the context is a ReadActivity whose comic is already loaded.
     */
    private void showReadDown(Context context){
        if(!(context instanceof ReadActivity))return;
        ReadActivity readActivity = (ReadActivity) context;
        if(readActivity.getComicBean() == null)return;
        KMHDetailCatalogDialog dialog = new KMHDetailCatalogDialog(readActivity,true);
        dialog.setReadDown(true);
        dialog.setData(readActivity.getComicBean());
        // The dialog reuses the read screen's download service, and a download click shows that
        // screen's in-progress view, whatever type is passed.
        dialog.setService(readActivity.getReadDownLoadHelper().getService());
        dialog.setOnDownClickListener(new KMHDetailCatalogDialog.OnDownClickListener() {
            @Override
            public void onDown(int type) {
                readActivity.getReadDownLoadHelper().showDowningView();
            }
        });
        dialog.show();
    }

    /**
     * Nothing is prepared here; every lookup happens inside onLost.
     */
    @Override
    public void init(Context context) {
    }
}
