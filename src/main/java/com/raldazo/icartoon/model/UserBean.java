/*
 * Holds a logged-in user's profile, counters, signing data and subscription-card fields as one
 * serializable bean. fastjson @JSONField annotations map server keys such as Cgold or Ulevel onto
 * differently named fields. The methods read only the card fields. Each free-read card has an
 * is_card_* flag that is tested against 1 for active, 0 in the expired branches and below 0 in the
 * never-opened branches, plus matching *_days and card_* values. getDetailFreeCardStates and
 * getCardFreeReadBean turn these into display beans, checking cards in the fixed order supreme,
 * black, platinum, gold. getCardTimesCount picks the highest active multiplier card.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.novel.model.FreeCardStateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserBean implements Serializable {
    /**
     * Fixed so that Java serialization of a stored UserBean keeps matching this class; changing
     * the value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2710832853827122209L;
    public boolean isUpgrade;//用于做等级升级
    public String deviceid;
    public String Uid;//uid
    public String Uname;//用户名
    /**
     * 用户等级 0：普通会员  1：活跃会员  2：忠实会员  3：铜牌会员  4：VIP会员
     */
    public int Utype;
    /**
     * fastjson's name attribute applies to both parsing and output, so the JSON key stays Ulevel
     * while code uses user_level.
     */
    @JSONField(name = "Ulevel")
    public int user_level;//用户等级
    public String Umail;//邮箱
    public int Usex;//性别-1保密，0女，1男
    public long Uviptime;//到期时间(unix时间戳，精确到s)。
    public long Ubirthday;//出生日期(unix时间戳)
    public String Uregip;//注册ip
    public long Uregtime;//注册时间(unix时间戳，精确到s)。
    public String Usign;//个性签名
    /**
     * The JSON key Cexp fills the long field CexpUp, and the key oldCexp fills the int field named
     * Cexp, so field names and keys do not line up here.
     */
    @JSONField(name = "Cexp")
    public long CexpUp;//经验值，作为升级的对比(只进不退)
    @JSONField(name = "oldCexp")
    public int Cexp;//经验值(此可能会变为负数，显示使用)
    public int Cactive;//活跃度
    @JSONField(name = "Cgold")
    public int goldnum;//金币
    @JSONField(name = "Cfocus")
    public int follow;//个人关注
    @JSONField(name = "Cfans")
    public int fans;//粉丝
    @JSONField(name = "Cticket")
    public int monthTicket;//月票
    @JSONField(name = "recommend")
    public int recommendTicket;//推荐票

    public String Utag_ids;//用于获取标签
    public String Uareacode;//注册地areacode

    public int limitcollect;//率先体验
    public int is_comment_picture;//是否允许在评论中发表图片  1.允许；其他为不允许
    public int isvip;//是否vip用户
    public int ismkxq;//是否米卡星球
    public String newactimg;//活动图片地址
    public long vipoverday;//过期
    public int coins;
    public int diamonds;
    public int recharge_diamonds;//会员充值的新番币
    public long logintime;
    public int book_num;
    public int limitbook;

    public String type;//登录方式
    public String openid;
    public String access_token;//请使用这个access_token
    public String accessToken;
    public int isnewuser;//是否新用户
    public int limitfocus;//率先关注

    public Limit limit;
    public int view_keywords;//详情顶部广告位是否显示   0隐藏(默认),   1显示   （搜索关键词）
    public long nextlevelexp;//下一个级别的经验
    public AuthData task_data;//日常任务的验签数据
    public AuthData auth_data;//活动任务的验签数据
    public List<UserRoleInfo> roleinfo;//用户扩展的角色信息
    public String ornaments;//挂件 SVGA  圆环黑色背景
    public CommunityAuthData community_data;
    public CommerceAuthData commerceauth;
    public int is_can_logoff;//是否可以注销账户

    public String ecy_coin;//ecy币个数

    public int isclose;//--- 0 开启 1 关闭

    /**
     * serialize = false keeps this flag out of fastjson output only; it can still be parsed from
     * JSON and is still written by Java serialization, since it is not transient.
     */
    @JSONField(serialize = false)
    public boolean isBuyChapterUpate;

    /**
     * 以下是月卡相关定义
     */
    public int is_card_quadruple_up;//是否拥有4倍副卡
    public int is_card_triple_up;//是否有3倍副卡
    public int is_card_double_up;//是否有2倍副卡
    public int is_card_discount_eight;//是否拥有8折副卡
    public int is_card_discount_six;//是否拥有6折副卡
    public int is_card_discount_four;//是否拥有4折副卡
    public int is_card_gold_free;//是否拥有黄金免费卡
    public int is_card_platinum_free;//是否拥有白金免费卡
    public int is_card_black_free;//是否拥有黑金免费卡
    public int is_card_supreme_free;//是否拥有至尊免费卡
    public int is_card_vip;//是否拥有vip卡
    public int is_card_adblock;//是否有去广告卡

    public long card_quadruple_up_days;//4倍副卡过期时间
    public long card_triple_up_days;//3倍副卡过期时间
    public long card_double_up_days;//2倍副卡过期时间
    public long card_discount_eight_days;//8折副卡过期时间
    public long card_discount_six_days;//6折副卡过期时间
    public long card_discount_four_days;//4折副卡过期时间
    public long card_gold_free_days;//黄金免费卡过期时间
    public long card_platinum_free_days;//白金免费卡过期时间
    public long card_black_free_days;//黑金免费卡过期时间
    public long card_supreme_free_days;//至尊免费卡过期时间
    public long card_vip_days;//vip卡过期时间
    public long card_adblock_days;//去广告卡过期时间

    public long card_quadruple_up;//4倍副卡
    public long card_triple_up;//3倍副卡
    public long card_double_up;//2倍副卡
    public long card_discount_eight;//8折副卡
    public long card_discount_six;//6折副卡
    public long card_discount_four;//4折副卡
    public long card_gold_free;//黄金免费卡
    public long card_platinum_free;//白金免费卡
    public long card_black_free;//黑金免费卡
    public long card_supreme_free;//至尊免费卡
    public long card_vip;//vip卡
    public long card_adblock;//去广告卡

    /**
     * Non-static inner class, so every instance keeps a reference to the UserBean that created it;
     * the same holds for the other nested classes below.
     */
    public class Limit implements Serializable {
        public int book;
        public int book_comic;
    }

    /**
     * Shared shape for both task_data and auth_data; expiry stays a string and is not parsed
     * anywhere in this class.
     */
    public class AuthData implements Serializable {
        public String authcode;
        public String expiry;
    }

    public class CommunityAuthData implements Serializable {
        public String authcode;//计算后的参数值
        public String expiry;//过期时间,时间戳格式
        public String imagedomain;//图片域名,用于生成图片全路径用
        public String imagelimit;//头像以外的图片大小限制
        public int appid;
    }

    /**
     * Same fields as CommunityAuthData but a separate type, filled from the commerceauth key
     * rather than community_data.
     */
    public class CommerceAuthData implements Serializable {
        public String authcode;//计算后的参数值
        public String expiry;//过期时间,时间戳格式
        public String imagedomain;//图片域名,用于生成图片全路径用
        public String imagelimit;//头像以外的图片大小限制
        public int appid;
    }

    public class UserRoleInfo implements Serializable {
        public int role_id;//0普通用户 1番剧管理员
        public String name;
        public String apply_info;//申请的信息
        public String url;//（相关化）
        public String apply_description;//申请描述
        public int apply_status;//0：申请   1：申请中 2：申请通过  3：申请拒绝
        public int user_id;
        public String role_desc;//细胞界相关化简称
    }

    /**
     * 获取当前用户免费卡类型：6至尊 5黑金 4白金 3黄金 0无
     */
    public int getFreeReadCardType() {
        // Flags are checked from the highest tier down, so a user holding several active cards
        // gets the top one; for example, gold and black both at 1 returns 5. Only the exact value
        // 1 counts as active.
        if (is_card_supreme_free == 1) {
            return 6;
        } else if (is_card_black_free == 1) {
            return 5;
        } else if (is_card_platinum_free == 1) {
            return 4;
        } else if (is_card_gold_free == 1) {
            return 3;
        }

        // Also returned when every flag is 0 or negative, so expired and never-opened cards both
        // map to 0.
        return 0;
    }

    /**
     * Uses the same four-flag test as isHasFreeReadCard, then also requires
     * Constants.getFreeCardCount() to be positive; thanks to short-circuiting, that count is only
     * read when some flag is 1.
     */
    public boolean isEnableFreeRead() {
        return (is_card_gold_free == 1 || is_card_platinum_free == 1 ||
                is_card_black_free == 1 || is_card_supreme_free == 1) && Constants.getFreeCardCount() > 0;
    }

    /**
     * 是否拥有免费卡
     */
    public boolean isHasFreeReadCard() {
        // Gives the same result as isFreeCard; neither of them consults the remaining count that
        // isEnableFreeRead checks.
        return is_card_gold_free == 1 || is_card_platinum_free == 1 ||
                is_card_black_free == 1 || is_card_supreme_free == 1;
    }

    /**
     * 是否拥有任意折扣副卡
     */
    public boolean isHasCardDiscount() {
        // Only the three discount flags count; multiplier cards such as is_card_double_up do not
        // make this true.
        return is_card_discount_eight == 1 || is_card_discount_six == 1 ||
                is_card_discount_four == 1;
    }

    /**
     * 获取当前详情免费卡广告栏状态
     */
    public FreeCardStateBean getDetailFreeCardStates() {
        // Branches are tried in order: all four flags negative, then all four zero, then each
        // active flag from supreme down. A mix of zero and negative flags with none equal to 1,
        // such as gold 0 and the rest -1, matches no branch, and the bean is returned with
        // FreeCardStateBean's default field values.
        FreeCardStateBean freeCardStateBean = new FreeCardStateBean();

        if (is_card_gold_free < 0 && is_card_platinum_free < 0 &&
                is_card_black_free < 0 && is_card_supreme_free < 0) {
            //用户未开通过任何免费卡
            freeCardStateBean.title = "黑金卡低至0.3元/天！不限解锁章节次数，超值";
            freeCardStateBean.action_des = "";
            freeCardStateBean.icon_id = R.mipmap.detail_free_card_black;
            freeCardStateBean.state = 1;
        } else if (is_card_gold_free == 0 && is_card_platinum_free == 0 &&
                is_card_black_free == 0 && is_card_supreme_free == 0) {
            //至少有一个免费卡已过期
            if (card_black_free > 0 && card_black_free_days >= -3) {
                //黑金卡已过期
                freeCardStateBean.title = "黑金卡过期啦，开通继续享受无限阅读权益";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_black;
                freeCardStateBean.action_des = "去开通";
                freeCardStateBean.state = 2;
            } else {
                freeCardStateBean.title = "黑金卡低至0.3元/天！不限解锁章节次数，超值";
                freeCardStateBean.action_des = "";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_black;
                freeCardStateBean.state = 1;
            }
        } else if (is_card_supreme_free == 1) {
            //至尊卡生效
            freeCardStateBean.title = "至尊卡生效中，可免费阅读该漫画";
            freeCardStateBean.action_des = "";
            freeCardStateBean.icon_id = R.mipmap.detail_free_card_supreme;
            freeCardStateBean.state = 4;
        } else if (is_card_black_free == 1) {
            //黑金卡生效
            if (card_black_free_days > 0 && card_black_free_days <= 3) {
                //黑金卡即将过期
                freeCardStateBean.title = "黑金卡" + card_black_free_days + "天后过期，续费继续享受权益";
                freeCardStateBean.action_des = "去续费";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_black;
                freeCardStateBean.state = 3;
            } else {
                freeCardStateBean.title = "黑金卡生效中，可免费阅读该漫画";
                freeCardStateBean.action_des = "";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_black;
                freeCardStateBean.state = 4;
            }
        } else if (is_card_platinum_free == 1) {
            //白金卡生效
            if (card_platinum_free_days > 0 && card_platinum_free_days <= 3) {
                //白金卡即将过期
                freeCardStateBean.title = "白金卡" + card_platinum_free_days + "天后过期，续费继续享受权益";
                freeCardStateBean.action_des = "去续费";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_platinum;
                freeCardStateBean.state = 3;
            } else {
                freeCardStateBean.title = "白金卡生效中，可免费阅读该漫画";
                freeCardStateBean.action_des = "";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_platinum;
                freeCardStateBean.state = 4;
            }
        } else if (is_card_gold_free == 1) {
            //黄金卡生效
            if (card_gold_free_days > 0 && card_gold_free_days <= 3) {
                //黄金卡即将过期
                freeCardStateBean.title = "黄金卡" + card_gold_free_days + "天后过期，续费继续享受权益";
                freeCardStateBean.action_des = "去续费";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_gold;
                freeCardStateBean.state = 3;
            } else {
                freeCardStateBean.title = "黄金卡生效中，可免费阅读该漫画";
                freeCardStateBean.action_des = "";
                freeCardStateBean.icon_id = R.mipmap.detail_free_card_gold;
                freeCardStateBean.state = 4;
            }
        }

        return freeCardStateBean;
    }

    /**
     * 获取当前免费卡状态
     */
    public FreeReadBean getCardFreeReadBean(int todayRemain) {

        FreeReadBean freeReadBean = new FreeReadBean();

        // payType is set to 1 before branching, so every returned bean carries it.
        freeReadBean.payType = 1;


        // This first test reads the card_* values rather than the is_card_* flags; all four must
        // be negative for the never-opened state 1, which still reports freeCardType 3 and zero
        // days.
        if (card_gold_free < 0 && card_platinum_free < 0 &&
                card_black_free < 0 && card_supreme_free < 0) {
            //用户未开通过任何免费卡
            freeReadBean.title = "免费卡";
            freeReadBean.des = "未开通";
            freeReadBean.isAble = true;
            freeReadBean.state = 1;
            freeReadBean.iconId = R.mipmap.icon_zf_zzk;
            freeReadBean.freeCardType = 3;
            freeReadBean.freeCardDays = 0;

        } else if (is_card_gold_free == 0 && is_card_platinum_free == 0 &&
                is_card_black_free == 0 && is_card_supreme_free == 0) {
            //至少有一个免费卡已过期
            if (card_supreme_free > 0) {
                freeReadBean.title = "至尊免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_zzk;
                freeReadBean.freeCardType = 6;
            } else if (card_black_free > 0) {
                freeReadBean.title = "黑金免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_hjk;
                freeReadBean.freeCardType = 5;
            } else if (card_platinum_free > 0) {
                freeReadBean.title = "白金免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_bjk;
                freeReadBean.freeCardType = 4;
            } else if (card_gold_free > 0) {
                freeReadBean.title = "黄金免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_hjka;
                freeReadBean.freeCardType = 3;
            } else {
                freeReadBean.title = "免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_zzk;
                freeReadBean.freeCardType = 3;
            }

            // Expired cards stay selectable: isAble is true and freeCardDays is reset to 0
            // whichever card was chosen above.
            freeReadBean.des = "已过期";
            freeReadBean.isAble = true;
            freeReadBean.state = 2;
            freeReadBean.freeCardDays = 0;
        } else if (is_card_supreme_free == 1) {
            //至尊卡生效

            freeReadBean.title = "至尊免费卡";
            // Supreme and black cards are unlimited, so todayRemain is ignored and isAble is
            // always true in these two branches.
            freeReadBean.iconId = R.mipmap.icon_zf_zzk;
            freeReadBean.freeCardType = 6;
            freeReadBean.des = "不限次数";
            freeReadBean.isAble = true;
            freeReadBean.state = 3;
            freeReadBean.freeCardDays = card_supreme_free_days;
        } else if (is_card_black_free == 1) {
            //黑金卡生效
            freeReadBean.title = "黑金免费卡";
            freeReadBean.iconId = R.mipmap.icon_zf_hjk;
            freeReadBean.freeCardType = 5;
            freeReadBean.des = "不限次数";
            freeReadBean.isAble = true;
            freeReadBean.state = 3;
            freeReadBean.freeCardDays = card_black_free_days;
        } else {
            // Reached when neither supreme nor black is 1 and the expired and never-opened tests
            // both failed. If neither platinum nor gold is 1 either, title, icon, type and days
            // keep their defaults, while the count text and state 4 are still set below.
            if (is_card_platinum_free == 1) {
                //白金卡生效
                freeReadBean.title = "白金免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_bjk;
                freeReadBean.freeCardType = 4;
                freeReadBean.freeCardDays = card_platinum_free_days;
            } else if (is_card_gold_free == 1) {
                //黄金卡生效
                freeReadBean.title = "黄金免费卡";
                freeReadBean.iconId = R.mipmap.icon_zf_hjka;
                freeReadBean.freeCardType = 3;
                freeReadBean.freeCardDays = card_gold_free_days;
            }

            //按次数使用的免费卡，显示今日剩余次数
            freeReadBean.des = "今日剩余" + (todayRemain <= 0 ? "0" : todayRemain) + "次";
            freeReadBean.isAble = todayRemain > 0;
            freeReadBean.state = 4;
        }

        return freeReadBean;
    }

    /**
     * 用户是否有免费卡(使用权)
     */
    public boolean isFreeCard() {
        // True as soon as any one of the four free-card flags equals exactly 1; the *_days and
        // card_* values play no part.
        return is_card_gold_free == 1 || is_card_platinum_free == 1 || is_card_black_free == 1 || is_card_supreme_free == 1;
    }

    /**
     * 获取副卡倍数
     */
    public int getCardTimesCount() {
        // The highest multiplier wins when several flags are 1, so triple and double both at 1
        // gives 3. The fallback 1 acts as a neutral multiplier.
        if (is_card_quadruple_up == 1) {
            //4倍副卡
            return 4;
        } else if (is_card_triple_up == 1) {
            //3倍副卡
            return 3;
        } else if (is_card_double_up == 1) {
            //2倍副卡
            return 2;
        } else {
            //默认没有副卡，值为1
            return 1;
        }
    }

    /**
     * 是否拥有倍数卡
     */
    public boolean isHasCardTimesCount() {
        // True only when one of the three multiplier flags is 1, because getCardTimesCount returns
        // 1 otherwise.
        return getCardTimesCount() > 1;
    }
}
