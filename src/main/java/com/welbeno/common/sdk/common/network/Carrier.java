/*
 * A closed set of mobile carrier constants, since the constructor is private. Each is an anonymous
 * subclass that overrides toString with its label and carries a numeric code, with 99 for UNKNOWN.
 */
package com.welbeno.common.sdk.common.network;

public class Carrier {
    public static final Carrier UNKNOWN = new Carrier(99){
        @Override public String toString() { return "UNKNOWN"; }
    };
    public static final Carrier CMCC = new Carrier(1){
        @Override public String toString() { return "CMCC"; }
    }; //中国移动
    public static final Carrier TELECOM = new Carrier(2){
        @Override public String toString() { return "TELECOM"; }
    }; //中国电信
    public static final Carrier UNICOM = new Carrier(3){
        @Override public String toString() { return "UNICOM"; }
    }; //中国联通

    private int code;

    private Carrier(int code){
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
