/*
 * Transparent activity whose job is to obtain the external storage write permission. initView
 * hands off to the dispatcher, which calls back phoneState, permissionDenied, neverAsk or
 * showRationale. When the permission is granted, it posts an Intent with the action ReadQRSavePic
 * on the default EventBus for a subscriber to handle. Every grant or denial ends with the activity
 * finishing itself.
 */
package com.raldazo.icartoon.ui.set;

import android.content.Intent;
import android.os.Bundle;

import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class PremissionsActivity extends SwipeBackActivity {

    /**
     * 储存权限允许的情况
     */
    void phoneState() {
        EventBus.getDefault().post(new Intent("ReadQRSavePic"));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can route it to phoneState, neverAsk or
        // permissionDenied.
        PremissionsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }

    void showRationale(PermissionRequest request) {
        // Asks for the permission again straight away, without showing an explanation first.
        request.proceed();
    }

    /**
     * 储存权限拒绝的情况
     */
    void permissionDenied() {
        PhoneHelper.getInstance().show("获取图片权限失败！");
        finish();
    }

    /**
     * Called when a denial comes with the rationale flag false, which the dispatcher treats as
     * "don't ask again". It shows the same message and finishes, as a plain denial does.
     */
    void neverAsk() {
        PhoneHelper.getInstance().show("获取图片权限失败！");
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        PremissionsActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
    }
}
