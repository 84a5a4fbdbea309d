/*
 * Compiles a rule's regular expression, case sensitive or not, and wraps the matcher for each url
 * in a RegexMatcher. Any compile failure is rethrown as StringMatchingPatternSyntaxException.
 */
package com.raldazo.icartoon.utils.urlrewrite;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** A "from" given as a regular expression; it may match any part of the url. */
public class RegexPattern implements StringMatchingPattern {
    private final Pattern pattern;

    public RegexPattern(String patternString, boolean caseSensitive) throws StringMatchingPatternSyntaxException {
        try {
            pattern = caseSensitive ? Pattern.compile(patternString) : Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException | NullPointerException e) {
            throw new StringMatchingPatternSyntaxException(e);
        }
    }

    @Override
    public StringMatchingMatcher matcher(String input) {
        // A null url is matched as the empty string.
        return new RegexMatcher(pattern.matcher(input == null ? "" : input));
    }
}
