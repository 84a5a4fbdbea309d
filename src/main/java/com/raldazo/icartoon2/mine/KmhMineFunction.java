/*
 * Serializable record for one function entry: a display name, image resource id, tip flag with its
 * tip text, a description, a numeric type id and a string type. The TYPE_ constants supply string
 * values for functionType, though nothing here checks that it holds one of them.
 */
package com.raldazo.icartoon2.mine;

import java.io.Serializable;

public class KmhMineFunction implements Serializable {

    public static final String TYPE_TASK_CENTER = "type_task";
    public static final String TYPE_TASK_PACKAGE = "type_package";
    public static final String TYPE_CHECK_IN = "type_check_in";
    public static final String TYPE_AWARD_CENTER = "type_award";
    public static final String TYPE_EXCHANGE_GIFT = "type_exchange_gift";
    public static final String TYPE_RECHARGE_CENTER = "type_recharge";
    public static final String TYPE_REDEEM_CODE = "type_redeem_code";
    public static final String TYPE_NOVEL_CENTER = "type_novel";
    public static final String TYPE_GAME_CENTER = "type_game";
    public static final String TYPE_MESSAGE = "type_message";

    public String functionName;
    public int functionImageResId;
    public boolean functionTips;
    public int functionTypeId;
    public String functionTipDesc;
    public String functionDesc;
    public String functionType;
}
