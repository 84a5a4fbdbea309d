/*
 * Keeps one process-wide cache of the comic ids the current user likes and keeps it in step with
 * the server's like endpoints. getFavoriteComics replaces the cache and marks it loaded.
 * addUserLikes and delUserLikes change the server, then merge into or remove from the cache, and
 * post an event when they succeed. isLikeComic answers from the cache once it is loaded; before
 * that it fetches first. submitUserSaveLikeComic uploads ids saved in preferences, then refreshes
 * the cache.
 */
package com.raldazo.icartoon.ui.mine.logic;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.FavoriteComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteComicsLogicCenter {
    /**
     * Created lazily on the first getInstance() call and shared after that.
     */
    private static FavoriteComicsLogicCenter instance = null;
    /**
     * Read once at construction, and read again from App by isHasUserInfo while it is still null.
     */
    private UserBean userBean;
    private List<String> likeComicIds = new ArrayList<>();
    /**
     * Set to true only after a getuserlikes response with status 0; no shown code sets it back to
     * false.
     */
    private boolean isLoadLikeComic;

    private FavoriteComicsLogicCenter() {
        userBean = App.getInstance().getUserBean();
    }

    /**
     * Tries App again each time it is called, so requests made before login fail, and later ones
     * work once App has a user.
     */
    private boolean isHasUserInfo() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        return userBean != null;
    }

    /**
     * Not locked; the null check and assignment assume callers use this from one thread.
     */
    public static FavoriteComicsLogicCenter getInstance() {
        if (null == instance) {
            instance = new FavoriteComicsLogicCenter();
        }
        return instance;
    }

    public void updateUserInfo(UserBean userBean) {
        this.userBean = userBean;
        // Switching user right away uploads any saved pending likes, which in turn refreshes the
        // cache.
        submitUserSaveLikeComic();
    }

    /**
     * 是否喜欢漫画
     */
    public void isLikeComic(String comicId, IsLikeComicCallback isLikeComicCallback) {
        // When the cache is loaded the answer comes back at once; otherwise it comes back from the
        // fetch callback, after the network round trip.
        if (isLoadLikeComic) {
            if (isLikeComicCallback != null) {
                isLikeComicCallback.onResult(null != likeComicIds
                        && !TextUtils.isEmpty(comicId)
                        && likeComicIds.contains(comicId));
            }
        } else {
            getFavoriteComics(null, isLikeComicCallback, comicId);
        }
    }

    public boolean isLoadLikeComic() {
        return isLoadLikeComic;
    }

    /**
     * 提交保存的喜欢的漫画
     */
    public void submitUserSaveLikeComic() {
        // The ids stored under SAVE_USER_LIKE_TAGS are read as a JSON array; a parse error is only
        // printed and treated as no saved ids.
        List<String> comicIds = null;
        try {
            String comicIdsString = PreferenceUtil.getString("SAVE_USER_LIKE_TAGS", "", App.getInstance());
            comicIds = JSON.parseArray(comicIdsString, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null != comicIds && comicIds.size() > 0) {
            // Passing true makes addUserLikes refresh the cache afterwards, whether the upload
            // succeeds or fails.
            addUserLikes(comicIds, null, true);
        } else {
            getFavoriteComics(null);
        }
    }

    public void addUserLikes(List<String> comicIds, FavoriteComicsCallback callback) {
        // Ordinary callers do not force a refresh of the cache after adding.
        addUserLikes(comicIds, callback, false);
    }

    /**
     * 添加用户喜欢的漫画
     */
    public void addUserLikes(final List<String> comicIds, final FavoriteComicsCallback callback, final boolean isLoadLikeComic) {
        // The third parameter has the same name as the field but only controls the refresh after
        // the request; without a user, callback gets onFailed(0, 0, "").
        if (!isHasUserInfo()) {
            if (callback != null) {
                callback.onFailed(0, 0, "");
            }
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("adduserlikes"))
                .addJSON("type", userBean.type)
                .addJSON("openid", userBean.openid)
                .addJSON("comic_ids", comicIds)
                .setApplicationJson(true)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (callback != null) {
                            // The raw response goes to the caller before the cache is updated.
                            callback.onResponse(response);
                        }
                        // Stops a second getFavoriteComics call below when one was already started
                        // in the null-cache branch.
                        boolean reQuery = false;
                        try {
                            ResultBean bean = Utils.getResultBean(response);
                            if (bean != null && bean.status == 0) {
                                // Subscribers get the same action string that delUserLikes posts.
                                EventBus.getDefault().post(new Intent("ACTION_DEL_USER_LIKES_SUCCESS"));
                                // Clears the saved pending ids only after the server accepts them,
                                // so a failed upload leaves them for the next submit.
                                PreferenceUtil.putString("SAVE_USER_LIKE_TAGS", "", App.getInstance());
                                if (likeComicIds == null) {
                                    reQuery = true;
                                    getFavoriteComics(null);
                                } else {
                                    // Merges without duplicates; for example, a cache of [a] plus
                                    // added [a, b] becomes [a, b].
                                    for (String comicId : comicIds) {
                                        if (!likeComicIds.contains(comicId)) {
                                            likeComicIds.add(comicId);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // With the flag true, a successful add in the non-null branch merges and
                        // then refetches; a null cache fetches only once.
                        if (!reQuery && isLoadLikeComic) {
                            getFavoriteComics(null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (callback != null) {
                            callback.onFailed(statusCode, id, errorMsg);
                        }
                        // Even when the upload fails, a forced call still reloads the cache from
                        // the server.
                        if (isLoadLikeComic) {
                            getFavoriteComics(null);
                        }
                    }
                });
    }

    /**
     * 删除用户喜欢漫画
     */
    public void delUserLikes(final List<String> comicIds, final FavoriteComicsCallback callback) {
        // Without a user, callback gets onFailed(0, 0, "") and no request is made.
        if (!isHasUserInfo()) {
            if (callback != null) {
                callback.onFailed(0, 0, "");
            }
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("deluserlikes"))
                .addJSON("type", userBean.type)
                .addJSON("openid", userBean.openid)
                .addJSON("comic_ids", comicIds)
                .setApplicationJson(true)
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (callback != null) {
                    callback.onResponse(response);
                }
                try {
                    ResultBean bean = Utils.getResultBean(response);
                    if (bean != null && bean.status == 0) {
                        EventBus.getDefault().post(new Intent("ACTION_DEL_USER_LIKES_SUCCESS"));
                        if (likeComicIds == null) {
                            getFavoriteComics(null);
                        } else {
                            for (String comicId : comicIds) {
                                // List.remove(Object) drops one matching entry per id; ids that
                                // are not in the cache are ignored.
                                likeComicIds.remove(comicId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, int id, String errorMsg) {
                if (callback != null) {
                    callback.onFailed(statusCode, id, errorMsg);
                }
            }
        });
    }

    /**
     * 获取喜欢的漫画
     */
    public void getFavoriteComics(FavoriteComicsCallback callback) {
        // A plain refresh: nothing asks whether a particular comic is liked.
        getFavoriteComics(callback, null, null);
    }

    /**
     * On status 0 the cache contents are replaced by the server list; comicId is used only to
     * answer isLikeComicCallback.
     */
    public void getFavoriteComics(FavoriteComicsCallback callback, IsLikeComicCallback isLikeComicCallback, String comicId) {
        if (!isHasUserInfo()) {
            if (callback != null) {
                callback.onFailed(0, 0, "");
            }
            if (isLikeComicCallback != null) {
                isLikeComicCallback.onResult(false);
            }
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserlikes"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                        try {
                            ResultBean bean = Utils.getResultBean(response);
                            if (bean != null && bean.status == 0) {
                                isLoadLikeComic = true;
                                // The existing list is cleared rather than replaced, so references
                                // held to the old list see the new contents.
                                if (likeComicIds == null) {
                                    likeComicIds = new ArrayList<>();
                                } else {
                                    likeComicIds.clear();
                                }
                                List<FavoriteComicBean> list = JSON.parseArray(bean.data, FavoriteComicBean.class);
                                for (FavoriteComicBean fc : list) {
                                    likeComicIds.add(fc.comicId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after success, a bad status or a parse error alike, and answers
                        // from whatever the cache holds; an empty comicId always gives false.
                        if (isLikeComicCallback != null) {
                            isLikeComicCallback.onResult(null != likeComicIds
                                    && !TextUtils.isEmpty(comicId)
                                    && likeComicIds.contains(comicId));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (callback != null) {
                            callback.onFailed(statusCode, id, errorMsg);
                        }
                        // A transport failure is reported to isLikeComicCallback as not liked.
                        if (isLikeComicCallback != null) {
                            isLikeComicCallback.onResult(false);
                        }
                    }
                });
    }

    public interface IsLikeComicCallback {
        void onResult(boolean isLike);
    }

    /**
     * A class with empty methods, so callers override only the events they need.
     */
    public static class FavoriteComicsCallback {
        public void onResponse(Object response) {
        }

        public void onFailed(int statusCode, int id, String errorMsg) {
        }
    }
}
