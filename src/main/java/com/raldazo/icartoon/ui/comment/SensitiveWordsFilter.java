/*
 * Masks, detects and counts words from a cached word list inside text, using a character tree held
 * by one shared instance. Creating the instance or calling reset submits a background job that
 * reads the list from the app's ACache under "SAVE_COMMENT_SEN", then clears and rebuilds the tree
 * while holding the instance lock. doFilter, isContains and getFilterCount lock the same instance,
 * so they never see a half-built tree. Until the job runs, they work on the previous words, or on
 * none the first time. Each check starts at one position, walks child nodes one character at a
 * time and stops at the first character with no child.
 */
package com.raldazo.icartoon.ui.comment;

import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensitiveWordsFilter {
    /**
     * 敏感词首字符
     */
    private List set = new ArrayList();
    /**
     * 节点
     */
    private Map<Integer, SensitiveWordNode> nodes = new HashMap<>();
    /**
     * 敏感词符号
     */
    private char SIGN = '*';
    private static SensitiveWordsFilter wordsFilter;

    /**
     * Lazily creates the single instance; the constructor only queues loading, so a freshly
     * returned instance may still hold no words.
     */
    public static synchronized SensitiveWordsFilter getInstance() {
        if (wordsFilter == null) {
            wordsFilter = new SensitiveWordsFilter();
        }
        return wordsFilter;
    }

    /**
     * Creates the instance if absent, otherwise queues another reload of the same object, so
     * callers already holding it keep using it.
     */
    public static void reset() {
        if (wordsFilter == null) {
            wordsFilter = new SensitiveWordsFilter();
        } else {
            wordsFilter.init();
        }
    }

    private SensitiveWordsFilter() {
        init();
    }

    /**
     * Loading runs on the thread pool, so the caller does not wait for the cache read; the job
     * returns null.
     */
    private void init() {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                initThis();
                return null;
            }
        });
    }

    /**
     * Copies the cached list into a fresh list; with no cache, or an empty cached list, the tree
     * is cleared and left without words.
     */
    private void initThis() {
        List<String> list = new ArrayList<>();
        ACache aCache = Utils.getACache(App.getInstance().getApplicationContext());
        ArrayList<String> arrayList;
        if (aCache != null) {
            arrayList = (ArrayList<String>) aCache.getAsObject("SAVE_COMMENT_SEN");
        } else {
            arrayList = null;
        }
        if (CommunityUtils.isNotEmpty(arrayList)) {
            list.addAll(arrayList);
        }

        // Clearing and refilling under the same lock as the filter methods keeps them from reading
        // a partly rebuilt tree.
        synchronized (this) {
            set.clear();
            nodes.clear();
            addSensitiveWord(list);
        }
    }

    /**
     * Builds the tree. For "abc", root a is created without the word-end flag, then b goes below
     * it, then c, whose flag is passed as true. A later single-character word "a" then marks the
     * existing root as a word end. Empty words are skipped.
     */
    private void addSensitiveWord(List<String> data) {
        SensitiveWordNode partentNode, currentNode;
        if (data != null && data.size() > 0) {
            for (String word : data) {
                final char[] chars = word.toCharArray();
                if (chars.length <= 0) {
                    continue;
                }
                //首字母不存在
                if (!set.contains((int) chars[0])) {
                    set.add((int) chars[0]);
                    partentNode = new SensitiveWordNode(chars[0], chars.length == 1);
                    nodes.put((int) chars[0], partentNode);
                } else {
                    partentNode = nodes.get((int) chars[0]);
                    if (!partentNode.isLast() && chars.length == 1) {
                        partentNode.setLast(true);
                    }
                }

                // Characters after the first are attached below the previous node; the word-end
                // flag passed is true only for the final character.
                final int lastIndex = chars.length - 1;
                for (int i = 1; i < chars.length; i++) {
                    currentNode = partentNode.addIfNoExist(chars[i], i == lastIndex);
                    partentNode = currentNode;
                }
            }
        }
    }

    /**
     * Replaces the longest stored word starting at each position with SIGN and continues after it.
     * With words "ab" and "abc" and input "xabcd": at 'a', b ends a word (matchFlag 1), c ends one
     * (matchFlag 2) and d has no child, so positions 1 to 3 are masked and the result is "x***d".
     * Any Throwable, including one from a null input, prints its stack trace and returns the input
     * unchanged.
     */
    public synchronized String doFilter(String str) {
        try {
            final char[] chars = str.toCharArray();
            final int length = chars.length;
            int matchFlag;
            SensitiveWordNode checkNode;
            for (int i = 0; i < length; i++) {
                matchFlag = 0;
                if (set.contains((int) chars[i])) {
                    checkNode = nodes.get((int) chars[i]);
                    if (checkNode != null) {
                        // A single-character word matches even when no longer word follows;
                        // matchFlag then stays 0 and only this character is masked.
                        boolean canLast = false;
                        if (checkNode.isLast()) {
                            canLast = true;
                        }
                        for (int j = i + 1; j < length; j++) {
                            // 从下一个找
                            checkNode = checkNode.querySub(chars[j]);
                            if (checkNode == null) {
                                break;
                            }
                            if (checkNode.isLast()) {
                                canLast = true;
                                // Keeps the offset of the deepest word end reached, so the longest
                                // match wins over a shorter prefix.
                                matchFlag = j - i;
                            }
                        }
                        if (canLast) {
                            for (int k = 0; k <= matchFlag; k++) {
                                chars[k + i] = SIGN;
                            }
                            // Jumps to the last masked character; the loop's i++ then moves past
                            // it, so matches never overlap.
                            i = i + matchFlag;
                        }
                    }
                }
            }
            return new String(chars);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns true as soon as any position starts a stored word, and leaves the text unchanged;
     * unlike doFilter it has no try/catch, so an exception reaches the caller.
     */
    public synchronized boolean isContains(String str) {
        final char[] chars = str.toCharArray();
        final int length = chars.length;
        boolean canLast;
        SensitiveWordNode checkNode;
        for (int i = 0; i < length; i++) {
            canLast = false;
            if (set.contains((int) chars[i])) {
                checkNode = nodes.get((int) chars[i]);
                if (checkNode != null) {
                    if (checkNode.isLast()) {
                        canLast = true;
                    }
                    for (int j = i + 1; j < length; j++) {
                        // 从下一个找
                        checkNode = checkNode.querySub(chars[j]);
                        if (checkNode == null) {
                            break;
                        }
                        if (checkNode.isLast()) {
                            canLast = true;
                        }
                    }
                    if (canLast) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts the matches doFilter would mask, using the same longest-match and skip rules on its
     * own copy of the characters. With words "ab" and "abc", the input "abcab" gives 2. On an
     * exception it returns the count reached so far.
     */
    public synchronized int getFilterCount(String str) {
        int matchFlag;
        int count = 0;
        try {
            final char[] chars = str.toCharArray();
            final int length = chars.length;
            SensitiveWordNode checkNode;
            for (int i = 0; i < length; i++) {
                matchFlag = 0;
                if (set.contains((int) chars[i])) {
                    checkNode = nodes.get((int) chars[i]);
                    if (checkNode != null) {
                        boolean canLast = false;
                        if (checkNode.isLast()) {
                            canLast = true;
                        }
                        for (int j = i + 1; j < length; j++) {
                            // 从下一个找
                            checkNode = checkNode.querySub(chars[j]);
                            if (checkNode == null) {
                                break;
                            }
                            if (checkNode.isLast()) {
                                canLast = true;
                                matchFlag = j - i;
                            }
                        }
                        if (canLast) {
                            for (int k = 0; k <= matchFlag; k++) {
                                chars[k + i] = SIGN;
                            }
                            i = i + matchFlag;
                            count++;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

}
