package com.raldazo.icartoon.utils.urlrewrite;

/** The match of a rule's pattern against one url. */
public interface StringMatchingMatcher {
    /** Whether the pattern matches (the whole url for wildcards, a part of it for regexes). */
    boolean find();

    int groupCount();

    String group(int group);

    /** The url with every match replaced by replacement, where $N stands for group N. */
    String replaceAll(String replacement);
}
