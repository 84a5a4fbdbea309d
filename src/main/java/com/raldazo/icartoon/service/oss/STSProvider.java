/*
 * Supplies the OSS client's signing credentials by returning the federation token stored in the
 * shared OSSParam, or null when no parameter object was given.
 */
package com.raldazo.icartoon.service.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.raldazo.icartoon.service.oss.param.OSSParam;

public class STSProvider extends OSSFederationCredentialProvider {

    private OSSParam mParam;
    public STSProvider(OSSParam param){
        mParam = param;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        if(mParam == null){
            return null;
        }
        return mParam.getToken();
    }
}
