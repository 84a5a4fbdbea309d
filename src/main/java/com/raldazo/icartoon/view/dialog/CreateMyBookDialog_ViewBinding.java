/*
 * Fills ten view fields of a CreateMyBookDialog from a view tree by id, and unbind clears them
 * again. It adds no listeners; the dialog wires those itself. The one-argument constructor
 * searches the dialog window's decor view.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CreateMyBookDialog_ViewBinding implements Unbinder {
    private CreateMyBookDialog target;

    public CreateMyBookDialog_ViewBinding(CreateMyBookDialog target) {
        // The dialog's content must already be set, since every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    public CreateMyBookDialog_ViewBinding(CreateMyBookDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. So every platform
        // layout the dialog can inflate must contain all ten ids with these types.
        target.mTvCreateBook = Utils.findRequiredViewAsType(source, R.id.tv_create_book, "field 'mTvCreateBook'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mFlAction =Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'mFlAction'", FrameLayout.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mIvComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'mIvComicPeople'", ImageView.class);
        target.mTvBookNameLength = Utils.findRequiredViewAsType(source, R.id.tv_book_name_length, "field 'mTvBookNameLength'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // Kept as a plain View with no cast, so any view type satisfies it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine'");
        target.mEdtBookName = Utils.findRequiredViewAsType(source, R.id.edt_book_name, "field 'mEdtBookName'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateMyBookDialog target = this.target;
        // A repeat call fails here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCreateBook = null;
        target.mTvCancel = null;
        target.mTvAction = null;
        target.mFlAction = null;
        target.mTvSave = null;
        target.mIvComicPeople = null;
        target.mTvBookNameLength = null;
        target.mIvClose = null;
        target.viewLine = null;
        target.mEdtBookName = null;
    }
}
