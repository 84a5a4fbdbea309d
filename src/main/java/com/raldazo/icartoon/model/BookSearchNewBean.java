/*
 * Groups the sections of a combined search result: posts, circles, comics, authors, users and
 * videos. It answers whether anything was found and whether comics are the only section with
 * results.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BookSearchNewBean implements Serializable {
    public long articleSize;
    public List<CommunityArticleBean> starsChildList;//社区帖子
    public List<CommunityStarBean> starsList;//社区圈子
    public BookSearchBean comicList;//漫画集
    public AuthorSearchData authorList;//作家专区
    public SearchUserBean searchUserList;//搜索用户
    public SearchVideoBean videoBeans;//搜索视频

    /**
     * A null section or a null inner list counts as empty. videoBeans and articleSize are not
     * checked, so a result with only videos still reports empty.
     */
    public boolean isEmpty() {
        if (starsChildList != null && starsChildList.size() > 0) {
            return false;
        }
        if (starsList != null && starsList.size() > 0) {
            return false;
        }
        if (comicList != null && comicList.data != null && comicList.data.size() > 0) {
            return false;
        }
        if (authorList != null && authorList.list != null && authorList.list.size() > 0) {
            return false;
        }
        if (searchUserList != null && searchUserList.list != null && searchUserList.list.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * searchUserList is not checked here, so comics plus users still counts as comics only.
     */
    public boolean isOnlyComic() {
        if (starsChildList != null && starsChildList.size() > 0) {
            return false;
        }
        if (starsList != null && starsList.size() > 0) {
            return false;
        }
        if (authorList != null && authorList.list != null && authorList.list.size() > 0) {
            return false;
        }
        if (comicList != null && comicList.data != null && comicList.data.size() > 0) {
            return true;
        }
        return false;
    }
}
