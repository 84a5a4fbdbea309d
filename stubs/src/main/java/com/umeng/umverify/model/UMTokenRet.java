/* Stand-in for Umeng one-click login (com.umeng.umverify): no carrier service is reached; one-click login reports it is not available. */
package com.umeng.umverify.model;

/** A token result as the SDK hands it over in JSON: {"code":..,"msg":..,"token":..}. */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
