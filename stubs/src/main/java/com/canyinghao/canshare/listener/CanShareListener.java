// Stand-in for canshare's listener.CanShareListener (library not served): a ShareListener whose
// optional callbacks do nothing.
package com.canyinghao.canshare.listener;

public abstract class CanShareListener implements ShareListener {

    @Override
    public void onNoInstall(int type, String message) {
    }

    @Override
    public void onWeiXinLogin(String code) {
    }
}
