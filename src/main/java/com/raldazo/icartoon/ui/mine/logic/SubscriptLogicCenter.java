/*
 * Fetches the app's module marks from the getappmodulemark endpoint and passes them, keyed by
 * integer module id, to a caller-supplied callback. The activity given at construction only serves
 * to drop results once it is finishing, so neither callback method runs for a closing screen. Bad
 * status or unreadable data is reported as -1, and network failure as the HTTP code.
 */
package com.raldazo.icartoon.ui.mine.logic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SubscriptBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.HashMap;

public class SubscriptLogicCenter {
    /**
     * Owning screen; results that arrive after it starts finishing are discarded without calling
     * the callback.
     */
    private BaseActivity context;

    public SubscriptLogicCenter(BaseActivity context) {
        this.context = context;
    }

    public void getAppModuleMark(final SubscriptCallback<HashMap<Integer, SubscriptBean>> callback) {
        String client_version = PhoneHelper.getInstance().getVersion();
        String channel = Utils.getUmengChannel(App.getInstance());
        // Sends cache type 0 and a query of client version, the fixed client type android and the
        // channel from Utils.getUmengChannel.
        CanOkHttp.getInstance()
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getappmodulemark"))
                .add("client-version", client_version)
                .add("client-type", "android")
                .add("client-channel", channel)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    // The data must be a JSON object whose keys parse as integers,
                                    // so {"1":{...}} gives a map with key 1; a null result or a
                                    // parse exception reports -1.
                                    HashMap<Integer, SubscriptBean> subscriptBeans = JSON.parseObject(resultBean.data, new TypeReference<HashMap<Integer, SubscriptBean>>() {
                                    });
                                    if (subscriptBeans != null) {
                                        callback.onSuccess(subscriptBeans);
                                    } else {
                                        callback.onFailed(-1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailed(-1);
                                }
                            }else{
                                // A missing envelope or any non-zero status is also reported as
                                // -1, the same as a parse failure.
                                callback.onFailed(-1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errCode, String err) {
                        if (context != null && !context.isFinishing()) {
                            // Passes the HTTP status code rather than the -1 used for bad
                            // responses above.
                            callback.onFailed(httpCode);
                        }
                    }
                });
    }

    /**
     * A concrete class with empty methods, so callers override only the outcome they need.
     */
    public static class SubscriptCallback<T> {

        public void onSuccess(T data) {

        }

        public void onFailed(int code) {

        }
    }

}
