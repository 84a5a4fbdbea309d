package com.raldazo.icartoon.ui.community.editor;

import com.raldazo.icartoon.ui.community.editor.component.EditContent;

/**
 * 富文本编辑器：paragraphs, headings and images, read and written as one EditContent.
 */
public interface IRichEditor {

    void setContent(EditContent editContent);

    EditContent getContent();

    void insertImage(String imagePath);

    void insertHeading(int level);

    void insertHyperlink(String linkStr, String linkUrl);

    void insertParagraph();

    void toggleBoldSelectText();

    void clearContent();
}
