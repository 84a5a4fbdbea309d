package com.raldazo.icartoon.utils.urlrewrite;

/** A compiled "from" pattern of a rewrite rule. */
public interface StringMatchingPattern {
    StringMatchingMatcher matcher(String input);
}
