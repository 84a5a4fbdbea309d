package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ImMsgBodyBean extends BaseModel implements Serializable {

    public static final String NAME = "ImMsgBodyBean";
    public long _id;            //本地数据库排序的ID key
    public long create_time;    //消息 创建时间
    public String msg;          // 消息内容
    public int wifi;            // 设备的网络状态 wifi 非wifi
    public long uid;            // 当前用户ID
    public String type;         // 消息类型 文字  图片
    public int version;         // 版本控制
    public long from_uid;       //发送者ID
    public long id;             // 消息ID
    public long to_uid;         // 接受者ID
    public int status;          //状态 失败 还是发送成功
    public int ret;             //结果
    public int platform;        //平台（ 谁发的消息） android ios
    public int if_offical;      //是否是官方发的小编
    public int productlineid;   //产品线Id
    public String action;
    public String random_id;      // 发送时候的唯一标识 传到服务器返回
    public String content;        //  返回json渲染html的 数据
    public String imageLocal;
    public int postionType;         //区分我与他 的类型 Right= 0;Left= 1;;Center = 2; 时间分隔
    public int sendStatus;          //发送状态  发送中，发送失败 发送成功
    public boolean isDeleteHide; //本地记录是否删除  已经删除 true
    public int readStatus ;     // 针对与自己 阅读状态 0 1；针对对方 0已读1未读
    public int unReadNum;       //未读数量


    /**
     * Returns the other party for the current uid. With uid 5, from 5 and to 9 gives 9, and from 9
     * and to 5 also gives 9. The result is 0 when uid is neither side.
     */
    public Long getContactsId(){
        if (uid == from_uid){
            return to_uid;
        }else if (uid == to_uid){
            return from_uid;
        }
        return 0L;
    }

    /**
     * True when uid is the sender, and also when uid is neither sender nor receiver. False only
     * when uid is the receiver and not the sender.
     */
    public boolean isSendMsg(){
        if (uid == from_uid){//发送人是自己
            return true;
        }else if (uid == to_uid){
            return false;
        }
        return true;
    }
}
