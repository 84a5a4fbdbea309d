// Stand-in for canokhttp's downpic OnDownPicListener (library not served).
package com.canyinghao.canokhttp.downpic;

public interface OnDownPicListener {

    void onSuccess(String filePath, long size);

    void onFail(String errorMsg);
}
