/*
 * Binds the grid page's recycler field to the view with id recycler under the page and clears it
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.raldazo.icartoon.view.emoji;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class EmojiSubLayout_ViewBinding implements Unbinder {
    private EmojiSubLayout target;

    public EmojiSubLayout_ViewBinding(EmojiSubLayout target) {
        this(target, target);
    }

    public EmojiSubLayout_ViewBinding(EmojiSubLayout target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmojiSubLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
