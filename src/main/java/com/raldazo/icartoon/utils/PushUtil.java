/*
 * Forwards alias, tag and push on/off calls to JPush, using the application context from App. Each
 * alias and tag call takes a new number from a shared counter as its sequence, which JPush passes
 * back in the result callback for that operation. Every call catches and prints any exception, so
 * callers get no failure signal.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;

import com.raldazo.icartoon.App;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送的别名与标签（极光推送）。别名为用户 id，标签为收藏的漫画（comic + 漫画 id）。
 */
public class PushUtil {

    /**
     * Starts at 1 and grows by one with each alias or tag call, shared by all of them.
     */
    private static int sequence = 1;

    private static Context getContext() {
        return App.getInstance().getApplicationContext();
    }

    /**
     * Synchronized so that concurrent calls never receive the same number.
     */
    private static synchronized int nextSequence() {
        return sequence++;
    }

    public static void setAlias(String alias) {
        try {
            JPushInterface.setAlias(getContext(), nextSequence(), alias);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void clearAlias() {
        try {
            JPushInterface.deleteAlias(getContext(), nextSequence());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void addTag(String tag) {
        try {
            // addTags takes a Set, so the single tag is wrapped in a one-element HashSet;
            // removeTag does the same.
            JPushInterface.addTags(getContext(), nextSequence(), new HashSet<>(Collections.singletonList(tag)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void removeTag(String tag) {
        try {
            JPushInterface.deleteTags(getContext(), nextSequence(), new HashSet<>(Collections.singletonList(tag)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 用 tags 替换全部标签
     */
    public static void updateTag(Set<String> tags) {
        try {
            JPushInterface.setTags(getContext(), nextSequence(), tags);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void clearTag() {
        try {
            JPushInterface.cleanTags(getContext(), nextSequence());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the alias and tag calls, resumePush and stopPush take no sequence number.
     */
    public static void resumePush() {
        try {
            JPushInterface.resumePush(getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void stopPush() {
        try {
            JPushInterface.stopPush(getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
