package com.raldazo.icartoon.ui.comment;

import com.raldazo.icartoon.model.CommentBean;

/**
 * The host page of a comment list deletes a comment chosen in the operate menu.
 */
public interface CommentOpeRateInterface {

    void commentDel(CommentBean comment);
}
