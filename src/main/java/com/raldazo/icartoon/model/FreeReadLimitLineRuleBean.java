/*
 * Serializable rule values: a preempt flag, chapter remaining and total counts, and a user
 * remaining count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadLimitLineRuleBean implements Serializable {
    public boolean canPreempt;
    public long chapterRemain;
    public int chapterTotal;
    public int userRemain;
}
