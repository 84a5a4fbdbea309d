package com.raldazo.icartoon.ui.comment;

import java.util.HashMap;
import java.util.Map;

/**
 * One char of the sensitive word tree; isLast marks that a word ends here.
 */
public class SensitiveWordNode {

    private final char value;
    private boolean isLast;
    private Map<Character, SensitiveWordNode> subNodes;

    public SensitiveWordNode(char value, boolean isLast) {
        this.value = value;
        this.isLast = isLast;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    /**
     * The child for the char, created when missing; an existing child becomes a word end when
     * isLast is set.
     */
    public SensitiveWordNode addIfNoExist(char c, boolean isLast) {
        if (subNodes == null) {
            subNodes = new HashMap<>();
        }
        SensitiveWordNode node = subNodes.get(c);
        if (node == null) {
            node = new SensitiveWordNode(c, isLast);
            subNodes.put(c, node);
        } else if (isLast) {
            node.setLast(true);
        }
        return node;
    }

    public SensitiveWordNode querySub(char c) {
        return subNodes == null ? null : subNodes.get(c);
    }
}
