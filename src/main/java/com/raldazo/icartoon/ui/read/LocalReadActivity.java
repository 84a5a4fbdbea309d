/*
 * Opens a local comic for reading. The path comes from the intent's data Uri or from the
 * "localFile" extra. A zip archive is unpacked into the "localRead" cache folder; a single image
 * brings in all images in its folder. Either way the images are sorted by the digits in their
 * names and appended to mReadBeanList, which feeds a horizontal one-page pager (portrait paging)
 * or a vertical zoomable list in flRecycler (portrait scrolling and all landscape reading). Taps,
 * volume keys, the controller's seek bar and the auto-scroll helper all move through the shared
 * index listIndex, which the view listeners keep current and which mode and orientation switches
 * use to restore the position. initListener's listeners rely on the adapters and scrollHelper that
 * initView creates.
 */
package com.raldazo.icartoon.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.CanLinearLayoutManager;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.CanRecyclerViewPager;
import com.canyinghao.canrecyclerview.CanScaleRecyclerView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.service.FrescoGuards;
import com.raldazo.icartoon.ui.adapter.LocalReadPagerHFAdapter;
import com.raldazo.icartoon.ui.adapter.LocalReadScaleHFAdapter;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.read.helper.LocalReadAutoScrollHelper;
import com.raldazo.icartoon.ui.read.helper.LocalReadSystemHelper;
import com.raldazo.icartoon.ui.read.helper.ReadDataUtils;
import com.raldazo.icartoon.ui.read.helper.ReadDomainUtils;
import com.raldazo.icartoon.ui.read.helper.ReadHistoryHelper;
import com.raldazo.icartoon.ui.read.helper.ReadPicLoadFailListener;
import com.raldazo.icartoon.utils.FileUtils;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.preview.OnDoubleClickListener;
import com.raldazo.icartoon.view.preview.OnScaleChangeListener;
import com.raldazo.icartoon.view.preview.OnViewTapListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 本地阅读
 */
public class LocalReadActivity extends SwipeBackActivity implements LocalReadController.OnSeekPageChangeListener {
    /**
     * Overlay bound by ButterKnife in initView. It shows the title, page counter and loading bar,
     * and reports seek bar moves back through pageChange.
     */
    @BindView(R.id.controller)
    LocalReadController controller;
    /**
     * Vertical zoomable list used for portrait scrolling mode and for all landscape reading. It
     * sits inside flRecycler, so it is shown or hidden by toggling that frame.
     */
    @BindView(R.id.scale_recycler)
    CanScaleRecyclerView scaleRecycler;
    @BindView(R.id.fl_recycler)
    FrameLayout flRecycler;
    /**
     * Horizontal pager, shown only when portrait and paging mode are both on. Its layout is
     * reversed when the pager-right setting is on.
     */
    @BindView(R.id.view_pager)
    CanRecyclerViewPager viewPager;

    /**
     * Layout manager of scaleRecycler. handleData uses it to jump to mCurrentPosition with zero
     * offset.
     */
    private CanLinearLayoutManager mLinearLayoutManager;

    /**
     * Set by dealWithNavigationBar to the bar height only when a bar exists and the hide-key
     * setting is on, otherwise 0. volumeUp and volumeDown add it to the screen height before
     * halving, so a portrait scroll step also covers the hidden bar area.
     */
    private int navigationBarHeight;//底部导航栏高度
    private ReadHistoryHelper historyHelper;//历史记录
    /**
     * Keys are chapter_topic_id followed by a url index, for example topic 12 and index 3 give
     * "123". postPicFail counts the keys mapped to true.
     */
    private Map<String, Boolean> failMap = new ArrayMap<String, Boolean>();
    private LocalReadPagerHFAdapter pagerAdapter;
    private LocalReadScaleHFAdapter scaleAdapter;
    private LocalReadSystemHelper systemHelper;
    private SetConfigBean setConfigBean;//配置相关
    private LocalReadAutoScrollHelper scrollHelper;
    /**
     * Shared current item index. It is written by the page-change and scroll listeners, by
     * pageChange, by getCurrentReadBean and by changeReadMode, and is clamped to at least 0
     * wherever it comes from a view position. setOrientation and changeReadMode scroll the newly
     * shown view back to it.
     */
    private int listIndex;
    /**
     * Preload multiplier. When Utils.isPreloaded() is true, vertical layout managers get this many
     * picture heights of extra layout space and horizontal ones this many picture widths.
     */
    private final int EXTRA_SPACE = 2;

    //----------------------------------本地模式参数-----------------------------------
    private List<File> mFileList;// 获取本地漫画文件列表
    /**
     * Cleared together with isHeaderNoMore by setOrientation when it switches to the portrait
     * pager with a type other than 1 or 2.
     */
    boolean isFooterNoMore;
    private boolean isHeaderNoMore;
    /**
     * Set from the "localFile" serializable extra that startActivity puts in the intent; read once
     * in initThisData.
     */
    private File mLocalFile;
    /**
     * Index of the opened image among its sorted sibling images. It stays 0 for zip archives, so
     * those open at the first page.
     */
    private int mCurrentPosition; //当前本地漫画列表集合位置
    /**
     * Single page list shared by both adapters. handleData appends to it, and each mode or
     * orientation switch passes this same list to setList.
     */
    private List<SDCardFile> mReadBeanList = new ArrayList<SDCardFile>();   //本地漫画列表集合
    public String imageFormat;

    public LocalReadController getController() {
        return controller;
    }

    /**
     * Puts the file under the "localFile" extra that initThisData reads back, and starts the
     * screen through Utils.startActivity with no source view.
     */
    public static void startActivity(Activity activity,File file) {
        Intent intent = new Intent(activity, LocalReadActivity.class);
        intent.putExtra("localFile",file);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    protected boolean isThemeFull() {
        return true;
    }

    /**
     * Builds both reading views and wires their gestures before any data loads. The adapters and
     * listeners must exist before getSetConfig configures them, and initThisData runs last so that
     * handleData fills adapters already attached to their views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_local_read);
        ButterKnife.bind(this);

        // Paired with FrescoGuards.whenReadExit in onDestroy.
        FrescoGuards.whenRead();

        systemHelper = new LocalReadSystemHelper(this);
        mFileList = new ArrayList<>();
        historyHelper = new ReadHistoryHelper();
        scrollHelper = new LocalReadAutoScrollHelper(this, 16 * 1000);
        // The speed is set once here; setScrollHelperSpeed, addScrollHelperSpeed and
        // reduceScrollHelperSpeed change it later.
        scrollHelper.calculateSpeed(8500);
        boolean isPreloaded = Utils.isPreloaded();
        mLinearLayoutManager = new CanLinearLayoutManager(context);
        if (isPreloaded) {
            mLinearLayoutManager.setExtraLayoutSpace(Utils.getPicHeight(context) * EXTRA_SPACE);
        }
        scaleRecycler.setLayoutManager(mLinearLayoutManager);
        scaleAdapter = new LocalReadScaleHFAdapter(scaleRecycler, this);
        scaleRecycler.setAdapter(scaleAdapter);

        controller.setOnSeekPageChangeListener(this);

        // A pinch or double tap stops auto-scroll and hides the overlay. A confirmed single tap
        // goes to clickXY with raw screen coordinates, which clickXY compares against the full
        // display size. Returning false from onLongClick leaves long presses unhandled here.
        scaleRecycler.setOnGestureListener(new CanScaleRecyclerView.OnGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                float x = e.getRawX();
                float y = e.getRawY();
                clickXY(x, y);
                return true;
            }

            @Override
            public boolean onLongClick(MotionEvent e) {
                return false;
            }
        });
        // Pauses auto-scroll on finger down and resumes it on finger up. Returning false in every
        // case lets the list still scroll and zoom on the same touch. The retention-status calls
        // are used instead of stopScroll and startScroll, so the controller's start/stop button
        // does not flip while the finger is down.
        scaleRecycler.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                    }
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Resumes only if the list is already at rest. If a fling is still running at
                    // ACTION_UP, the restart waits for the idle branch of the scroll listener
                    // added in initListener.
                    if (scaleRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                        scrollHelper.startScrollRetentionStatus(setConfigBean.isPager);
                    }
                }
                return false;
            }
        });

        // The pager adapter copies the list's gesture handling: a tap goes to clickXY, and a zoom
        // or double tap stops auto-scroll and hides the overlay.
        pagerAdapter = new LocalReadPagerHFAdapter(viewPager);
        pagerAdapter.setContext(this);
        // 点击
        pagerAdapter.setOnTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                clickXY(x, y);
            }
        });

        pagerAdapter.setOnScaleChangeListener(new OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
            }
        });
        pagerAdapter.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                stopScroll();
                if (controller.isShowing()) {
                    controller.hide();
                }
            }
        });
        //长按
        pagerAdapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Unlike the vertical list, finger up restarts auto-scroll right away, without waiting for
        // the pager to settle.
        pagerAdapter.setOnCTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                    }
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                        scrollHelper.startScrollRetentionStatus(setConfigBean.isPager);
                    }
                }
                return false;
            }
        });

        // Right-to-left reading uses a reversed horizontal layout, so position 0 sits at the right
        // edge and moving to the next page moves leftward.
        if (SetConfigBean.isPagerRight(context)) {
            CanLinearLayoutManager layoutManager = new CanLinearLayoutManager(context, CanLinearLayoutManager.HORIZONTAL, true);
            if (isPreloaded) {
                layoutManager.setExtraLayoutSpace(Utils.getPicWidth(context) * EXTRA_SPACE);
            }
            viewPager.setLayoutManager(layoutManager);
        } else {
            CanLinearLayoutManager linearLayoutManager = new CanLinearLayoutManager(context, CanLinearLayoutManager.HORIZONTAL, false);
            if (isPreloaded) {
                linearLayoutManager.setExtraLayoutSpace(Utils.getPicWidth(context) * EXTRA_SPACE);
            }
            viewPager.setLayoutManager(linearLayoutManager);
        }
        viewPager.setFriction(1.0f);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnePage(true);
        viewPager.addScaleListener(1.f);
        // Both views start hidden. In landscape, handleData shows the list through setOrientation;
        // changeReadMode and setOrientation switch between the two views later.
        flRecycler.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // Mode 1 is what initController receives at startup. onActivityResult passes 2, and
        // changeReadMode passes 0 when entering readType 3.
        getSetConfig(1);

        // The first progress tick is posted rather than run at once, so the bar starts advancing
        // only after initView, including the synchronous file loading in initThisData, has
        // returned.
        resetProgress();
        initThisData();
    }

    /**
     * 获取图片
     */
    private void getLocalImage(String localPath) {
        // 根据文件获取图片和文本相关
        File file = new File(localPath);
        // A missing path adds no pages and leaves the title unset.
        if (!file.exists()) {
            return;
        }
        // 设置标题
        controller.setTitle(localPath);
        /**
         * 我们拿到的文件如果是 zip 格式，那么我们对其进行解压处理，然后获取压缩包中的文件列表
         * 排序数据源集合，之后进入 handleData 方法处理集合数据，交给 Adapter 加工
         */
        if (FileUtils.isZipFile(file)) {
            // 每一次进入这里，都将其下的 localRead 的缓存文件夹删除

            // 删除 localRead 文件夹内容
            FileUtils.deleteDirRecursive(FileUtils.getCacheDirectory(this, "localRead"), false);

            // 解压文件到 localRead 中内容
            FileUtils.upZipFile(file, FileUtils.getCacheDirectory(this, "localRead").getAbsolutePath());

            // 获取CacheDir件内文件夹列表
            List<File> list = getFile(new File(FileUtils.getCacheDirectory(this, "localRead").getAbsolutePath()));
            //文件名称排序
            Collections.sort(list, new Comparator<File>() {
                // Ordering rules: directories come before files. Otherwise names compare by the
                // digits before their first dot, and fall back to case-insensitive name order only
                // when neither name has digits. Example: "p2.jpg" against "p10.jpg" compares 2
                // with 10, so p2 comes first where plain text order would put p10 first. A name
                // without digits counts as -1 and so sorts before any numbered name.
                @Override
                public int compare(File lhs, File rhs) {
                    if (lhs.isDirectory() && rhs.isFile())
                        return -1;
                    else if (lhs.isFile() && rhs.isDirectory())
                        return 1;
                    else {
                        Integer lnumber = extractPageNumber(lhs.getName());
                        Integer rnumber = extractPageNumber(rhs.getName());
                        if (lnumber == -1 && rnumber == -1) {
                            return lhs.getName().compareToIgnoreCase(rhs.getName());
                        } else {
                            // Chooses Integer.compare when Utils.isMaxLOLLIPOP() is true, and
                            // subtraction of the two numbers otherwise.
                            return Utils.isMaxLOLLIPOP() ? Integer.compare(lnumber, rnumber) : lnumber - rnumber;
                        }
                    }
                }
            });
            // 将集合每个条目交给 handleData 加工
            for (File bean : list) {
                // handleData ignores anything that is not an image, so non-image files unpacked
                // from the archive never become pages.
                this.handleData(bean);

            }
        } else {
            // For a single image, every image in the same folder is loaded so the reader can page
            // to its neighbours, and mCurrentPosition records where the chosen image lands.
            if (FileUtils.isImage(file)) {
                // 获取同目录 file 的文件路径
                String dir = localPath.substring(0, localPath.lastIndexOf("/") + 1);
                // 图片集合
                List<File> imageFiles = new ArrayList<>();
                // 获取目录下所有图片文件
                for (File imageFile : new File(dir).listFiles()) {
                    // Only images are collected, so subfolders never reach the comparator in this
                    // branch.
                    if (FileUtils.isImage(imageFile)) {
                        imageFiles.add(imageFile);
                    }
                }

                // 名称排序
                Collections.sort(imageFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        if (lhs.isDirectory() && rhs.isFile())
                            return -1;
                        else if (lhs.isFile() && rhs.isDirectory())
                            return 1;
                        else {
                            Integer lnumber = extractPageNumber(lhs.getName());
                            Integer rnumber = extractPageNumber(rhs.getName());
                            if (lnumber == -1 && rnumber == -1) {
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            } else {
                                return Utils.isMaxLOLLIPOP() ? Integer.compare(lnumber, rnumber) : lnumber - rnumber;
                            }
                        }
                    }
                });

                // 遍历集合
                for (int i = 0; i < imageFiles.size(); i++) {
                    // 每个图片文件
                    File imageFile = imageFiles.get(i);

                    // 是否是当前文件以及位置记录
                    if (file.getAbsolutePath().equals(imageFile.getAbsolutePath())) {
                        // The index is taken after sorting, so it matches the order in which
                        // handleData appends the pages.
                        mCurrentPosition = i;
                    }

                    // 加入数据源的处理
                    handleData(imageFile);
                }
            }
        }
    }

    // 设置数据 adapter
    private void handleData(File bean) {
        // 如果是 图片
        if (FileUtils.isImage(bean)) {
            // 加工为数据源需要的数据
            SDCardFile sdCardFile = new SDCardFile();
            // Each image becomes an SDCardFile. Only names ending in lowercase ".gif" get type
            // "GIF"; everything else is typed "PNG", so "a.GIF" becomes PNG.
            sdCardFile.filePath = bean.getAbsolutePath();
            if (bean.getName().endsWith(".gif")) {
                sdCardFile.imageType = "GIF";
            } else {
                sdCardFile.imageType = "PNG";
            }
            // 加入数据源
            mReadBeanList.add(sdCardFile);

            // 如果是 横屏
            if (!SetConfigBean.isPortrit(context)) {
                // 通过 adapter 加工
                scaleAdapter.setList(mReadBeanList);
                // After every append the whole list is handed to the adapter again and the list
                // jumps back to mCurrentPosition, so loading N images does N setList calls and N
                // jumps. The landscape branch then also requests landscape orientation through
                // setOrientation with type 1.
                scaleAdapter.setCurrentPosition(mCurrentPosition);
                mLinearLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);

                // 设置横屏
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 1);

            } else {
                // 竖屏
                if (!SetConfigBean.isPager(context)) {
                    // 判断是否翻页

                    // 通过 adapter 加工
                    scaleAdapter.setList(mReadBeanList);
                    // Portrait scrolling mode fills the same list adapter; nothing is shown or
                    // hidden here, since type-1 setOrientation calls are not made in portrait.
                    scaleAdapter.setCurrentPosition(mCurrentPosition);
                    mLinearLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);

                } else {
                    // 通过 adapter 加工
                    pagerAdapter.setList(mReadBeanList);
                    // Portrait paging fills the pager adapter and animates toward the start page.
                    pagerAdapter.setCurrentPosition(mCurrentPosition);
                    viewPager.smoothScrollToPosition(mCurrentPosition);
                    // Every appended image posts its own title update, 500 ms later. Each runnable
                    // reads mCurrentPosition and the item count when it runs, so all of them show
                    // the final values.
                    controller.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            controller.setTitlePage("", mCurrentPosition, pagerAdapter.getItemCount());
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * 初始化数据
     */

    private void initThisData() {
        // 取出本地文件路径
        Intent data = getIntent();
        // Two sources are read in turn: the intent's data Uri and the "localFile" extra. Only the
        // path part of the Uri is used, as a file path. If both are present, both are loaded and
        // their pages are appended to the same list.
        Uri uri = data.getData();
        if (uri != null) {
            getLocalImage(uri.getPath());
        }
        // 由序列传递过来的
        mLocalFile = (File) getIntent().getSerializableExtra("localFile");
        if (mLocalFile != null) {
            String url = mLocalFile.getPath();
            getLocalImage(url);
        }
    }

    /**
     * 获取文件夹下的全部文件
     */
    public List<File> getFile(File f) {
        // Depth-first walk that appends every plain file to the mFileList field and returns that
        // field. Files in nested folders are therefore flattened into one list, and the comparator
        // later sorts them by file name alone, ignoring their folders.
        File[] files = f.listFiles();
        int len = files.length;
        for (int i = 0; i < len; i++) {
            File temp = files[i];
            if (temp.isFile()) {
                mFileList.add(temp);
            } else {
                getFile(temp);
            }
        }
        return mFileList;
    }

    /**
     * Restarts the overlay's loading bar and its self-reposting tick chain.
     */
    public void resetProgress() {
        controller.resetProgress();
        isFirstProgress = true;
        progressAdd();
    }

    /**
     * Gate for progressAdd, set to true by resetProgress. The chain stops when controller.progress
     * reaches 100, at which point the bar is hidden and the overlay shown.
     */
    private boolean isFirstProgress = true;

    public void progressAdd() {
        if (isFirstProgress) {
            // Each tick reposts itself with a 1 ms delay, so the bar advances once per main-loop
            // turn instead of blocking the thread. The null and finishing checks end the chain
            // once the screen is closing.
            controller.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (controller == null) {
                        return;
                    }
                    if (controller.progress >= 100) {
                        controller.hideProgress();
                        controller.show();
                    } else {
                        controller.addProgress();
                        progressAdd();
                    }
                }
            }, 1);
        }
    }

    /**
     * Maps a tap to a screen region through ReadDataUtils, with the region layout chosen by
     * orientation and paging mode: 1 is previous, 2 is next and 3 is the centre. Previous and next
     * reuse the volume-key handlers, and in portrait paging with left-hand mode the two are
     * swapped. While auto-scroll runs, previous and next taps are ignored but a centre tap still
     * toggles the overlay; any other result does nothing.
     */
    private void clickXY(float x, float y) {
        int result;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float w = dm.widthPixels;
        float h = dm.heightPixels;
        // 触摸点

        // 是否左手模式
        boolean isHand = SetConfigBean.isLeftHand(context);

        // 上下翻页 模式 竖屏 翻页
        boolean isPagerB = SetConfigBean.isPager(context);
        if (isPortrait()) {
            if (isPagerB) {
                result = ReadDataUtils.clickPLeftRightMenu(x, y, w, h, isHand);
            } else {
                result = ReadDataUtils.clickPTopBottomMenu(x, y, w, h);
            }
        } else {
            result = ReadDataUtils.clickLLeftRightMenu(x, y, w, h);
        }

        if ((result == 1 || result == 2) && scrollHelper.isScroll()) {
            // 自动滚动时忽略翻页点击
        } else {
            switch (result) {
                case 1:
                    // 上
                    if (isPortrait() && isPagerB && isHand) {
                        volumeDown();
                    } else {
                        volumeUp();
                    }

                    break;
                case 2:
                    // 下
                    if (isPortrait() && isPagerB && isHand) {
                        volumeUp();
                    } else {
                        volumeDown();
                    }

                    break;
                case 3:
                    // 中间
                    if (controller.isShowing()) {
                        controller.hide();
                    } else {
                        controller.show();
                    }
                    break;
            }
        }
    }


    //设置配置
    private void getSetConfig(int model) {
        // Rebuilds the settings snapshot from preferences. The double-tap setting turns double-tap
        // zoom and rotation on or off in the pager and double-tap zoom in the list, and the
        // controller is re-initialised with the given mode.
        setConfigBean = new SetConfigBean(context);
        pagerAdapter.setCanDoubleTap(setConfigBean.isDouble);
        pagerAdapter.setCanRotation(setConfigBean.isDouble);
        scaleRecycler.setCanDoubleScale(setConfigBean.isDouble);
        controller.initController(setConfigBean, model);

    }

    /**
     * orientation 为 2 时只处理导航栏
     */
    public void notifyDataSetChanged(boolean isPager, int orientation) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // Only the adapter of the view in use is refreshed: the pager when portrait and paging are
        // both on, the list otherwise.
        if (orientation != 2) {
            if (isPortrait() && isPager) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                scaleAdapter.notifyDataSetChanged();
            }
        }
        dealWithNavigationBar(isPager);
    }

    /**
     * Same refresh choice as the two-argument form, but paging is read from the setConfigBean
     * snapshot rather than passed in, and the navigation bar is not touched.
     */
    public void notifyDataSetChanged() {
        if (isPortrait() && setConfigBean.isPager) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            scaleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets navigationBarHeight for the volume-key scroll steps and passes a bar height to the list
     * adapter. The adapter gets the real height only in landscape scrolling with a bar present and
     * hide-key on, and 0 for portrait or with hide-key off. In paging mode, or with no bar, the
     * adapter is not called, so it keeps its previous value.
     */
    private void dealWithNavigationBar(boolean isPager) {
        // 是否存在底部导航栏
        boolean hasNavBar = NavigationBarUtils.hasNavBar(context);
        boolean isHideKey = SetConfigBean.isHideKey(context);
        if (hasNavBar && isHideKey) {
            navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
        } else {
            navigationBarHeight = 0;
        }
        if (hasNavBar && !isPager) {
            if (scaleAdapter != null) {
                if (isHideKey) {
                    if (SetConfigBean.isPortrit(context)) {
                        scaleAdapter.setNavigationBarHeight(0);
                    } else {
                        scaleAdapter.setNavigationBarHeight(navigationBarHeight);
                    }
                } else {
                    scaleAdapter.setNavigationBarHeight(0);
                }

            }
        }

    }

    /**
     * Registers position tracking on both views. Each listener updates listIndex, the title page
     * counter, the system bar and auto-scroll state. One failure listener is shared by both
     * adapters.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //竖版模式下横版翻页
        viewPager.addOnPageChangedListener(new CanRecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // A page change hides the overlay unless the controller reports a click in
                // progress or auto-scroll is running, so in those cases the overlay stays up.
                if (!controller.isClicking() && controller.isShowing() && !scrollHelper.isScroll()) {
                    controller.hide();
                }
                listIndex = newPosition;
                if (listIndex < 0) {
                    listIndex = 0;
                }
                // getItem can return null, so the system bar is shown only when the position holds
                // a real page.
                SDCardFile sdCardFile = pagerAdapter.getItem(listIndex);
                // Reaching the last page ends auto-scroll.
                if (newPosition == pagerAdapter.getItemCount() - 1 && scrollHelper.isScroll()) {
                    // 阅读结束，自动滚动停止
                    stopScroll();
                }

                controller.setTitlePage("", listIndex, pagerAdapter.getItemCount());
                if (sdCardFile != null) {
                    controller.showSystemBar();
                } else {
                    controller.hideSystemBar();
                }
            }
        });
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Once the pager settles, the adapter learns
                // the current page. A null item at a point where the pager cannot scroll further
                // right also ends auto-scroll.
                if (newState == 0) {
                    if (listIndex < 0) {
                        listIndex = 0;
                    }
                    pagerAdapter.setCurrentPosition(listIndex);

                    SDCardFile sdCardFile = pagerAdapter.getItem(listIndex);
                    if (sdCardFile == null && scrollHelper.isScroll()) {
                        if (!viewPager.canScrollHorizontally(1)) {
                            // 阅读结束，自动滚动停止
                            stopScroll();
                        }
                    }
                }
            }
        });
        //横版模式下竖版
        scaleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!controller.isClicking() && controller.isShowing() && !scrollHelper.isScroll()) {
                    controller.hide();
                }
                // The current item is the one crossing the screen's vertical centre, found by
                // getScalePosition.
                listIndex = getScalePosition();
                if (listIndex < 0) {
                    listIndex = 0;
                }
                SDCardFile sdCardFile = scaleAdapter.getItem(listIndex);
                // Being scrolled to the bottom ends auto-scroll even while the item under the
                // centre is still a page.
                if (isSlideToBottom(scaleRecycler) && scrollHelper.isScroll()) {
                    // 阅读结束，自动滚动停止
                    stopScroll();
                }

                controller.setTitlePage("", listIndex, scaleAdapter.getItemCount());
                // On a real page, zoom and every gesture are enabled, with double-tap zoom
                // following the setting. On any other item the zoom is reset and all gestures are
                // disabled.
                if (sdCardFile != null) {
                    controller.showSystemBar();

                    scaleRecycler.setCanDoubleScale(setConfigBean.isDouble);
                    scaleRecycler.setCanScale(true);
                    scaleRecycler.setCanDoubleTapListener(true);
                    scaleRecycler.setCanScaleListener(true);
                    scaleRecycler.setCanSingleTapListener(true);
                    scaleRecycler.setCanLongListener(true);
                } else {
                    controller.hideSystemBar();
                    scaleRecycler.resetSize();

                    scaleRecycler.setCanDoubleScale(false);
                    scaleRecycler.setCanScale(false);
                    scaleRecycler.setCanDoubleTapListener(false);
                    scaleRecycler.setCanScaleListener(false);
                    scaleRecycler.setCanSingleTapListener(false);
                    scaleRecycler.setCanLongListener(false);
                    if (scrollHelper.isScroll() && !scaleRecycler.canScrollVertically(1)) {
                        // 阅读结束，自动滚动停止
                        stopScroll();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list settles, a running auto-scroll is restarted in retention mode, so
                // it picks up again after a user drag or fling.
                if (newState == 0) {
                    if (scrollHelper.isScroll()) {
                        scrollHelper.stopScrollRetentionStatus();
                        scrollHelper.startScrollRetentionStatus(setConfigBean.isPager);
                    }
                    if (listIndex < 0) {
                        listIndex = 0;
                    }
                    scaleAdapter.setCurrentPosition(listIndex);

                }
            }

        });


        //图片加载失败
        ReadPicLoadFailListener listener = new ReadPicLoadFailListener() {
            @Override
            public void onFail(ReadBean readerBean) {
                postPicFail(readerBean);
            }
        };

        pagerAdapter.setOnFailListener(listener);
        scaleAdapter.setOnFailListener(listener);

    }

    /**
     * 判断RecyclerView是否滑动到了底部
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scroll offset reaches the total range. Example:
        // range 5000, extent 1920 and offset 3080 add up to 5000, which counts as the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 加载失败的情况 处理
     */
    private void postPicFail(ReadBean readerBean) {
        // For each url index of the chapter, counts whether failMap marks it failed, then only
        // logs the fail count, 80% of the total and the source id. Example: 10 urls with 3 keys
        // set to true log "3   8.0  " followed by the sourceId.
        if (readerBean != null) {
            if (readerBean.urls != null && !readerBean.urls.isEmpty()) {
                int total = 0;
                int fail = 0;
                int size = readerBean.urls.size();
                for (int i = 0; i < size; i++) {
                    total++;
                    String key = readerBean.chapter_topic_id + "" + i;
                    if (failMap.containsKey(key)) {
                        if (failMap.get(key)) {
                            fail++;
                        }
                    }

                }
                LogUtil.e(fail + "   " + total * 0.8f + "  " + readerBean.sourceId);
            }
        }
    }

    /**
     * Opens the feedback screen and passes the given view on to Utils.startActivity.
     */
    public void goToFeedBack(View view) {
        Intent intent = new Intent(context, UserFeedBackNewActivity.class);
        Utils.startActivity(view, context, intent);
    }

    /**
     * Reapplies the system-UI flags and recomputes the bar height on every resume. A failure in
     * setNavigationBar is only printed, so the bar height is still updated.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            setNavigationBar();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dealWithNavigationBar(SetConfigBean.isPager(context));
    }


    /**
     * The controller sees every result first. Request 102 in landscape scrolls the list to its
     * last item and refreshes it after 500 ms, skipping this if the screen is finishing. Any other
     * request code reloads the settings with mode 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (!isPortrait()) {
                controller.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        scaleRecycler.scrollToPosition(scaleAdapter.getItemCount() - 1);
                        scaleAdapter.notifyDataSetChanged();
                        dealWithNavigationBar(SetConfigBean.isPager(context));
                    }
                }, 500);

            }
        } else {
            getSetConfig(2);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Returns the page at the active view's current position and updates listIndex as a side
     * effect. It returns null while the screen is finishing or when the index is not below the
     * adapter's count.
     */
    public SDCardFile getCurrentReadBean() {
        if (context == null || context.isFinishing()) {
            return null;
        }
        SDCardFile result = null;
        if (isPortrait()) {
            if (SetConfigBean.isPager(context)) {
                listIndex = viewPager.getCurrentPosition();
                if (listIndex < 0) {
                    listIndex = 0;
                }
                if (listIndex < pagerAdapter.getItemCount()) {
                    result = pagerAdapter.getItem(listIndex);
                }
            } else {
                listIndex = getScalePosition();
                if (listIndex < 0) {
                    listIndex = 0;
                }
                if (listIndex < scaleAdapter.getItemCount()) {
                    result = scaleAdapter.getItem(listIndex);
                }
            }
        } else {
            listIndex = getScalePosition();
            if (listIndex < 0) {
                listIndex = 0;
            }
            if (listIndex < scaleAdapter.getItemCount()) {
                result = scaleAdapter.getItem(listIndex);
            }
        }
        return result;
    }

    /**
     * 获取屏幕垂直中心所在条目的位置
     */
    public int getScalePosition() {
        // Picks the visible item whose vertical span contains the half-height line of the display.
        // Example: a height of 2000 gives 1000; an item at y 800 with height 600 covers 800 to
        // 1400 and is chosen. If no item spans the line the result is 0. With a single visible
        // item, that item is returned directly, and it is RecyclerView.NO_POSITION (-1) when
        // nothing is visible, which callers clamp to 0.
        LinearLayoutManager manager = (LinearLayoutManager) scaleRecycler.getLayoutManager();
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        if (lastVisibleItem != firstVisibleItem) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float h = dm.heightPixels / 2;
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View view = manager.findViewByPosition(i);
                float startY = view.getY();
                float endY = startY + view.getHeight();
                // 中心点可见,则显示位置变更
                if (h >= startY && h <= endY) {
                    return i;
                }
            }
            return 0;
        }
        return firstVisibleItem;
    }

    /**
     * A missing or finishing activity counts as portrait, so late callbacks take the portrait
     * branches.
     */
    public boolean isPortrait() {
        return context == null || context.isFinishing() || SetConfigBean.isPortrit(context);
    }


    /**
     * With the volume-key setting on, volume up and down go back and forward and are consumed.
     * Other keys get the default handling, and any thrown error returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (setConfigBean.isVolume) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                        volumeUp();
                        return true;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        volumeDown();
                        return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Consumes the matching key-up events as well, so neither half of a page-turning volume press
     * reaches the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            if (setConfigBean.isVolume) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                        return true;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        return true;
                }
            }
            return super.onKeyUp(keyCode, event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 音量键向上事件
     */
    public void volumeUp() {

        // One step back. Portrait paging moves to the previous page unless already at 0. The
        // portrait list scrolls up by half of the screen height plus navigationBarHeight, for
        // example (120 + 2000) / 2 = 1060 px. Landscape scrolls by half the screen height only.
        if (isPortrait()) {
            if (setConfigBean.isPager) {
                int current = viewPager.getCurrentPosition();
                if (current > 0) {
                    current--;
                    LogUtil.e("current" + current);
                    viewPager.smoothScrollToPosition(current);
                }

            } else {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int scroll = -(navigationBarHeight + dm.heightPixels) / 2;
                scaleRecycler.smoothScrollBy(0, scroll);
            }
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int scroll = -dm.heightPixels / 2;
            scaleRecycler.smoothScrollBy(0, scroll);
        }
    }

    /**
     * 音量键向下事件
     */
    public void volumeDown() {
        // One step forward, mirroring volumeUp. Portrait paging stops at the last page, and the
        // list scrolls down by the same half-screen amounts.
        if (isPortrait()) {
            if (setConfigBean.isPager) {
                int current = viewPager.getCurrentPosition();
                if (current < pagerAdapter.getItemCount() - 1) {
                    current++;
                    viewPager.smoothScrollToPosition(current);
                }
            } else {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int scroll = (navigationBarHeight + dm.heightPixels) / 2;
                LogUtil.e("scroll" + scroll);
                scaleRecycler.smoothScrollBy(0, scroll);
            }
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int scroll = dm.heightPixels / 2;
            LogUtil.e("scroll" + scroll);
            scaleRecycler.smoothScrollBy(0, scroll);
        }
    }

    /**
     * 进度滑条 滑动图片
     */
    @Override
    public void pageChange(int i) {
        // Treats i as a percentage of the page list and truncates the result. Example: 37 pages at
        // 50 give 18.5, so index 18. Only results below the size move the view, and the jump is
        // made without animation in whichever view is active.
        int size = mReadBeanList.size();


        int page = (int) (size / 100f * i);
        if (page < size) {
            listIndex = page;
            if (isPortrait()) {
                if (setConfigBean.isPager) {
                    viewPager.scrollToPosition(page);
                } else {
                    scaleRecycler.scrollToPosition(page);
                }
            } else {
                scaleRecycler.scrollToPosition(page);
            }
        }
    }

    //切换屏幕横向竖向
    public void setOrientation(int orientation, int type) {
        // Type 2 does nothing. Type 1 requests the orientation, shows the matching view and gives
        // it the list. Any other type also scrolls back to listIndex. Portrait paging uses the
        // pager; portrait scrolling and all landscape reading use the list.
        if (type == 2) {
            return;
        }
        setRequestedOrientation(orientation);

        boolean isPager = SetConfigBean.isPager(context);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (isPager) {
                viewPager.setVisibility(View.VISIBLE);
                flRecycler.setVisibility(View.GONE);
                pagerAdapter.setList(mReadBeanList);
                if (type == 1) {
                    return;
                }
                viewPager.scrollToPosition(listIndex);
                viewPager.invalidate();

                isHeaderNoMore = false;
                isFooterNoMore = false;

            } else {
                viewPager.setVisibility(View.GONE);
                flRecycler.setVisibility(View.VISIBLE);
                scaleAdapter.setList(mReadBeanList);
                if (type == 1) {
                    return;
                }
                // The scroll is skipped while the list is empty.
                if (scaleRecycler.getLayoutManager().getItemCount() > 0) {
                    scaleRecycler.scrollToPosition(listIndex);
                }
                scaleRecycler.invalidate();

            }
        } else {
            viewPager.setVisibility(View.GONE);
            flRecycler.setVisibility(View.VISIBLE);
            scaleAdapter.setList(mReadBeanList);
            if (type == 1) {
                return;
            }
            if (scaleRecycler.getLayoutManager().getItemCount() > 0) {
                scaleRecycler.scrollToPosition(listIndex);
            }
            scaleRecycler.invalidate();

        }
    }

    private CanRecyclerViewHeaderFooter.OnLoadMoreListener onLoadTopListener = new CanRecyclerViewHeaderFooter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
        }
    };


    /**
     * Jumps without animation in whichever view is active, using the same portrait-and-paging test
     * as notifyDataSetChanged.
     */
    private void scrollToPosition(int position) {
        boolean isPager = isPortrait() && setConfigBean.isPager;
        if (isPager) {
            viewPager.scrollToPosition(position);
        } else {
            scaleRecycler.scrollToPosition(position);
        }
    }

    /**
     * systemHelper is set to null after its teardown, and a failure there is only printed so the
     * rest of teardown still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (systemHelper != null) {
                systemHelper.onDestroy();
                systemHelper = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        FrescoGuards.whenReadExit();
        ReadDomainUtils.onDestroy();

        super.onDestroy();
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    /**
     * Back always leaves through Utils.finishUp, bypassing the default handling.
     */
    @Override
    public void onBackPressed() {
        Utils.finishUp(context);
    }

    /**
     * readType values as handled here: 0 and 1 are portrait paging (1 saved as SAVE_LEFT_HAND), 2
     * is portrait scrolling, and 3 clears SAVE_PORTRAIT and re-initialises the controller with
     * mode 0. Switching only between 0 and 1 just flips the hand setting. Other moves to 0, 1 or 2
     * read the position from the view that was active, save the new mode, set up and show the
     * target view, and scroll it to listIndex. setConfigBean is rebuilt at the end, so later reads
     * see the saved preferences.
     */
    public void changeReadMode(int oldReadType, int readType) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (controller == null) {
            return;
        }
        if (oldReadType == readType) {
            return;
        }

        if (oldReadType == 1 && readType == 0 || oldReadType == 0 && readType == 1) {
            controller.changeLeftHand();
        } else if (readType == 0 || readType == 1 || readType == 2) {
            if (oldReadType == 0 || oldReadType == 1) {
                int current = viewPager.getCurrentPosition();
                listIndex = current;
                pagerAdapter.getItemCount();
            } else {
                listIndex = getScalePosition();
            }
            // Leaving mode 3 saves portrait and requests portrait orientation before the target
            // view is set up.
            if (oldReadType == 3) {
                PreferenceUtil.putBoolean("SAVE_PORTRAIT", true, context);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }


            boolean isPreloaded = Utils.isPreloaded();
            if (readType == 0 || readType == 1) {
                PreferenceUtil.putBoolean("SAVE_LEFT_HAND", readType == 1, context);
                PreferenceUtil.putBoolean("SAVE_PAGER", true, context);
                // The pager's existing manager is reused; its direction and extra space are
                // updated and it is set on the pager again.
                CanLinearLayoutManager mCurrentLayoutManager = (CanLinearLayoutManager) viewPager.getLayoutManager();
                if (SetConfigBean.isPagerRight(context)) {
                    mCurrentLayoutManager.setReverseLayout(true);
                } else {
                    mCurrentLayoutManager.setReverseLayout(false);
                }
                if (isPreloaded) {
                    mCurrentLayoutManager.setExtraLayoutSpace(Utils.getPicWidth(context) * EXTRA_SPACE);
                }
                viewPager.setLayoutManager(mCurrentLayoutManager);
                viewPager.setVisibility(View.VISIBLE);
                flRecycler.setVisibility(View.GONE);
                pagerAdapter.setList(mReadBeanList);

                viewPager.scrollToPosition(listIndex);
                controller.showHand(readType);

            } else {
                PreferenceUtil.putBoolean("SAVE_PAGER", false, context);
                // The list's manager is reused as well, and its extra space is reset to 0 when
                // preloading is off.
                CanLinearLayoutManager mCurrentLayoutManager = (CanLinearLayoutManager) scaleRecycler.getLayoutManager();
                if (isPreloaded) {
                    mCurrentLayoutManager.setExtraLayoutSpace(Utils.getPicHeight(context) * EXTRA_SPACE);
                } else {
                    mCurrentLayoutManager.setExtraLayoutSpace(0);
                }
                scaleRecycler.setLayoutManager(mCurrentLayoutManager);

                viewPager.setVisibility(View.GONE);
                flRecycler.setVisibility(View.VISIBLE);
                scaleRecycler.setTag("");
                scaleAdapter.setList(mReadBeanList);
                scaleRecycler.scrollToPosition(listIndex);
                controller.showHand(readType);

                // A second refresh is posted 500 ms later and skipped if the screen is finishing
                // by then.
                scaleRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing() || scaleAdapter == null) {
                            return;
                        }
                        scaleAdapter.notifyDataSetChanged();
                    }
                }, 500);


            }
        } else if (readType == 3) {
            PreferenceUtil.putBoolean("SAVE_PORTRAIT", false, context);
            setConfigBean = new SetConfigBean(context);
            controller.initController(setConfigBean, 0);
            controller.showHandHint(setConfigBean);
        }

        setConfigBean = new SetConfigBean(context);
    }


    @Override
    public void setNavigationBar() {
        // 是否存在底部导航栏
        boolean hasNavBar = NavigationBarUtils.hasNavBar(context);
        // On API 19 or later with a navigation bar, the hide-key setting turns on sticky immersive
        // mode, which lays content out behind hidden status and navigation bars. Without that
        // setting all flags are cleared to 0; without a bar, or below API 19, nothing is changed.
        if (Build.VERSION.SDK_INT >= 19 && hasNavBar) {
            if (SetConfigBean.isHideKey(context)) {
                context.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                context.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * One auto-scroll step. Portrait paging moves forward one page and stops at the last;
     * otherwise the list moves i pixels without animation.
     */
    public void scroll(int i) {
        if (isPortrait()) {
            if (setConfigBean.isPager) {
                int current = viewPager.getCurrentPosition();
                if (current < pagerAdapter.getItemCount() - 1) {
                    current++;
                    viewPager.smoothScrollToPosition(current);
                }
            } else {
                scaleRecycler.scrollBy(0, i);
            }
        } else {
            scaleRecycler.scrollBy(0, i);
        }
    }

    /**
     * Each start or stop sets the controller's button from the helper's actual state, not from the
     * requested one.
     */
    public void startScroll() {
        if (scrollHelper == null) {
            return;
        }
        scrollHelper.startScroll(setConfigBean.isPager);
        controller.switchReadStartStop(scrollHelper.isScroll());
    }

    public void stopScroll() {
        if (scrollHelper == null) {
            return;
        }
        scrollHelper.stopScroll();
        controller.switchReadStartStop(scrollHelper.isScroll());
    }

    /**
     * Landscape always starts continuous scrolling by passing false. Starting also resets the
     * list's zoom.
     */
    public void switchScroll() {
        if (scrollHelper == null) {
            return;
        }
        if (scrollHelper.isScroll()) {
            scrollHelper.stopScroll();
        } else {
            if (setConfigBean.isPortrit) {
                // 竖屏有翻页，则使用翻页
                scrollHelper.startScroll(setConfigBean.isPager);
            } else {
                scrollHelper.startScroll(false);
            }
            scaleRecycler.resetSize();// 重置当前页的缩放
        }

        // 切换开始或停止按钮
        controller.switchReadStartStop(scrollHelper.isScroll());
    }

    /**
     * The speed calls are skipped when the helper is absent.
     */
    public void setScrollHelperSpeed(int speed) {
        if (scrollHelper == null) {
            return;
        }
        scrollHelper.calculateSpeed(speed);
    }

    public void addScrollHelperSpeed() {
        if (scrollHelper == null) {
            return;
        }
        scrollHelper.addSpeed();
    }

    public void reduceScrollHelperSpeed() {
        if (scrollHelper == null) {
            return;
        }
        scrollHelper.reduceSpeed();
    }

    public SetConfigBean getSetConfigBean() {
        return setConfigBean;
    }

    /**
     * Auto-scroll is stopped whenever the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopScroll();
    }

    // 提取文件名（扩展名之前）中的数字，没有则返回 -1
    private Integer extractPageNumber(String fileName) {
        // Only the part before the first dot counts, and every digit in it is joined, so
        // "ch1_p05.jpg" gives 105 rather than 5. A name with no digits, or with too many for an
        // int, fails to parse and gives -1.
        int dotIndex = fileName.indexOf(".");
        String sub_front = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
        char[] sub_front_char = sub_front.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < sub_front_char.length; i++) {
            if (Character.isDigit(sub_front_char[i])) {
                stringBuilder.append(sub_front_char[i]);
            }
        }
        try {
            return Integer.parseInt(stringBuilder.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

}
