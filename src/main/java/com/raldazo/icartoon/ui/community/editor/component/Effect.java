package com.raldazo.icartoon.ui.community.editor.component;

/**
 * A text effect of RichEditText (bold, link): whether the selection has it, its value there, and
 * how it is set on the selection.
 */
public abstract class Effect<T> {

    public abstract boolean existsInSelection(RichEditText editor);

    public abstract T valueInSelection(RichEditText editor);

    public abstract void applyToSelection(RichEditText editor, T value);
}
