/*
 * Runs the local-reading flow on Robolectric's emulated external storage. One test writes a real
 * zip into a new folder and registers a mounted primary storage volume. It then adds the folder
 * through FileChooseActivity, opens the folder and archive from the local list, and checks the
 * order of pages that LocalReadActivity loads. The other test seeds one folder entry in the
 * database and deletes it in manage mode. rows() reads adapter data directly, and tapRow() lays a
 * list out so the wanted row has a view to click.
 */
package com.raldazo.icartoon.ui.localread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ScreenKit;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.ui.read.LocalReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Add a folder through the file chooser, open an archive in it, read its pages in order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyLocalReadActivityTest {

    /**
     * The cast is unchecked: it assumes the RecyclerView's adapter is a CanRVAdapter of
     * SDCardFile. A different adapter type throws ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    private static List<SDCardFile> rows(Activity activity, int recyclerId) {
        return ((CanRVAdapter<SDCardFile>) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter()).getList();
    }

    /** Taps the row showing the path, as the user would. */
    private static void tapRow(Activity activity, int recyclerId, String path) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        List<SDCardFile> rows = rows(activity, recyclerId);
        int position = -1;
        // No break, so with duplicate paths the last matching row is the one tapped.
        for (int i = 0; i < rows.size(); i++) {
            if (path.equals(rows.get(i).filePath)) {
                position = i;
            }
        }
        assertTrue("no row for " + path + " in " + rows.size() + " rows", position >= 0);
        // Measures and lays out at 1080×4000 px so view holders exist.
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the target row
        // must fit in that height.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_root_view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void zip(File zip, String... pages) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String page : pages) {
                out.putNextEntry(new ZipEntry(page));
                // Page contents are three placeholder bytes; only the entry names matter to these
                // tests.
                out.write(new byte[]{1, 2, 3});
                out.closeEntry();
            }
        }
    }

    /**
     * The page names are zipped as 10, 2, 1. A plain string sort would give 1, 10, 2, so the
     * expected order 1, 2, 10 shows the reader sorts by the number in the name.
     */
    @Test
    public void chosenFolderIsListedAndItsArchiveReadsInPageOrder() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File folder = new File(storage, "漫画");
        // mkdirs returns false if the folder already exists, so this also checks that each test
        // starts with fresh storage.
        assertTrue(folder.mkdirs());
        File archive = new File(folder, "第1话.zip");
        zip(archive, "10.jpg", "2.jpg", "1.jpg");
        // the device's one storage volume, mounted
        StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Without a mounted volume registered on the StorageManager shadow, the chooser has no
        // storage root to list.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("primary", storage, "内部存储",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());

        MyLocalReadActivity local = Robolectric.buildActivity(MyLocalReadActivity.class).setup().visible().get();
        ScreenKit.assertDrawn(local.findViewById(R.id.tv_add_comic));
        ScreenKit.assertDrawn(local.findViewById(R.id.tv_clear_cache));
        ScreenKit.assertDrawn(local.findViewById(R.id.tv_complete));
        local.findViewById(R.id.ll_add_comic).performClick();
        Intent chooseIntent = shadowOf(local).getNextStartedActivity();
        assertEquals(FileChooseActivity.class.getName(), chooseIntent.getComponent().getClassName());

        // The chooser is built from the exact intent the local screen started, so it gets the same
        // extras.
        FileChooseActivity chooser = Robolectric.buildActivity(FileChooseActivity.class, chooseIntent).setup().visible().get();
        // The storage root row is tapped first so the chosen folder's row gets listed; then the
        // folder row is tapped.
        tapRow(chooser, R.id.recyclerView, storage.getAbsolutePath());
        tapRow(chooser, R.id.recyclerView, folder.getAbsolutePath());
        ScreenKit.shot(chooser.getWindow().getDecorView(), "local-file-choose");
        ScreenKit.assertDrawn(chooser.findViewById(R.id.tv_confirm));
        chooser.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // the confirm dialog is a view over the chooser's window
        chooser.getWindow().getDecorView().findViewById(R.id.tv_action).performClick();
        ShadowLooper.idleMainLooper();
        // The chooser finishes once the dialog action is tapped.
        assertTrue(chooser.isFinishing());

        // the chosen folder is now a row of the local list; it opens to show the archive
        ShadowLooper.idleMainLooper();
        ScreenKit.shot(local.getWindow().getDecorView(), "local-read");
        assertTrue(ScreenKit.containsText(local.findViewById(R.id.can_content_view), "漫画"));
        // The folder row opens the folder, and the archive row inside it starts the reader.
        tapRow(local, R.id.can_content_view, folder.getAbsolutePath());
        tapRow(local, R.id.can_content_view, archive.getAbsolutePath());
        Intent readIntent = shadowOf(local).getNextStartedActivity();
        assertNotNull(readIntent);
        assertEquals(LocalReadActivity.class.getName(), readIntent.getComponent().getClassName());

        LocalReadActivity reader = Robolectric.buildActivity(LocalReadActivity.class, readIntent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ScreenKit.shot(reader.getWindow().getDecorView(), "local-reader");
        // The pages sit in scale_recycler or view_pager depending on the reading mode, so the
        // other list is tried when the first is empty.
        List<SDCardFile> pages = rows(reader, R.id.scale_recycler);
        if (pages == null || pages.isEmpty()) {
            pages = rows(reader, R.id.view_pager);
        }
        assertEquals(3, pages.size());
        assertTrue(pages.get(0).filePath.endsWith("/1.jpg"));
        assertTrue(pages.get(1).filePath.endsWith("/2.jpg"));
        assertTrue(pages.get(2).filePath.endsWith("/10.jpg"));
        // Of the two lists, the one actually shown is the one that must be drawn with children.
        RecyclerView shown = reader.findViewById(R.id.scale_recycler);
        if (!shown.isShown()) {
            shown = reader.findViewById(R.id.view_pager);
        }
        ScreenKit.assertDrawn(shown);
        assertTrue(shown.getChildCount() > 0);

        // loaded: the cover fades and the menu's bars slide in over the pages
        for (int i = 0; i < 40 && !reader.findViewById(R.id.tv_title).isShown(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Another 500 ms so the bars finish sliding in before the screenshot.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ScreenKit.shot(reader.getWindow().getDecorView(), "local-reader-menu");
        ScreenKit.assertDrawn(reader.findViewById(R.id.tv_title));
        ScreenKit.assertDrawn(reader.findViewById(R.id.sb_p));
        ScreenKit.assertDrawn(reader.findViewById(R.id.btn_set));
    }

    @Test
    public void deletingInManageModeForgetsTheEntries() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "旧漫画");
        assertTrue(folder.mkdirs());
        SDCardFile entry = new SDCardFile();
        entry.filePath = folder.getAbsolutePath();
        entry.fileName = folder.getName();
        entry.fileType = 3;
        // Only the database row is written, with fileType 3; the folder on disk is made empty
        // above.
        DBHelper.saveItem(entry);

        // visible() is left out; the row counts come from the adapter, not from drawn views.
        MyLocalReadActivity local = Robolectric.buildActivity(MyLocalReadActivity.class).setup().get();
        // Two rows: the saved folder plus the entry that the later comment says is left after
        // deleting.
        assertEquals(2, rows(local, R.id.can_content_view).size());
        // manage, select all, delete (a click at a time, as a finger does)
        for (int id : new int[]{R.id.tv_complete, R.id.ll_add_comic, R.id.ll_clear_cache}) {
            local.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }

        // only the help entry is left, now and when the list is opened again
        assertEquals(1, rows(local, R.id.can_content_view).size());
        // A fresh activity reloads from storage, so a count of 1 here shows the deletion was
        // persisted.
        MyLocalReadActivity again = Robolectric.buildActivity(MyLocalReadActivity.class).setup().get();
        assertEquals(1, rows(again, R.id.can_content_view).size());
        // The folder still exists, so deleting drops the saved entry only, not the files.
        assertTrue(folder.exists());
    }
}
