/*
 * Turns a page key plus a map of string parameters into navigation: opening an app screen,
 * switching a main tab, or launching a mini program in WeChat or QQ. jumpPage wraps a bare key
 * into a one-entry map and calls isJumpPage. isJumpPage normalizes the key, reads and parses the
 * parameters that key needs, and for some pages first checks the current user from the App
 * singleton, opening login instead when needed. getActivityNameByPage is independent of the other
 * two: it maps a key to an activity class name, with some names chosen per platform, and opens
 * nothing.
 */
package com.raldazo.icartoon.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.canyinghao.canshare.utils.ShareUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.book.BookSearchActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.CircleHotTopicActivity;
import com.raldazo.icartoon.ui.circle.CircleMeFollowActivity;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.detail.AuthorRelativeComicsActivity;
import com.raldazo.icartoon.ui.detail.AuthorsDetailActivity;
import com.raldazo.icartoon.ui.detail.DataDetailActivity;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.ui.extension.LimitedExtensionDetailsActivity;
import com.raldazo.icartoon.ui.extension.MyExtensionActivity;
import com.raldazo.icartoon.ui.extension.TakeCashActivity;
import com.raldazo.icartoon.ui.im.BroadcastChatActivity;
import com.raldazo.icartoon.ui.im.CommentAndAtNoteActivity;
import com.raldazo.icartoon.ui.im.MyFollowStatusActivity;
import com.raldazo.icartoon.ui.im.MyMessageActivity;
import com.raldazo.icartoon.ui.localread.MyLocalReadActivity;
import com.raldazo.icartoon.ui.main.RecommendMore10Activity;
import com.raldazo.icartoon.ui.main.RecommendMoreActivity;
import com.raldazo.icartoon.ui.main.RecommendMoreNewActivity;
import com.raldazo.icartoon.ui.main.RecommendMoreNewB2Activity;
import com.raldazo.icartoon.ui.main.RecommendMoreNewBActivity;
import com.raldazo.icartoon.ui.main.RecommendMoreNewCActivity;
import com.raldazo.icartoon.ui.main.RecommendMoreNewDActivity;
import com.raldazo.icartoon.ui.mine.AchievementBadgeActivity;
import com.raldazo.icartoon.ui.mine.ActivityCenterActivity;
import com.raldazo.icartoon.ui.mine.EditUserDataActivity;
import com.raldazo.icartoon.ui.mine.GiftPackageActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.MePackageActivity;
import com.raldazo.icartoon.ui.mine.MyFansActivity;
import com.raldazo.icartoon.ui.mine.MyFeedbackDetailUpActivity;
import com.raldazo.icartoon.ui.mine.MyFollowActivity;
import com.raldazo.icartoon.ui.mine.NotificationUpActivity;
import com.raldazo.icartoon.ui.mine.RedeemCodeActivity;
import com.raldazo.icartoon.ui.mine.RedeemCodeHistoryActivity;
import com.raldazo.icartoon.ui.mine.ShieldComicActivity;
import com.raldazo.icartoon.ui.mine.SkinDetailsActivity;
import com.raldazo.icartoon.ui.mine.SkinStoreActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity;
import com.raldazo.icartoon.ui.mine.WalletDiamondDetailActivity;
import com.raldazo.icartoon.ui.mine.WalletTicketDetailActivity;
import com.raldazo.icartoon.ui.read.CustomComicPackBuyActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.set.SettingActivity;
import com.raldazo.icartoon.ui.shelves.MineBuyHistoryChildActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.ui.main.NovelMainActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;
import com.raldazo.video.ui.main.ComicVideoBookActivity;
import com.raldazo.video.ui.main.ComicVideoBookDetail1Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so every call works from its arguments and the App
 * singleton alone.
 */
public class WebJumpHelper {
    /**
     * Convenience entry for a bare page key. Any case that needs extra keys, such as comic_id,
     * finds them absent and either does nothing or uses its defaults. Any Throwable escaping the
     * dispatch is printed and swallowed here, so a caller of this method never sees a failure.
     */
    public static void jumpPage(Context context, String page) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("page", page);
            isJumpPage(context, param);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the page value and returns true on every path: when a screen opened, when
     * login replaced it, when a parameter was missing, and when the key matched no case. Callers
     * cannot use the result to tell these apart. Numeric parameters are parsed where they are
     * used. Text values that may be URL-encoded (comic_name, key, url, path) are decoded as UTF-8,
     * and a failed decode keeps the raw value.
     */
    public static boolean isJumpPage(Context context, Map<String, String> param) {
        String method = param.get("page");
        // Normalizes the key so " Dir " and "dir" select the same case, which is why every case
        // label below is lower case.
        if (!TextUtils.isEmpty(method)) {
            method = method.trim().toLowerCase();
        }
        // An absent, empty or whitespace-only key opens nothing. Because trim runs before this
        // second check, "   " ends up empty.
        if (TextUtils.isEmpty(method)) return true;
        // Declared at method level with empty defaults so cases can pass them on even when the
        // parameter is missing. id is filled only by newgiftpackage; action and raiseId only by
        // dir.
        String id = "";
        String action = "";
        String raiseId = "";
        // The switch body is a single block, so a local declared directly in one case stays in
        // scope for all later cases. That is why the login checks use distinct names user through
        // user9, and why later cases reassign card_type instead of declaring it again.
        switch (method) {
            case "index":
                // Main tabs are chosen by index: index 0, update 1, community 2, shelves 3, mine
                // 4.
                App.getInstance().getAppCallBack().goToMainActivity(0);
                break;
            case "dir":
                // Nothing happens without comic_id. With a chapter_id the reader opens at that
                // chapter; without one the detail page opens and receives action and raise_id.
                if (param.containsKey("comic_id")) {
                    String comic_id = param.get("comic_id");
                    String chapter_id = null;
                    if (param.containsKey("chapter_id")) {
                        chapter_id = param.get("chapter_id");
                    }
                    if (param.containsKey("action")) {
                        action = param.get("action");
                        // Any action other than call or share needs a real account. A null user,
                        // or one whose type is device, is sent to login with request code 101, and
                        // the method returns before opening any comic page. Example: action=share
                        // with a device account goes straight on; action=x with the same account
                        // opens only login.
                        if (!TextUtils.isEmpty(action) && !"call".equals(action) && !"share".equals(action)) {
                            UserBean user = App.getInstance().getUserBean();
                            if (user == null || "device".equalsIgnoreCase(user.type)) {//未登录
                                LoginAccountUpActivity.startActivity(null, context, 101);
                                return true;
                            }
                        }
                    }
                    if (param.containsKey("raise_id")) {
                        raiseId = param.get("raise_id");
                    }
                    // chapter_id decides the target. When it is empty, the detail page opens with
                    // source "other", even if comic_id is empty. When it is set, the reader opens,
                    // but only if comic_id is non-empty too.
                    if (TextUtils.isEmpty(chapter_id)) {
                        Utils.startDetailActivity(null, context, comic_id, "", false, false, "other", action, raiseId);
                    } else if (!TextUtils.isEmpty(comic_id)) {
                        Utils.toRead(comic_id, chapter_id, context);
                    }
                }
                break;
            case "comment":
                if (param.containsKey("comic_id")) {
                    // Only comic_id comes from the parameters; every other argument is fixed.
                    NewCommentActivity.startActivity(context, -1L, "", 0, param.get("comic_id"), "");
                }
                break;
            case "commentdetail":
                if (param.containsKey("comment_id")) {
                    String commentId = param.get("comment_id");
                    try {
                        // A non-numeric comment_id makes parseInt throw; the catch prints it and
                        // no screen opens.
                        NewCommentDetailActivity.startActivity(context, Integer.parseInt(commentId));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "comicdata":
                if (param.containsKey("comic_id")) {
                    String comic_id = param.get("comic_id");
                    String comic_name = "";
                    if (param.containsKey("comic_name")) {
                        comic_name = param.get("comic_name");
                        try {
                            // comic_name may arrive URL-encoded. If decoding throws, the raw value
                            // is kept and used as the title.
                            comic_name = URLDecoder.decode(comic_name, "utf-8");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Copied into an effectively final local so the anonymous callback below can
                    // capture it.
                    final String name = comic_name;
                    // Requires context to be a BaseActivity; for any other context the cast
                    // throws, and the exception leaves this method.
                    DetailSupportHelper helper = new DetailSupportHelper((BaseActivity) context, comic_id);
                    // The data page opens only from onSuccess. onFailed ignores its code, so a
                    // refused request shows nothing from here.
                    helper.getDataCenterPermission(new DetailSupportHelper.SupportCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
                            DataDetailActivity.startActivity(context, comic_id, name, "heat", 0);
                        }

                        @Override
                        public void onFailed(int code) {
                        }
                    });
                }
                break;
            case "fanscall":
                if (param.containsKey("comic_id")) {
                    // fanscall and authors both need comic_id and pass a fixed 0 as the last
                    // argument.
                    FansRankListNew2Activity.startActivity(context, param.get("comic_id"), 0);
                }
                break;
            case "authors":
                if (param.containsKey("comic_id")) {
                    AuthorsDetailActivity.startActivity(context, param.get("comic_id"), 0);
                }
                break;
            case "ranking":
                // Each rank filter falls back to a default when absent or empty: sorttype all,
                // ranktype heat, timetype week. Example: ranktype=new alone navigates with
                // sorttype all, ranktype new and timetype week.
                String sorttype = "";
                if (param.containsKey("sorttype")) {
                    sorttype = param.get("sorttype");
                }
                String ranktype = "";
                if (param.containsKey("ranktype")) {
                    ranktype = param.get("ranktype");
                }
                String timetype = "";
                if (param.containsKey("timetype")) {
                    timetype = param.get("timetype");
                }
                sorttype = TextUtils.isEmpty(sorttype) ? "all" : sorttype;
                ranktype = TextUtils.isEmpty(ranktype) ? "heat" : ranktype;
                timetype = TextUtils.isEmpty(timetype) ? "week" : timetype;
                // The route path comes from Utils instead of a class reference. greenChannel makes
                // ARouter skip its interceptors for this navigation. isallproduct is always false
                // from here.
                ARouter.getInstance().build(Utils.getRankNewActivityString()).withString("timetype", timetype).withBoolean("isallproduct", false)
                        .withString("ranktype", ranktype).withString("sorttype", sorttype).greenChannel()
                        .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out).navigation();
                break;
            case "classification":
                // Uses the same route style, transition and greenChannel as ranking, with no
                // parameters.
                ARouter.getInstance().build(Utils.getComicClassActivityString()).greenChannel()
                        .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out).navigation();
                break;
            case "sortlist":
                // A non-empty class_id wins and opens the channel page. Otherwise the search page
                // opens with sort and key, and either of them may be absent.
                String listId = param.get("class_id");
                if (!TextUtils.isEmpty(listId)) {
                    DetailChannelActivity.startActivity(context, param.get("class_id"));
                } else {
                    String comicType = param.get("sort");
                    String keyword = param.get("key");
                    try {
                        // If key is absent or badly encoded, the decode throws and is caught, and
                        // keyword keeps the value it had before the call.
                        keyword = URLDecoder.decode(keyword, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    Utils.startActivity(null, context, new Intent(context, BookSearchActivity.class)
                            .putExtra("comicType", comicType)
                            .putExtra("key", keyword)
                    );
                }
                break;
            case "comicbook":
                if (param.containsKey("book_id")) {
                    String book_id = param.get("book_id");
                    // A missing or non-numeric book_id silently becomes 0, and that 0 is still
                    // passed to the chosen screen.
                    int book_id_int = 0;
                    try {
                        book_id_int = Integer.parseInt(book_id);
                    } catch (Throwable e) {
                    }
                    // A missing or unparsable book_type also stays 0, which lands in the default
                    // branch below.
                    int book_type_int = 0;
                    if (param.containsKey("book_type")) {
                        String book_type = param.get("book_type");
                        try {
                            book_type_int = Integer.parseInt(book_type);
                        } catch (Throwable e) {
                        }
                    }
                    // book_type picks the screen. Types 1 and 2 share one screen, and 3 through 7
                    // each have their own. Types 8 and 9 open the video book detail with modes 1
                    // and 2. Anything else, 0 included, goes to the default. Example: book_type=9
                    // with book_id=42 opens the video detail for "42" in mode 2, while book_type=x
                    // opens the default screen.
                    switch (book_type_int) {
                        case 1:
                        case 2:
                            RecommendMoreActivity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                        case 3:
                            RecommendMoreNewActivity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                        case 4:
                            RecommendMoreNewBActivity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                        case 5:
                            RecommendMoreNewB2Activity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                        case 6:
                            RecommendMoreNewCActivity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                        case 7:
                            RecommendMoreNewDActivity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                        case 8:
                            // The id is turned back into a string from the parsed int, so a
                            // non-numeric book_id reaches this screen as "0".
                            ComicVideoBookDetail1Activity.startActivity(context, String.valueOf(book_id_int), 1);
                            break;
                        case 9:
                            ComicVideoBookDetail1Activity.startActivity(context, String.valueOf(book_id_int), 2);
                            break;
                        default:
                            RecommendMore10Activity.startActivity(context, 1, book_id_int, book_type_int, null);
                            break;
                    }
                }
                break;
            case "buyhistory":
                if (param.containsKey("comic_id")) {
                    String comic_id = param.get("comic_id");
                    String comic_name = "";
                    if (param.containsKey("comic_name")) {
                        comic_name = param.get("comic_name");
                        try {
                            comic_name = URLDecoder.decode(comic_name, "utf-8");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Opens the purchase history of comic_id for a result, with request code 101.
                    // comic_name is decoded as in comicdata and is empty when absent.
                    Utils.startActivityForResult(null, context,
                            new Intent(context, MineBuyHistoryChildActivity.class)
                                    .putExtra("intent_id", comic_id)
                                    .putExtra("intent_title", comic_name), 101);
                }
                break;
            case "search":
                // search opens the input screen with no parameters, unlike sortlist, which opens
                // the search result screen.
                Utils.startActivity(null, context, new Intent(context, BookInputActivity.class));
                break;
            case "update":
                App.getInstance().getAppCallBack().goToMainActivity(1);
                break;
            case "community":
                App.getInstance().getAppCallBack().goToMainActivity(2);
                break;
            case "shelves":
                App.getInstance().getAppCallBack().goToMainActivity(3);
                break;
            case "mine":
                App.getInstance().getAppCallBack().goToMainActivity(4);
                break;
            case "communitycircle":
                // When star_id is missing, control falls into the next case. When star_id is
                // present but not numeric, the parse error is caught and the break below still
                // runs, so nothing opens. tab_index defaults to 0 when absent or unparsable.
                if (param.containsKey("star_id")) {
                    String starId = param.get("star_id");
                    int index = 0;
                    if (param.containsKey("tab_index")) {
                        String tab_index = param.get("tab_index");
                        try {
                            index = Integer.parseInt(tab_index);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        CircleDetailActivity.startActivity(context, Integer.parseInt(starId), index);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // without star_id this falls through to the article page
            case "communityarticle":
                // Reached directly or by falling through from communitycircle. satellite_id is
                // parsed as a long, and a parse failure opens nothing.
                if (param.containsKey("satellite_id")) {
                    String satelliteId = param.get("satellite_id");
                    try {
                        CircleArticleActivity.startActivity(context, Long.parseLong(satelliteId), false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "backpack":
                MePackageActivity.startActivity(context);
                break;
            case "communitytopic":
                // Same shape as communitycircle but with no fall-through: topic_id must be
                // numeric, and tab_index defaults to 0.
                if (param.containsKey("topic_id")) {
                    String topicId = param.get("topic_id");
                    int index = 0;
                    if (param.containsKey("tab_index")) {
                        String tab_index = param.get("tab_index");
                        try {
                            index = Integer.parseInt(tab_index);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        TopicDetailActivity.startActivity(context, Integer.parseInt(topicId), index);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "communityrecommend":
                // Unlike the other tab cases, a missing tab_index opens nothing at all. A present
                // but non-numeric one opens tab 0.
                if (param.containsKey("tab_index")) {
                    String tab_index = param.get("tab_index");
                    int index = 0;
                    try {
                        index = Integer.parseInt(tab_index);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    CircleRecommendActivity.startActivity(context, index);
                }
                break;
            case "communityhottopic":
                Utils.startActivity(null, context, new Intent(context, CircleHotTopicActivity.class));
                break;
            case "communitymefollow":
                CircleMeFollowActivity.startActivity(context, false);
                break;
            case "signin":
                // Only a null user is sent to login here, with an action string instead of a
                // request code. A device-type user goes straight on to signing in, unlike in dir.
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    LoginAccountUpActivity.startActivity(context, "ACTION_LOGIN_2_SIGN");
                    return true;
                }
                Utils.gotoSign(context);
                break;
            case "follow":
                // follow, fans, the four wallet and ticket detail cases and notification share one
                // gate. A null user opens login with request code 101 and the method returns. A
                // device-type user is not stopped by these cases.
                UserBean user1 = App.getInstance().getUserBean();
                if (user1 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                MyFollowActivity.startActivity(context, true);
                break;
            case "fans":
                UserBean user2 = App.getInstance().getUserBean();
                if (user2 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                MyFansActivity.startActivity(context, true);
                break;
            case "diamonddetail":
                UserBean user3 = App.getInstance().getUserBean();
                if (user3 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                WalletDiamondDetailActivity.startActivity(context);
                break;
            case "coindetail":
                UserBean user5 = App.getInstance().getUserBean();
                if (user5 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                WalletCoinDetailActivity.startActivity(context);
                break;
            case "recommendticketdetail":
                UserBean user6 = App.getInstance().getUserBean();
                if (user6 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                WalletTicketDetailActivity.startActivityRecommend(context);
                break;
            case "monthticketdetail":
                UserBean user4 = App.getInstance().getUserBean();
                if (user4 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                WalletTicketDetailActivity.startActivityMonth(context);
                break;
            // Both a null user and a device-type user are sent to login with request code 101. The
            // null branch returns and the device branch breaks, and both end in the same true
            // result. Otherwise the profile editor gets the current user bean.
            case "account": {
                UserBean user7 = App.getInstance().getUserBean();
                if (user7 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                if ("device".equalsIgnoreCase(user7.type)) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                } else {
                    EditUserDataActivity.startActivity(context, user7, false);
                }
                break;
            }
            // Uses the same two-step gate as account. For a real account, the phone-binding helper
            // gets request code 102 before its flow starts.
            case "bindphone": {
                UserBean user8 = App.getInstance().getUserBean();
                if (user8 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                if ("device".equalsIgnoreCase(user8.type)) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                } else {
                    UVerificationBindHelper helper = new UVerificationBindHelper(null, context, null);
                    helper.setRequestCode(102);
                    helper.bindPhoneAuth();
                }
                break;
            }
            case "setup":
                Utils.startActivity(null, context, new Intent(context, SettingActivity.class));
                break;
            case "userhome":
                if (param.containsKey("user_id")) {
                    UserHomeUpActivity.startActivity(context, param.get("user_id"));
                }
                break;
            case "feedback":
                Utils.startActivity(null, context, new Intent(context, UserFeedBackNewActivity.class));
                break;
            case "login":
                // Opens login directly with request code 102, whereas the gated cases use 101.
                LoginAccountUpActivity.startActivity(null, context, 102);
                break;
            case "welfare":
                Utils.gotoDuiba(context);
                break;
            case "activity":
                Utils.startActivity(null, context, new Intent(context, ActivityCenterActivity.class));
                break;
            case "rechargevip":
                StoreActivity.startActivity(context, 1, null, 0);
                break;
            case "recharge":
                // Three exclusive forms, checked in this order. proptype opens the store as a
                // dialog for that type. num opens the store with that value. Otherwise the store
                // opens at tabindex, or at tab 0. Example: proptype=2 with num=100 uses only
                // proptype, and a non-numeric proptype is caught and opens nothing.
                if (param.containsKey("proptype")) {
                    try {
                        String property_type = param.get("proptype");
                        StoreActivity.startActivityDialog(context, Integer.parseInt(property_type));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (param.containsKey("num")) {
                    String num = param.get("num");
                    StoreActivity.startActivity(context, num);
                    return true;
                }
                // Declared at switch-block level. Its scope starts here, so it does not clash with
                // the block-scoped index variables declared inside if blocks in earlier cases.
                int index = 0;
                try {
                    if (param.containsKey("tabindex")) {
                        index = Integer.parseInt(param.get("tabindex"));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                StoreActivity.startActivity(context, 1, null, index);
                break;
            case "task":
                try {
                    // A missing or unparsable task_id opens the task screen with id 0.
                    int task_id = 0;
                    if (param.containsKey("task_id")) {
                        String taskId = param.get("task_id");
                        try {
                            task_id = Integer.parseInt(taskId);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    Utils.startActivity(null, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_id", task_id));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "notification":
                UserBean user9 = App.getInstance().getUserBean();
                if (user9 == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                    return true;
                }
                Utils.startActivity(null, context, new Intent(context, NotificationUpActivity.class));
                break;
            case "localread":
                Utils.startActivity(null, context, new Intent(context, MyLocalReadActivity.class));
                break;
            case "contactus":
                // Opens the web screen on a fixed address from Constants and reads no parameters.
                WebActivity.startActivity(context, null, Constants.contactus);
                break;
            case "redeemcode":
                RedeemCodeActivity.startActivity(context);
                break;
            case "redeemcoderecord":
                Utils.startActivity(null, context, new Intent(context, RedeemCodeHistoryActivity.class));
                break;
            case "broadcast":
                // msg_id defaults to -1 when missing or unparsable, and the chat screen opens
                // either way.
                long msgId = -1L;
                if (param.containsKey("msg_id")) {
                    String id_str = param.get("msg_id");
                    try {
                        msgId = Long.parseLong(id_str);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                BroadcastChatActivity.startActivity(context, msgId);
                break;
            case "shieldcomic":
                String chargeStatus = "";
                if (param.containsKey("charge_status")) {
                    chargeStatus = param.get("charge_status");
                }
                // A missing or empty charge_status falls back to "8" before the screen opens.
                if (TextUtils.isEmpty(chargeStatus)) {
                    chargeStatus = "8";
                }
                ShieldComicActivity.startActivity(context, chargeStatus);
                break;
            case "web":
                if (param.containsKey("url")) {
                    String url = param.get("url");
                    try {
                        // The url is decoded as UTF-8 before loading; a failed decode loads the
                        // raw string.
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    WebActivity.startActivity(context, null, url);
                }
                break;
            case "showtask":
                if (param.containsKey("task_id")) {
                    // Calls the task helper's popup instead of opening a screen; a non-numeric
                    // task_id is caught and nothing is shown.
                    String taskId = param.get("task_id");
                    try {
                        int task_id = Integer.parseInt(taskId);
                        UserTaskNewHelper.getInstance().showSecondTaskPop(task_id);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "freecard":
                // card_type and type must both be non-empty, and a parse failure in either is
                // caught so nothing opens. Both names stay in scope for the later cases because
                // the switch body is one block.
                String card_type = "";
                String type = "";
                try {
                    if (param.containsKey("card_type")) {
                        card_type = param.get("card_type");
                    }
                    if (param.containsKey("type")) {
                        type = param.get("type");
                    }
                    if (!TextUtils.isEmpty(card_type) && !TextUtils.isEmpty(type)) {
                        Utils.startStoreCardActivity(context, Integer.parseInt(card_type), Integer.parseInt(type));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "clearcard":
            case "vipcard":
                // card_type is reassigned, not declared again. It was declared in the freecard
                // case, and Java requires a value here because that initializer does not run when
                // control jumps straight to this label. Both card kinds pass 0 as the second
                // number.
                card_type = "";
                try {
                    if (param.containsKey("card_type")) {
                        card_type = param.get("card_type");
                    }
                    if (!TextUtils.isEmpty(card_type)) {
                        Utils.startStoreCardActivity(context, Integer.parseInt(card_type), 0);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "ciyuanexchange":
                // Reuses card_type the same way. The card screen gets a null second argument and
                // true as its last.
                card_type = "";
                try {
                    if (param.containsKey("card_type")) {
                        card_type = param.get("card_type");
                    }
                    if (!TextUtils.isEmpty(card_type)) {
                        Utils.startCiyuanCardActivity(context, null, Integer.parseInt(card_type), true);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "newgiftpackage":
                // gift_pack_type is required. gift_pack_id fills the method-level id, which stays
                // empty when the key is absent.
                String giftPackType = "";
                try {
                    if (param.containsKey("gift_pack_type")) {
                        giftPackType = param.get("gift_pack_type");
                    }
                    if (param.containsKey("gift_pack_id")) {
                        id = param.get("gift_pack_id");
                    }
                    if (!TextUtils.isEmpty(giftPackType)) {
                        GiftPackageActivity.startActivity(context, giftPackType, id);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "authorcomics":
                try {
                    // Opens nothing when user_id is missing or empty.
                    String user_id = "";
                    if (param.containsKey("user_id")) {
                        user_id = param.get("user_id");
                    }
                    if (!TextUtils.isEmpty(user_id)) {
                        AuthorRelativeComicsActivity.startActivity(context, user_id);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "skinstore":
                Utils.startActivity(null, context, new Intent(context, SkinStoreActivity.class));
                break;
            case "skindetail":
                try {
                    // theme_id defaults to empty, and the skin screen opens regardless.
                    String themeId = "";
                    if (param.containsKey("theme_id")) {
                        themeId = param.get("theme_id");
                    }
                    SkinDetailsActivity.startActivity(context, themeId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "novel":
                // Only tab values "1" and "2" select a tab; anything else, including an absent
                // tab, uses the default entry.
                String tab="";
                if(param.containsKey("tab")){
                    tab=param.get("tab");
                }
                if("1".equals(tab)){
                    NovelMainActivity.startActivity(context, 1);
                }else   if("2".equals(tab)){
                    NovelMainActivity.startActivity(context, 2);
                }else {
                    NovelMainActivity.startActivity(context);
                }
                break;
            case "novelshelves":
                // novelshelves and novelmine select the novel screen's section by name instead of
                // by number.
                NovelMainActivity.startActivity(context, "shelves");
                break;
            case "novelmine":
                NovelMainActivity.startActivity(context, "mine");
                break;
            case "novelrank":
            case "novelclassify":
            case "noveldetail":
            case "novelcomment":
            case "novelbook":
            case "novelsearch":
            case "novelwallet":
            case "novelrecent":
            case "novelfeedback":
            case "novelsetup":
            case "novelrecharge":
            case "novelrechargerecord":
            case "noveluserecord":
            case "novelmonthticket":
                // These novel pages are passed on with the normalized key and the whole map, so
                // the novel module reads its own parameters. No context is passed to it.
                NovelUtils.JumpNovelPageStart(method, param);
                break;
            case "im":
                Utils.startActivity(null, context, new Intent(context, MyMessageActivity.class));
                break;
            case "msg_focus":
                MyFollowStatusActivity.startActivity(context);
                break;
            case "msg_comment":
                CommentAndAtNoteActivity.startActivity(context);
                break;
            case "msg_notify":
                // msg_notify opens the same screen as notification but without its login gate.
                Utils.startActivity(null, context, new Intent(context, NotificationUpActivity.class));
                break;
            case "openwxmini":
                // Requires id. path is decoded only when non-empty, and an absent path is sent as
                // an empty string.
                if (param.containsKey("id")) {
                    String miniId = param.get("id");
                    String miniPath = "";
                    if (param.containsKey("path")) {
                        miniPath = param.get("path");
                        if (!TextUtils.isEmpty(miniPath)) {
                            try {
                                miniPath = URLDecoder.decode(miniPath, "utf-8");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If WeChat is not installed, a message is shown through PhoneHelper and no
                    // request is sent.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Constants.WX_APPID);
                    if (!iwxapi.isWXAppInstalled()) {
                        PhoneHelper.getInstance().show("请安装微信");
                        return true;
                    }
                    // Every request asks for the release build of the mini program.
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = miniId;  // 小程序原始id
                    req.path = miniPath;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    iwxapi.sendReq(req);
                }
                break;
            case "openqqmini":
                if (param.containsKey("id")) {
                    String miniId = param.get("id");
                    String miniPath = "";
                    if (param.containsKey("path")) {
                        miniPath = param.get("path");
                        if (!TextUtils.isEmpty(miniPath)) {
                            try {
                                miniPath = URLDecoder.decode(miniPath, "utf-8");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Same installation check as the WeChat case, here for the QQ client.
                    if (!ShareUtil.isQQClientAvailable(context)) {
                        PhoneHelper.getInstance().show("请安装QQ");
                        return true;
                    }
                    try {
                        // A failure to create the Tencent instance is swallowed by the outer catch
                        // without printing. The mini app is started from the top activity reported
                        // by the app callback, not from the context passed in.
                        Tencent tencent = Tencent.createInstance(Constants.QQ_APPID, context.getApplicationContext());
                        // -5 remains if startMiniApp throws, so that failure logs nothing below.
                        // Only -1 and -4 produce a log line, and 0 counts as success.
                        int result = -5;
                        try {
                            result = tencent.startMiniApp(App.getInstance().getAppCallBack().getTopActivity(), miniId, miniPath, "release");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (result != 0) {
                            if (result == -1) {
                                com.log.util.LogUtil.e("qqconnect_mini_app_id_empty");
                            } else if (result == -4) {
                                com.log.util.LogUtil.e("qqconnect_mini_app_id_not_digit");
                            }
                        }
                    } catch (Throwable e) {

                    }
                }
                break;
            case "feedbackdetail":
                if (param.containsKey("id")) {
                    MyFeedbackDetailUpActivity.startActivity(context, param.get("id"));
                }
                break;
            case "extension":
                Utils.startActivity(null, context, new Intent(context, MyExtensionActivity.class));
                break;
            case "take_cash":
                TakeCashActivity.startActivity(context);
                break;
            case "limited_extension":
                if (param.containsKey("act_id")) {
                    String actId = param.get("act_id");
                    if (!TextUtils.isEmpty(actId)) {
                        // act_id must be numeric. A parse failure here is not caught in this case,
                        // so it leaves isJumpPage; jumpPage catches it, but direct callers of
                        // isJumpPage receive it.
                        LimitedExtensionDetailsActivity.startActivity(context, Integer.parseInt(actId));
                    }
                }
                break;
            case "achievement_badge":
                try {
                    String badgeId = "";
                    if (param.containsKey("badge_id")) {
                        badgeId = param.get("badge_id");
                    }
                    String userId = "";
                    if (param.containsKey("user_id")) {
                        userId = param.get("user_id");
                    }
                    // An explicit user_id is used as given. Without one, the current account's Uid
                    // is used, and a null or device-type user is sent to login. On both paths
                    // badge_id must be non-empty, and an Integer.valueOf failure is caught.
                    if (!TextUtils.isEmpty(userId)) {
                        if (!TextUtils.isEmpty(badgeId)) {
                            AchievementBadgeActivity.startActivity(context, Integer.valueOf(badgeId), userId);
                        }
                    } else {
                        UserBean userBean = App.getInstance().getUserBean();
                        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                            LoginAccountUpActivity.startActivity(null, context, 101);
                        } else {
                            userId = userBean.Uid;
                            if (!TextUtils.isEmpty(badgeId)) {
                                AchievementBadgeActivity.startActivity(context, Integer.valueOf(badgeId), userId);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "gotomarket":
                try {
                    String mPkg = "";
                    if (param.containsKey("pkg")) {
                        mPkg = param.get("pkg");
                    }
                    // pkg defaults to this app's own package name when absent or empty.
                    if (TextUtils.isEmpty(mPkg)) {
                        mPkg = context.getPackageName();
                    }
                    PhoneHelper.getInstance().gotoMarket(context, mPkg);
                }catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "videobook":
                ComicVideoBookActivity.startActivity(context);
                break;
            case "videodetail":
                if (param.containsKey("video_id")) {
                    String videoId = param.get("video_id");
                    // chapter_id defaults to 0 when absent or unparsable; the video screen opens
                    // whenever video_id is present.
                    long chapterId = 0;
                    try {
                        if (param.containsKey("chapter_id")) {
                            chapterId = Long.valueOf(param.get("chapter_id"));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    ComicVideoDetailsActivity.startActivity(context, videoId, chapterId);
                }
                break;
            case "comic_pack_buy":
                try {
                    String comic_id = "";
                    if (param.containsKey("comic_id")) {
                        comic_id = param.get("comic_id");
                    }
                    // Opens nothing when comic_id is missing or empty.
                    if (!TextUtils.isEmpty(comic_id)) {
                        CustomComicPackBuyActivity.startActivity(context, comic_id, true);
                    }
                }catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
        // The single fall-out return, reached after every case that breaks and for keys that match
        // no case.
        return true;
    }

    /**
     * Maps a page key to the fully qualified class name of the activity it would open, without
     * opening anything. The key is matched as given, not trimmed or lower-cased as in isJumpPage,
     * and a null key throws NullPointerException from the string switch. Unknown keys return the
     * key itself, so a non-null key never yields null.
     */
    public static String getActivityNameByPage(String jumppage) {
        String cls = null;
        switch (jumppage) {
            case "dir":
                // For dir the first platform check that holds wins and yields a detail activity
                // name held as a string. When no platform matches, "dir" itself is returned, as
                // for an unknown key.
                if (PlatformBean.isKmh()) {
                    cls = "com.raldazo.icartoon2.detail.KMHDetailActivity";
                } else if (PlatformBean.isMht()) {
                    cls = "com.welbeno.manhuatai.detail.MHTDetailActivity";
                } else if (PlatformBean.isSmh()) {
                    cls = "com.welbeno.shenmanhua.detail.SMHDetailActivity";
                } else if (PlatformBean.isIym()) {
                    cls = "com.welbeno.iyouman.detail.IYMDetailActivity";
                } else {
                    cls = "dir";
                }
                break;
            case "comment":
                cls = NewCommentActivity.class.getName();
                break;
            case "fanscall":
                cls = FansRankListNew2Activity.class.getName();
                break;
            case "authors":
                cls = AuthorsDetailActivity.class.getName();
                break;
            case "communitycircle":
                cls = CircleDetailActivity.class.getName();
                break;
            case "communityarticle":
                cls = CircleArticleActivity.class.getName();
                break;
            case "backpack":
                cls = MePackageActivity.class.getName();
                break;
            case "communitytopic":
                cls = TopicDetailActivity.class.getName();
                break;
            case "communityrecommend":
                cls = CircleRecommendActivity.class.getName();
                break;
            case "communityhottopic":
                cls = CircleHotTopicActivity.class.getName();
                break;
            case "userhome":
                cls = UserHomeUpActivity.class.getName();
                break;
            case "feedback":
                cls = UserFeedBackNewActivity.class.getName();
                break;
            case "redeemcode":
                cls = RedeemCodeActivity.class.getName();
                break;
            case "redeemcoderecord":
                cls = RedeemCodeHistoryActivity.class.getName();
                break;
            case "broadcast":
                cls = BroadcastChatActivity.class.getName();
                break;
            case "shieldcomic":
                cls = ShieldComicActivity.class.getName();
                break;
            case "novel":
                cls = NovelMainActivity.class.getName();
                break;
            case "extension":
                cls = MyExtensionActivity.class.getName();
                break;
            case "take_cash":
                cls = TakeCashActivity.class.getName();
                break;
            case "limited_extension":
                cls = LimitedExtensionDetailsActivity.class.getName();
                break;
            case "achievement_badge":
                cls = AchievementBadgeActivity.class.getName();
                break;
            case "videobook":
                cls = ComicVideoBookActivity.class.getName();
                break;
            case "videodetail":
                cls = ComicVideoDetailsActivity.class.getName();
                break;
            // comic_read has no case in isJumpPage and is only mapped here.
            case "comic_read":
                cls = ReadActivity.class.getName();
                break;
            case "rechargevip":
            case "recharge":
                // recharge and rechargevip share one name; only the Mht platform maps them to a
                // different store class, given as a string.
                if (PlatformBean.isMht()) {
                    cls = "com.welbeno.manhuatai.store.MHTStoreActivity";
                } else {
                    cls = StoreActivity.class.getName();
                }
                break;
            case "task":
                cls = UserTaskNewActivity.class.getName();
                break;
            default:
                // Any key not listed here, including the main-tab keys and most store and wallet
                // keys, comes back unchanged.
                cls = jumppage;
                break;
        }
        return cls;
    }
}
