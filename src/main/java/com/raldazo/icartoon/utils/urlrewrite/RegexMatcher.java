/*
 * Wraps a java.util.regex Matcher so that a url is searched only once and the result cached, while
 * group lookups and whole-url replacement reuse the same matcher.
 */
package com.raldazo.icartoon.utils.urlrewrite;

import java.util.regex.Matcher;

/** A {@link StringMatchingMatcher} over a java.util.regex matcher. */
class RegexMatcher implements StringMatchingMatcher {
    private final Matcher matcher;
    /**
     * Null until the first find(); after that it holds the cached result.
     */
    private Boolean found;

    RegexMatcher(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean find() {
        if (found == null) {
            // Reset makes the search start at the url's beginning, whatever the matcher did
            // before.
            matcher.reset();
            found = matcher.find();
        }
        return found;
    }

    @Override
    public int groupCount() {
        return matcher.groupCount();
    }

    @Override
    public String group(int group) {
        // Returns null when the pattern found no match in the url.
        return find() ? matcher.group(group) : null;
    }

    @Override
    public String replaceAll(String replacement) {
        // Reset so that the replacement covers every match from the start of the url.
        matcher.reset();
        return matcher.replaceAll(replacement);
    }
}
