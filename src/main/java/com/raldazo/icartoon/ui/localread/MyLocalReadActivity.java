/*
 * Shows the user's local comic list and lets them browse into folders, open images or zip
 * archives, add entries and delete them. The root list comes from initData: a help entry plus the
 * SDCardFile rows stored through DBHelper. EventBus intents either save a new entry or step into a
 * folder. Each folder entered pushes onto the mParentPath stack, and reBack pops it on back until
 * the root list returns. The mIsManagerFile flag switches the bottom bar between add and
 * clear-cache, and select-all and delete, while LocalReadAdapter holds the selection.
 */
package com.raldazo.icartoon.ui.localread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.ui.adapter.LocalReadAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.utils.FileUtils;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class MyLocalReadActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.ll_add_comic)
    LinearLayout mLlAddComic;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.iv_add_comic)
    ImageView mIvAddComic;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_add_comic)
    TextView mTvAddComic;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.ll_add_or_clear)
    View mLlAddOrClear;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlToolBar;
    private LocalReadAdapter mLocalReadAdapter;
    private List<SDCardFile> mReadBeanList;
    /**
     * Flipped only by the tv_complete click. While true, the two bottom buttons select and delete
     * entries instead of adding comics and clearing the cache.
     */
    private boolean mIsManagerFile;//是否管理文件

    /**
     * Holds one parent folder for each folder entered from a list, and is empty while the root
     * list shows. Example: entering A (parent P0) and then its child B gives [P0, A].
     */
    private List<File> mParentPath;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_local_read);
        ButterKnife.bind(this);
        // On the Iym platform the title bar is fixed at 44dp. When Utils.isMaxLOLLIPOP() is true,
        // it is also pushed down by the status bar height.
        if (PlatformBean.isIym()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlToolBar.getLayoutParams();
            lp.height = PhoneHelper.getInstance().dp2Px(44);
            if (Utils.isMaxLOLLIPOP()) {
                lp.setMargins(0, getStatusBarHeight(), 0, 0);
            }
            rlToolBar.setLayoutParams(lp);
        }

        // Setup below carries on without waiting for the permission result.
        MyLocalReadActivityPermissionsDispatcher.storageWithPermissionCheck(this);

        mReadBeanList = new ArrayList<>();
        sFiles = new ArrayList<>();
        mParentPath = new ArrayList<>();
        // The adapter must exist before initData, which hands it the list.
        initRecyclerView();
        initData();
        // Copies the bundled help.zip asset into the localReadTip cache folder only when it is not
        // already there. The help entry built in initData points at that folder.
        if (!new File(FileUtils.getCacheDirectory(this, "localReadTip").getAbsolutePath() + "/" + "如何阅读本地漫画.zip").exists()) {
            FileUtils.copyFilesFromAssets(this, "help.zip", FileUtils.getCacheDirectory(this, "localReadTip").getAbsolutePath() + "/" + "如何阅读本地漫画.zip");
        }
        mTvComplete.setVisibility(View.VISIBLE);
        mTvComplete.setText(getString(R.string.edit_local_comic));

        toolBar.setTextCenter(getString(R.string.local_comic));
    }

    /**
     * Rebuilds the root list with the help entry at index 0, followed by every database row in the
     * order list() returns them. Because the help entry is always present, a size of 1 means no
     * user entries, which the tv_complete click relies on.
     */
    private void initData() {
        mReadBeanList.clear();
        //添加帮助本地文件
        SDCardFile sDCardFile = new SDCardFile();
        sDCardFile.fileName = getString(R.string.local_file_read);
        sDCardFile.filePath = FileUtils.getCacheDirectory(this, "localReadTip").getAbsolutePath();
        // Type 3 is the code onCanBus and inflateListView give directories, so the help entry is
        // handled as a folder.
        sDCardFile.fileType = 3;
        mReadBeanList.add(0, sDCardFile);

        List<SDCardFile> fileBeanList = DBHelper.getInstance(false, SDCardFile.class).list();
        for (SDCardFile fileBean : fileBeanList) {
            mReadBeanList.add(fileBean);
        }
        mLocalReadAdapter.setList(mReadBeanList);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // Keeps the tag on mLlAddComic in step with the adapter, where a non-null tag means
        // everything is selected. A full selection (isAll and is) sets the tag and the
        // cancel_select label. Any other change clears the tag and restores down_select.
        mLocalReadAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int pos, boolean is, boolean isAll) {
                if (isAll) {
                    alterSelectStatus(is);
                    if (is) {
                        mLlAddComic.setTag("");
                    } else {
                        mLlAddComic.setTag(null);
                    }
                } else {
                    mLlAddComic.setTag(null);
                    alterSelectStatus(false);
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(this.context));
        mLocalReadAdapter = new LocalReadAdapter(mRecyclerViewEmpty, this);
        mRecyclerViewEmpty.setAdapter(mLocalReadAdapter);
    }

    /**
     * Changes only the label; callers manage the mLlAddComic tag.
     */
    private void alterSelectStatus(boolean is) {
        if (is) {
            mTvAddComic.setText(getString(R.string.cancel_select));
        } else {
            mTvAddComic.setText(getString(R.string.down_select));
        }
    }

    @Override
    @OnClick({R.id.tv_complete, R.id.ll_add_comic, R.id.ll_clear_cache})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_complete) {//完成
            // Entering manage mode is refused when only the help entry remains. Leaving it is
            // always allowed.
            if (!mIsManagerFile && mReadBeanList.size() == 1) {
                PhoneHelper.getInstance().show(getString(R.string.no_file_delete));
                return;
            }
            mIsManagerFile = !mIsManagerFile;
            setManagerStatus();
        } else if (id == R.id.ll_add_comic) { //管理或者添加
            if (mIsManagerFile) {
                if (mLocalReadAdapter.getItemCount() > 0) {
                    // A null tag means not everything is selected, so this click selects all;
                    // otherwise it clears the selection.
                    if (mLlAddComic.getTag() == null) { //未选中状态
                        mLlAddComic.setTag("");
                        mLocalReadAdapter.selectorAll();
                        alterSelectStatus(true);
                    } else {
                        mLlAddComic.setTag(null);
                        mLocalReadAdapter.clearSelect();
                        alterSelectStatus(false);
                    }
                }
            } else {
                Utils.startActivity(v, this, new Intent(MyLocalReadActivity.this, FileChooseActivity.class));
            }
        } else if (id == R.id.ll_clear_cache) {//清除缓存或者删除
            if (mIsManagerFile) {
                // An empty selection does nothing. On Kmh, deletion runs at once; elsewhere it
                // waits for the dialog's positive button, and the selection is read again inside
                // that callback.
                if (!mLocalReadAdapter.getSelectorAll().isEmpty()) {
                    if (PlatformBean.isKmh()) {
                        deleteFile(mLocalReadAdapter.getSelectorAll());
                    } else {
                        new CustomDialog.Builder(context).setMessage(getString(R.string.delete_local_file_tip)).setPositiveButton(getString(R.string.do_not_need), true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence name, boolean[] isChecked) {
                                List<SDCardFile> fileBeanList = mLocalReadAdapter.getSelectorAll();
                                deleteFile(fileBeanList);
                            }
                        }).setNegativeButton(R.string.leave, true, null).show();
                    }
                }
            } else {
                // Outside manage mode this button empties the localRead cache folder, again
                // without a dialog on Kmh.
                if (PlatformBean.isKmh()) {
                    FileUtils.deleteDirRecursive(FileUtils.getCacheDirectory(this, "localRead"), true);
                    PhoneHelper.getInstance().show(getString(R.string.cache_has_cleared));
                } else {
                    new CustomDialog.Builder(context).setMessage(getString(R.string.clear_local_file_tip)).setSubMessage(getString(R.string.clear_local_file_tip_sub)).setPositiveButton(getString(R.string.opr_confirm), true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence name, boolean[] isChecked) {
                            FileUtils.deleteDirRecursive(FileUtils.getCacheDirectory(MyLocalReadActivity.this, "localRead"), true);
                            PhoneHelper.getInstance().show(getString(R.string.cache_has_cleared));
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
                }
            }
        }
    }

    /**
     * 删除文件
     *
     * @param fileBeanList 文件列表
     */
    private void deleteFile(List<SDCardFile> fileBeanList) {
        LogUtil.log("aaa", "size:" + fileBeanList.size());
        // Each selected entry is deleted from the database and removed from mReadBeanList by
        // equals, and the adapter is given the shortened list.
        for (int i = 0; i < fileBeanList.size(); i++) {
            SDCardFile fileBean = fileBeanList.get(i);
            DBHelper.deleteItem(fileBean);
            mReadBeanList.remove(fileBean);
            mLocalReadAdapter.setList(mReadBeanList);
            PhoneHelper.getInstance().show(getString(R.string.has_cleared_comic));
        }
        // Resets the select button label and the mLlAddComic tag after deleting.
        mLlAddComic.setTag(null);
        mTvAddComic.setText(getString(R.string.down_select));
    }

    /**
     * 管理/完成
     */
    private void setManagerStatus() {
        // Entering manage mode hides both icons and clears any earlier selection. Leaving it
        // restores the add and clear labels. Either way the adapter learns the mode and redraws
        // every row.
        if (mIsManagerFile) {
            mTvComplete.setText(getString(R.string.complete));
            alterSelectStatus(false);
            mTvClearCache.setText(getString(R.string.opr_delete));
            mIvAddComic.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
            mLocalReadAdapter.clearSelect();
        } else {
            mTvComplete.setText(getString(R.string.edit_local_comic));
            mTvAddComic.setText(getString(R.string.add_comic));
            mTvClearCache.setText(getString(R.string.clear_local_file));
            mIvAddComic.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.VISIBLE);
        }
        mLocalReadAdapter.setManagerBook(mIsManagerFile);
        mLocalReadAdapter.notifyDataSetChanged();
    }

    /**
     * Receives Intents posted on EventBus, on the main thread, and switches on the action string.
     * Other actions fall through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent event) {
        switch (event.getAction()) {
            case "ACTION_ADD_LOCAL_FILE"://添加文件/文件夹
                File file = UncheckedUtil.cast(event.getSerializableExtra("currentParent"));
                SDCardFile fileBean = new SDCardFile();
                fileBean.filePath = file.getAbsolutePath();
                fileBean.fileName = file.getName();
                // Type codes are 1 for image, 2 for zip and 3 for directory, tested in that order.
                if (FileUtils.isImage(file)) {
                    fileBean.fileType = 1;
                } else if (FileUtils.isZipFile(file)) {
                    fileBean.fileType = 2;
                } else if (file.isDirectory()) {
                    fileBean.fileType = 3;
                }

                // A path already in the root list ends the handler, so the same file is never
                // saved twice.
                for (SDCardFile item : mReadBeanList) {
                    if (fileBean.filePath.equals(item.filePath)) {
                        return;
                    }
                }

                DBHelper.saveItem(fileBean);
                // Replaces whatever the adapter shows with the rebuilt root list.
                initData();
                break;
            case "ACTION_INTO_DIRECTORY"://进入目录
                SDCardFile sDCardFile = UncheckedUtil.cast(event.getSerializableExtra(SDCardFile.class.getSimpleName()));
                file = new File(sDCardFile.filePath);
                // A folder whose listFiles returns null leaves the screen unchanged.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        // Only the first step down from the root hides the edit button and the
                        // bottom bar; reBack shows them again at the root.
                        if (mParentPath.isEmpty()) {
                            mTvComplete.setVisibility(View.GONE);
                            mLlAddOrClear.setVisibility(View.GONE);
                        }
                        // Pushes the opened folder's parent. Backing out of this folder lists that
                        // parent, or the root list if this was the first folder entered.
                        mParentPath.add(file.getParentFile());
                        toolBar.setTextCenter(sDCardFile.fileName);
                        inflateListView(files);
                    }
                } else if (FileUtils.isImage(file) || FileUtils.isZipFile(file)) {
                    LocalReadActivity.startActivity(this, file);
                }
                break;
        }
    }

    /**
     * Rows of the folder being browsed. Each inflateListView call clears and refills it, so the
     * adapter always gets this same list object.
     */
    private ArrayList<SDCardFile> sFiles;

    private void inflateListView(File[] files) {
        List<File> fileList = new ArrayList<>();
        if (sFiles == null) {
            sFiles = new ArrayList<>();
        }
        sFiles.clear();
        for (int i = 0; i < files.length; i++) {
            fileList.add(files[i]);
        }
        // Folders come before files. Folders are ordered by lower-cased name and files by full
        // path through File.compareTo. Example: [b.zip, Alpha, c.jpg, beta] sorts to Alpha, beta,
        // b.zip, c.jpg.
        Collections.sort(fileList, new Comparator<File>() {

            @Override
            public int compare(File lhs, File rhs) {
                boolean leftIsDirectory = lhs.isDirectory();
                boolean rightIsDirectory = rhs.isDirectory();
                if (!leftIsDirectory && !rightIsDirectory) {
                    return lhs.compareTo(rhs);
                } else if (leftIsDirectory && rightIsDirectory) {
                    return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
                } else {
                    return leftIsDirectory ? -1 : 1;
                }
            }
        });

        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            SDCardFile fileBean = new SDCardFile();
            fileBean.fileName = file.getName();
            fileBean.filePath = file.getAbsolutePath();
            fileBean.isDirectory = true;
            if (FileUtils.isImage(file)) {
                fileBean.fileType = 1;
            } else if (FileUtils.isZipFile(file)) {
                fileBean.fileType = 2;
            } else if (file.isDirectory()) {
                fileBean.fileType = 3;
            } else {
                // Entries that are neither an image, a zip nor a directory are left out of the
                // listing.
                continue;
            }
            sFiles.add(fileBean);
        }
        mLocalReadAdapter.setList(sFiles);
    }

    /**
     * With an empty stack the activity finishes. With one entry, the root list, title and bottom
     * bar return. Deeper, the top parent is popped, shown as the title and listed. Example: [P0,
     * A] while showing B becomes [P0] showing A. Any Throwable finishes the activity.
     */
    private void reBack() {
        try {
            if (mParentPath.isEmpty()) {
                Utils.finish(this);
                return;
            } else if (mParentPath.size() == 1) {
                mTvComplete.setVisibility(View.VISIBLE);
                mLlAddOrClear.setVisibility(View.VISIBLE);
                initData();
                mParentPath.clear();
                toolBar.setTextCenter(getString(R.string.local_comic));
                return;
            }

            File parent = mParentPath.get(mParentPath.size() - 1);
            mParentPath.remove(mParentPath.size() - 1);
            toolBar.setTextCenter(parent.getName());
            // If the popped parent is no longer a directory, only the title changes.
            if (parent.isDirectory()) {
                inflateListView(parent.listFiles());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Utils.finish(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen happens only through
        // Utils.finish in reBack.
        reBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void storage() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call storage() once the request is granted.
        MyLocalReadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows nothing and asks for the permission again right away.
     */
    void showRationale(PermissionRequest request) {
        request.proceed();
    }
}
