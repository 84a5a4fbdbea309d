/*
 * Serializable model of one chat contact row, filled from a message by setValues. setValues copies
 * the message's fields and builds contentSpannable, the display text for a list preview. A
 * per-contact map of stranger user records lets getStrangerUserinfo resolve a uid, and it falls
 * back to the contact's own user.
 */
package com.raldazo.icartoon.ui.im.model;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.utils.FaceConversionUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 消息联系人bean
 */
public class ImMsgContactsBean implements Serializable {

    public long contactsId;                         //联系人id
    public CommentUserBean user;                    //发送者信息
    public int if_offical;                           //是否是官方
    public String msg;                             //聊天消息
    public Spanned contentSpannable;                //聊天文本消息
    public int count;                               //未读数量
    public long create_time;                        //发消息时间
    public String action;                           //动作
    public String type;                             //消息类型(text/image)
    public String content;                          //消息内容
    public boolean is_disturb;                      //是否免打扰
    public int sendStatus;                          //发送状态
    public ImMsgBodyBean firstMsgBean;              //取值用的消息

    public List<ImMsgBodyBean> msgBeans;            //聊天消息集合
    public List<ImMsgContactsBean> strangerResult;  //陌生人列表

    /**
     * Keyed by CommentUserBean.Uid and created on the first add, so it is null until a stranger is
     * added.
     */
    private HashMap<String, CommentUserBean> userHashMap;
    /**
     * 给字段赋值
     */
    public void setValues(ImMsgBodyBean imMsgBodyBean) {
        // A null message leaves every field unchanged.
        if (imMsgBodyBean != null) {
            msg = imMsgBodyBean.msg;
            sendStatus = imMsgBodyBean.sendStatus;
            content = imMsgBodyBean.content;
            //赋值显示内容
            String type = TextUtils.isEmpty(imMsgBodyBean.type) ? "text" : imMsgBodyBean.type;
            // An empty or null type counts as text here, so only "image" gets the fixed image
            // label; every other type goes through expression parsing.
            switch (type) {
                case "image":
                    contentSpannable = new SpannableString("[图片]");
                    break;
                default:
                // Cleared first so that a failed parse below cannot leave the previous message's
                // text in place.
                contentSpannable = null;
                try {
                    contentSpannable = FaceConversionUtil.getExpressionString(imMsgBodyBean.content, App.getInstance().getBaseContext(), true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Fallback order is parsed expression text, then msg rendered as HTML, then the
                // fixed "[消息]" placeholder, so contentSpannable is never empty on this branch.
                if (TextUtils.isEmpty(contentSpannable) && !TextUtils.isEmpty(msg))
                    contentSpannable = Html.fromHtml(msg);
                if (TextUtils.isEmpty(contentSpannable))
                    contentSpannable = new SpannableString("[消息]");
                break;
            }
            // Copies the raw type, which may be empty, not the "text" default chosen above.
            this.type = imMsgBodyBean.type;
            create_time = imMsgBodyBean.create_time;
            action = imMsgBodyBean.action;
            if_offical = imMsgBodyBean.if_offical;
            this.firstMsgBean = imMsgBodyBean;
        }
    }

    public void addStrangerUserHashMap(CommentUserBean bean){
        if(bean==null)return;
        if(userHashMap==null)userHashMap=new HashMap<>();
        // A second bean with the same Uid replaces the first.
        userHashMap.put(bean.Uid,bean);
    }

    public CommentUserBean getStrangerUserinfo(String uid){
        // The stranger map is checked before the contact's own user, so an entry there wins for
        // the same uid.
        if(userHashMap!=null&&userHashMap.containsKey(uid))return userHashMap.get(uid);
        if(user!=null&&uid.equals(user.Uid))return user;
        return null;
    }

}
