package com.raldazo.icartoon.utils.urlrewrite;

/**
 * What a substitution works with: the match of the rule's pattern, the match of its last
 * condition (may be null) and the "to" text.
 */
public class SubstitutionContext {
    private final StringMatchingMatcher matcher;
    private final StringMatchingMatcher lastConditionMatch;
    private final String replacePattern;

    public SubstitutionContext(StringMatchingMatcher matcher, StringMatchingMatcher lastConditionMatch, String replacePattern) {
        this.matcher = matcher;
        this.lastConditionMatch = lastConditionMatch;
        this.replacePattern = replacePattern;
    }

    public StringMatchingMatcher getMatcher() {
        return matcher;
    }

    public StringMatchingMatcher getLastConditionMatch() {
        return lastConditionMatch;
    }

    public String getReplacePattern() {
        return replacePattern;
    }
}
