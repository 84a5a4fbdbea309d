/*
 * Serializable login profile: nickname, sex, signature, avatar, uid, union and open ids, login
 * type, two auth codes, access token, a creator flag and a device id. It is filled either through
 * the all-argument constructor or field by field after the empty constructor.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SDKBean implements Serializable{
    private static final long serialVersionUID = -7618166735381363838L;
    public SDKBean(){}
    /**
     * The arguments are positional and mostly strings, so their order matters: ismkxq comes after
     * commentAuthCode, then deviceId, with access_token last.
     */
    public SDKBean(String name, int sex, String signature, String avatar, String uid, String unionid, String type, String openid, String authcode, String commentAuthCode, int ismkxq, String deviceId, String access_token){
        this.name = name;
        this.sex = sex;
        this.signature = signature;
        this.avatar = avatar;
        this.uid = uid;
        this.unionid = unionid;
        this.type = type;
        this.openid = openid;
        this.authcode = authcode;
        this.commentAuthCode = commentAuthCode;
        this.ismkxq = ismkxq;
        this.deviceId = deviceId;
        this.access_token = access_token;
    }

    public String name;//昵称
    public int sex;//用户性别0：女，1：男
    public String signature;//描述
    public String avatar;//头像地址
    public String uid;//用户uid
    public String unionid;//微信登录必填
    public String type;//登录类型
    public String openid;//微信，qq登录必传
    public String authcode;//该字段不用填
    public String commentAuthCode;

    public String access_token;
    public int ismkxq;//漫客栈直接用户值 0 普通用户，1 创作者
    public String deviceId;
}
