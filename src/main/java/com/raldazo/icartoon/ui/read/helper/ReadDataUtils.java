/*
 * Static helpers for the reader screen. getItemList turns the comic's chapter array into a
 * reversed, optionally filtered list and renumbers each chapter's position. dealWithList splices a
 * newly loaded chapter's pages into the shared reading list, placing them relative to the page the
 * reader is on. The three click methods map a tap's coordinates to a zone code of 1, 2 or 3.
 * prefetchFiveToCache walks the reading list from a start index and fetches page images into
 * Fresco's disk cache one at a time, calling its listener when the chain stops.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.app.Activity;
import android.net.Uri;

import com.log.util.LogUtil;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.net.CanRequestListener;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadDataUtils {
    /**
     * 过滤列表中 chapter_type 为2的章节
     */
    public static List<ChapterListItemBean> getItemList(boolean filter, int login_type, ComicBean mComicBean, ChapterListItemBean mChapterItem) {
        List<ChapterListItemBean> list = new ArrayList<>();
        if (mComicBean != null && mChapterItem != null) {
            list.addAll(mComicBean.comic_chapter);
            // Reverses a new list filled from comic_chapter, so the order is opposite to the
            // source while the source array stays untouched.
            Collections.reverse(list);
            // The loop walks a snapshot so that removing entries from list does not shift the
            // indices being iterated.
            List<ChapterListItemBean> copy_list = new ArrayList<>();
            copy_list.addAll(list);
            for (int i = 0; i < copy_list.size(); i++) {
                ChapterListItemBean bean = copy_list.get(i);
                // Filtering applies only when filter is true and login_type is not 2; in that case
                // every chapter with chapter_type 2 is dropped.
                if (filter && 2 != login_type && 2 == bean.chapter_type) {
                    list.remove(bean);
                }
            }

        }
        // Positions are reassigned 0..n-1 on the shared beans after filtering. mChapterItem takes
        // the index of the entry with the same chapter_topic_id, and keeps its old position if
        // there is no match.
        if (mChapterItem != null) {
            //刷新position
            for (int i = 0; i < list.size(); i++) {
                ChapterListItemBean bean = list.get(i);
                bean.position = i;
                if (mChapterItem.chapter_topic_id.equals(bean.chapter_topic_id)) {
                    mChapterItem.position = bean.position;
                }
            }
        }
        return list;
    }

    /**
     * 点击屏幕竖版触发事件
     */
    public static int clickPTopBottomMenu(float x, float y, float width, float height) {
        /**
         * 把屏幕横向分成三份 上下半屏分别处理
         */
        float a = width / 3;
        // Example: width 1080 gives a = 360 and b = 720, so the middle third covers x from 360 to
        // 720.
        float b = 2 * a;
        float c = PhoneHelper.getInstance().dp2Px(150);//菜单拦截高度
        float d = height - c;
        // In the top half, a tap in either side third or within c of the top edge returns 1. In
        // the bottom half, a side third or anything below d returns 2. Only the middle third away
        // from both edges returns 3.
        if (y < height / 2) {
            //上半屏
            if (x < a || x > b || y < c) {
                return 1;
            }
        } else {
            //下半屏
            if (x < a || x > b) {
                return 2;
            }
            if (y > d) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * 点击屏幕左右区域触发事件
     */
    public static int clickPLeftRightMenu(float x, float y, float width, float height, boolean needY) {
        /**
         * 把屏幕横向分成三份
         * 中间那份的顶部和底部按左右半屏处理
         */
        float a = width / 3;
        float b = 2 * a;
        // The side thirds decide the result directly, and x equal to b counts as the right side.
        if (x < a) {
            //左边
            return 1;
        } else if (x >= b) {
            //右边
            return 2;
        }
        // In the middle third, a tap within 100dp of the top or bottom edge is assigned by screen
        // half. For example, width 1080 with x = 600 near the top returns 2.
        float c = PhoneHelper.getInstance().dp2Px(100);
        if (y < c || y > height - c) {
            if (x < width / 2) {
                return 1;
            } else {
                return 2;
            }
        }

        return 3;
    }


    /**
     * 把章节数据合并到阅读列表
     */
    public static int dealWithList(ReadBean mBean, ChapterListItemBean bean, List<ReadBean> mReadList, List<ReadBean> list) {

        // Also returns -1 when mBean is null, and mReadList is then left unchanged.
        if (list == null) return -1;

        if (mBean != null) {
            // When the loaded chapter is the one being read, its old pages are replaced in place.
            if (bean.position == mBean.chapterPosition) {

                List<ReadBean> current = new ArrayList<>();
                current.addAll(mReadList);
                // Steps back itemPosition entries from the current page to reach the chapter's
                // first page. For example, mBean at index 12 with itemPosition 4 gives 8. This is
                // computed before removal, while the page is still in the list.
                int index = mReadList.indexOf(mBean) - mBean.itemPosition;
                int a = 0;
                // Iterates over a copy so that removing from mReadList is safe; a counts how many
                // old pages of this chapter were removed.
                for (ReadBean readBean : current) {
                    if (readBean.chapter_topic_id.equals(bean.chapter_topic_id)) {
                        mReadList.remove(readBean);
                        a++;
                    }
                }

                // Clamps the index into 0..size so that addAll(index, list) cannot throw.
                if (index > mReadList.size()) {
                    index = mReadList.size();
                }
                if (index < 0) {
                    index = 0;
                }

                mReadList.addAll(index, list);
                int selectIndex = -1;
                // Returns the insert index only when fewer pages came back than were removed,
                // otherwise -1. For example, 10 removed and 8 inserted returns index.
                if (list.size() >= a) {
                    selectIndex = -1;
                } else {
                    selectIndex = index;
                }

                return selectIndex;
            } else if (bean.position > mBean.chapterPosition) {
                // A later chapter is appended after everything, and an earlier one is prepended at
                // index 0.
                mReadList.addAll(list);
            } else if (bean.position < mBean.chapterPosition) {
                mReadList.addAll(0, list);
            }
        }

        return -1;
    }

    /**
     * 从 position 开始依次把图片预取到磁盘缓存
     */
    public static void prefetchFiveToCache(final Activity activity, final List<ReadBean> readList, final int position, final OnFiveListener onFiveListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Running past the end of the list ends the chain and fires the listener once.
        if (position >= readList.size()) {
            if (onFiveListener != null) {
                onFiveListener.onFiveComplete();
            }
            return;
        }
        final ReadBean bean = readList.get(position);
        // A null entry or one marked isHave also ends the chain, so later pages are not
        // prefetched.
        if (bean == null || bean.isHave) {
            if (onFiveListener != null) {
                onFiveListener.onFiveComplete();
            }
            return;
        }
        // Resolving the URL also sets up the chapter's line state in ReadDomainUtils.
        final String url = ReadDomainUtils.replaceUrl(bean);
        // Decoding is bounded by a square whose side is the picture width for this activity.
        int resize = Utils.getPicWidth(activity) ;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setLocalThumbnailPreviewsEnabled(true)
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                        .setForceStaticImage(true).build())
                .setProgressiveRenderingEnabled(true)// 支持jpg图是否显示模糊图
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setResizeOptions(new ResizeOptions(resize, resize))
                .setRequestListener(new CanRequestListener() {
                    @Override
                    public boolean requiresExtraMap(String s) {
                        return true;
                    }

                    @Override
                    public void onProducerFinishWithSuccess(String s, String s1, Map<String, String> map) {

                    }

                    @Override
                    public void onProducerFinishWithFailure(String s, String s1, Throwable throwable, Map<String, String> map) {

                    }

                    // Each request carries the header map built from the page's sourceUrl.
                    @Override
                    public Map<String, String> getHeader() {
                        return Utils.dealWithImageRequestReferer(bean.sourceUrl, "");
                    }
                }).build();

        // A result, a cancellation and a failure each recurse with position + 1 on the UI-thread
        // executor. Pages are therefore fetched strictly one after another, and a failing page
        // does not stop the chain.
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, url).subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                LogUtil.e("prefetchFiveToCache  " + position);
                prefetchFiveToCache(activity, readList, position + 1, onFiveListener);
            }

            @Override
            public void onCancellation(DataSource<Void> dataSource) {
                super.onCancellation(dataSource);
                prefetchFiveToCache(activity, readList, position + 1, onFiveListener);
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                LogUtil.e("prefetchFiveToCache  " + position);
                prefetchFiveToCache(activity, readList, position + 1, onFiveListener);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }


    /**
     * Called once when the prefetch chain stops.
     */
    public interface OnFiveListener {
        void onFiveComplete();
    }


    /**
     * 点击屏幕触发事件
     */
    public static int clickLLeftRightMenu(float x, float y, float width, float height) {
        // A tap in the top third of the height returns 1 whatever x is.
        if (y < height / 3) {
            return 1;
        }
        float a = width / 3;
        float b = 2 * a;
        // Both side thirds return 2; only the middle third below the top third returns 3.
        if (x < a) {
            //左边
            return 2;
        } else if (x >= b) {
            //右边
            return 2;
        }
        return 3;
    }
}
