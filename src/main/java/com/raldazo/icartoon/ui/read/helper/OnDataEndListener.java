package com.raldazo.icartoon.ui.read.helper;

import com.raldazo.icartoon.model.ReadBean;

import java.util.List;

/**获取阅读数据回调**/
public class OnDataEndListener {
    /**返回成功**/
    public void onDataSuccess(List<ReadBean> data){}
    /**返回失败**/
    public void onDataFail(int errorStatus){}
}
