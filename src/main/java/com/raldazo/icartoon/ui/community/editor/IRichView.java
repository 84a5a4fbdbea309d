/*
 * Read-only counterpart of IRichEditor: content goes in and out as an EditContent, and
 * clearContent empties it.
 */
package com.raldazo.icartoon.ui.community.editor;

import com.raldazo.icartoon.ui.community.editor.component.EditContent;

/**
 * 富文本展示：shows an EditContent read-only.
 */
public interface IRichView {

    void setContent(EditContent content);

    EditContent getContent();

    void clearContent();
}
