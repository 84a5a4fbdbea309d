package com.raldazo.icartoon2.view;

import android.content.Context;

import com.raldazo.icartoon.view.dialog.ComicUpdateDialog;

/**
 * The comic-update dialog of this flavour; ComicUpdateDialog already picks this flavour's layout,
 * so it adds nothing. KMHComicUpdateDialogAdapter closes it when a cover is tapped.
 */
public class KMHComicUpdateDialog extends ComicUpdateDialog {

    public KMHComicUpdateDialog(Context context) {
        super(context);
    }
}
