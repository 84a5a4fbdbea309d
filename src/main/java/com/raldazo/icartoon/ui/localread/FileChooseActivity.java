/*
 * Lets the user browse mounted storage volumes and pick a directory to add as a local reading
 * source. initView builds the top-level list from getStoragePath, gives known internal and
 * external volume paths localized names, and hands the list to the adapter. Tapping an item
 * replaces the list with that directory's images, zip archives and subdirectories through
 * inflateListView and records the directory in currentParent. reBack walks currentParent upward
 * until it equals a root entry, then restores the volume list, and closes the screen when no
 * directory is open. Confirming posts an Intent carrying currentParent on the default EventBus and
 * finishes the activity.
 */
package com.raldazo.icartoon.ui.localread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.ui.adapter.LocalReadFileAdapter;
import com.raldazo.icartoon.utils.FileUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FileChooseActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.tv_file_path)
    TextView mTvFilePath;
    @BindView(R.id.tv_directory)
    TextView mTvDirectory;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    @BindString(R.string.file_inside_sdcard)
    String INSIDE_SDCARD_NAME;
    @BindString(R.string.file_outside_sdcard)
    String OUTSIDE_SDCARD_NAME;
    private LocalReadFileAdapter mFileAdapter;

    /**
     * Listing of the directory currently shown; inflateListView clears and refills this same
     * instance on every navigation, so the adapter receives it again for every non-root level.
     */
    private ArrayList<SDCardFile> sFiles;

    /**
     * Volume entries built once in initView; this is the list shown at the top level and the set
     * of paths reBack compares against to know when to return there.
     */
    private List<SDCardFile> rootList;
    /**
     * Directory whose contents are displayed, or null while the volume list is shown; when it is
     * null, back closes the activity.
     */
    private File currentParent;

    /**
     * Matched against a volume's absolute path with equals, so a trailing slash or a different
     * alias of the same mount won't get the internal label.
     */
    public static final String[] INSIDE_SDCARD_PATH = {"/storage/emulated/0", "/storage/emulated/legacy", "/storage/sdcard0", "/storage/sdcard"};

    public static final String[] OUTSIDE_SDCARD_PATH = {"/storage/sdcard1", "/storage/sdcard2", "/storage/extSdCard"};
    /**
     * A root entry ending with this suffix is the Download-directory fallback added by
     * getStoragePath, and it is labelled as external storage.
     */
    public static final String OUTSIDE_SDCARD_DOWN = "/files/Download";


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_file_choose);
        ButterKnife.bind(this);
        if (PlatformBean.isKmh()) {
            mTvDirectory.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvFilePath.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        }
        // On this platform the title bar is fixed at 44dp and pushed below the status bar when
        // Utils.isMaxLOLLIPOP holds.
        if (PlatformBean.isIym()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRlTitleBar.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44.0f);
            if (Utils.isMaxLOLLIPOP()) {
                layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
            }
            mRlTitleBar.setLayoutParams(layoutParams);
        }
        rootList = new ArrayList<>();
        // currentParent is still null on first creation, so the confirm button starts hidden until
        // a directory is opened.
        if (currentParent == null) {
            mTvConfirm.setVisibility(View.GONE);
        }
        mTvFilePath.setText("/storage");


        // The set is a HashSet, so root entries appear in its iteration order rather than in the
        // order the volumes were reported.
        Set<String> sdPathSet = getStoragePath(context);
        if (sdPathSet != null && !sdPathSet.isEmpty()) {
            for (String sdPath : sdPathSet) {
                LogUtil.e(sdPath);
                File sdFile = new File(sdPath);
                SDCardFile sdCardFile = new SDCardFile();
                sdCardFile.fileName = sdFile.getName();
                sdCardFile.isDirectory = true;
                String filePath = sdFile.getAbsolutePath();
                sdCardFile.filePath = filePath;
                // file type 3: directory
                sdCardFile.fileType = 3;

                // Volumes that fail the write check stay listed but flagged; tapping them only
                // shows a message.
                sdCardFile.isDisabled = !Utils.isWritableNormalOrSaf(sdFile);

                for (String path : OUTSIDE_SDCARD_PATH) {
                    if (path.equals(filePath)) {
                        sdCardFile.fileName = OUTSIDE_SDCARD_NAME;
                        break;
                    }
                }
                if (filePath.endsWith(OUTSIDE_SDCARD_DOWN)) {
                    sdCardFile.fileName = OUTSIDE_SDCARD_NAME;
                }

                // The internal check runs last, so its label wins over any name set by the rules
                // above.
                for (String path : INSIDE_SDCARD_PATH) {
                    if (path.equals(filePath)) {
                        sdCardFile.fileName = INSIDE_SDCARD_NAME;
                        break;
                    }
                }
                rootList.add(sdCardFile);
            }
        }

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.colorTransparent).showLastDivider().build());
        mFileAdapter = new LocalReadFileAdapter(mRecyclerViewEmpty, this);
        mRecyclerViewEmpty.setAdapter(mFileAdapter);
        mFileAdapter.setList(rootList);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mFileAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, final int position) {
                SDCardFile sdCardFile = mFileAdapter.getItem(position);

                // Taps on a missing item or an item with an empty path are ignored.
                if (sdCardFile != null && !TextUtils.isEmpty(sdCardFile.filePath)) {
                    if (sdCardFile.isDisabled) {
                        PhoneHelper.getInstance().show(R.string.file_no_support);
                    } else {
                        File file = new File(sdCardFile.filePath);
                        File[] files = file.listFiles();
                        // listFiles returns null for unreadable paths and for plain files such as
                        // image or zip entries, so those taps leave currentParent and the list
                        // unchanged; an empty directory still opens.
                        if (files != null) {
                            currentParent = file;
                            inflateListView(files);
                            mTvFilePath.setText(currentParent.getAbsolutePath());
                        }
                    }
                }

            }

        });
    }

    /**
     * Dot-named directories are dropped, and the rest are sorted with directories first by
     * case-insensitive name, then plain files by File.compareTo. Each is mapped to an SDCardFile,
     * and files that are neither images nor zip archives are dropped at that step. The confirm
     * button is shown only if something remains.
     */
    private void inflateListView(final File[] files) {
        List<File> fList = new ArrayList<>();
        if (sFiles == null) {
            sFiles = new ArrayList<>();
        }
        sFiles.clear();


        // hidden directories are skipped
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Dot-named plain files pass this filter; whether they stay is decided later by their
            // type.
            if (!file.isDirectory() || !file.getName().startsWith(".")) {
                fList.add(file);
            }

        }

        // For a.zip, Photos, b.jpg and comics the order becomes comics, Photos, a.zip, b.jpg.
        Collections.sort(fList, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                boolean lhsIsDirectory = lhs.isDirectory();
                boolean rhsIsDirectory = rhs.isDirectory();
                if (!lhsIsDirectory && !rhsIsDirectory) {
                    return lhs.compareTo(rhs);
                } else if (lhsIsDirectory && rhsIsDirectory) {
                    return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
                } else if (lhsIsDirectory) {
                    return -1;
                }
                return 1;
            }
        });
        SDCardFile sdCardFile;
        File file;
        for (int i = 0; i < fList.size(); i++) {
            file = fList.get(i);
            sdCardFile = new SDCardFile();
            sdCardFile.fileName = file.getName();
            sdCardFile.filePath = file.getAbsolutePath();
            sdCardFile.isDirectory = true;

            // file types: 1 image, 2 zip archive, 3 directory; anything else is left out
            if (FileUtils.isImage(file)) {
                sdCardFile.fileType = 1;
            } else if (FileUtils.isZipFile(file)) {
                sdCardFile.fileType = 2;
            } else if (file.isDirectory()) {
                sdCardFile.fileType = 3;
            } else {
                continue;
            }
            sFiles.add(sdCardFile);

        }
        if (!sFiles.isEmpty()) {
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mTvConfirm.setVisibility(View.GONE);
        }
        mFileAdapter.setList(sFiles);
    }


    @Override
    public void onBackPressed() {

        reBack();

    }

    /**
     * For a root /storage/emulated/0 and currentParent /storage/emulated/0/Comics, one back shows
     * /storage/emulated/0 and a second back returns to the volume list.
     */
    private void reBack() {
        if (currentParent == null) {
            Utils.finish(this);
            return;
        }
        // Any exception while stepping up, for example from a parent that can't be listed, is
        // caught and only printed, so pressing back doesn't crash the activity.
        try {
            String currentParentPath = currentParent.getAbsolutePath();
            boolean isRootParent = false;

            // The comparison is by exact path string, so a Download fallback entry is itself the
            // level at which back returns to the volume list.
            for (SDCardFile sdCardFile : rootList) {
                if (sdCardFile.filePath.equals(currentParentPath)) {
                    isRootParent = true;
                    break;
                }

            }


            if (isRootParent) {
                currentParent = null;
                mFileAdapter.setList(rootList);
                mTvConfirm.setVisibility(View.GONE);
                mTvFilePath.setText("/storage");
            } else {
                mTvConfirm.setVisibility(View.VISIBLE);
                currentParent = currentParent.getParentFile();
                mTvFilePath.setText(currentParent.getAbsolutePath());
                inflateListView(currentParent.listFiles());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects the paths of mounted volumes that pass the write check. A volume whose root isn't
     * writable is replaced by this app's Download directory on it, if that directory is writable.
     * If reflection fails, externalStoreFile alone is added when writable. Paths added before the
     * failure are kept, and the result may be empty.
     */
    public Set<String> getStoragePath(Context mContext) {
        Set<String> sStorePathList = new HashSet<>();
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        File externalStoreFile = FileHelper.getInstance().getExternalStoreFile();
        try {

            // volume paths and states are read through hidden StorageManager methods
            Method method = sm.getClass().getMethod("getVolumePaths");
            String[] paths = (String[]) method.invoke(sm);
            for (String path : paths) {
                Method getVolumeState = sm.getClass().getMethod("getVolumeState", String.class);
                String state = (String) getVolumeState.invoke(sm, path);

                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    File file = new File(path);
                    // The primary store from FileHelper never gets the Download fallback; it is
                    // listed only when its root is writable.
                    if (externalStoreFile != null && externalStoreFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                        if (Utils.isWritableNormalOrSaf(file)) {
                            sStorePathList.add(path);
                        }
                    } else {
                        if (Utils.isWritableNormalOrSaf(file)) {
                            sStorePathList.add(path);
                        } else {
                            // the volume root isn't writable, fall back to the app's Download directory on it
                            File[] externalFiles;
                            File uFile = null;
                            externalFiles = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DOWNLOADS);
                            for (File ef : externalFiles) {
                                // Matching is by path prefix, and the first Download directory
                                // that lies under this volume is used.
                                if (ef != null && ef.getAbsolutePath().startsWith(path)) {
                                    uFile = ef;
                                    break;
                                }
                            }
                            if (uFile != null && Utils.isWritableNormalOrSaf(uFile)) {
                                sStorePathList.add(uFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (externalStoreFile != null) {
                if (Utils.isWritableNormalOrSaf(externalStoreFile)) {
                    sStorePathList.add(externalStoreFile.getAbsolutePath());
                }
            }
        }

        return sStorePathList;
    }

    /**
     * Asks for confirmation before handing currentParent to subscribers; at the top level the
     * button is hidden, so a directory has normally been opened.
     */
    @OnClick(R.id.tv_confirm)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:

                CustomDialog mCustomDialog = new CustomDialog.Builder(context)
                        .setMessage(getString(R.string.confirm_add_local_file, currentParent.getAbsolutePath()))
                        .setPositiveButton(getString(R.string.opr_confirm), true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int vId, CharSequence vText, boolean[] vIsChecks) {
                                // The subscriber must read the same action string and the
                                // "currentParent" extra key; the File goes in as a Serializable
                                // extra.
                                Intent intent = new Intent("ACTION_ADD_LOCAL_FILE");
                                intent.putExtra("currentParent", currentParent);
                                EventBus.getDefault().post(intent);
                                Utils.finish(FileChooseActivity.this);
                            }
                        })
                        .setNegativeButton(R.string.opr_cancel, true, null).create();
                // On this platform the confirm button text is drawn in a darker color to match the
                // theme.
                if (PlatformBean.isKmh()) {
                    mCustomDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
                }
                mCustomDialog.show();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
