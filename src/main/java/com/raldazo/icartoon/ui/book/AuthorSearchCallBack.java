/*
 * Handles the author-search response for KindSearchNewActivity. It parses the outer ResultBean
 * and, only when its status is 0, parses its data as AuthorSearchData. It stores the result on the
 * shared BookSearchNewBean and continues the activity's chain through getStarsData. A failure
 * skips parsing but continues the chain in the same way.
 */
package com.raldazo.icartoon.ui.book;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.model.AuthorSearchData;
import com.raldazo.icartoon.model.BookSearchNewBean;
import com.raldazo.icartoon.model.ResultBean;

class AuthorSearchCallBack extends CanSimpleCallBack {

    final KindSearchNewActivity activity;
    final BookSearchNewBean dataBean;
    final boolean isRefresh;

    AuthorSearchCallBack(KindSearchNewActivity activity, BookSearchNewBean dataBean, boolean isRefresh) {
        this.activity = activity;
        this.dataBean = dataBean;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object result) {
        // Stops here once the activity's context is gone or finishing, so no further request in
        // the chain starts for a closing screen.
        if (activity.context == null || activity.context.isFinishing()) {
            return;
        }
        ResultBean resultBean = null;
        try {
            resultBean = JSON.parseObject(result.toString(), ResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AuthorSearchData authorSearchData = null;
        if (resultBean != null && resultBean.status == 0) {
            try {
                authorSearchData = JSON.parseObject(resultBean.data, AuthorSearchData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Set even when parsing failed or the status was non-zero, which leaves authorList null in
        // those cases.
        dataBean.authorList = authorSearchData;
        activity.getStarsData(isRefresh, dataBean);
    }

    @Override
    public void onFailure(int code, int errorCode, String message) {
        if (activity.context == null || activity.context.isFinishing()) {
            return;
        }
        // The bean keeps whatever authorList it already had, because nothing is assigned on
        // failure.
        activity.getStarsData(isRefresh, dataBean);
    }
}
