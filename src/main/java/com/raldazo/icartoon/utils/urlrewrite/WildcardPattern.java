/*
 * Translates a wildcard into an anchored regular expression. Literal runs are quoted, each "**"
 * becomes a group that matches any text, and each single "*" becomes a group that matches text
 * without "/". The compiled pattern then serves urls through RegexMatcher, just as RegexPattern
 * does.
 */
package com.raldazo.icartoon.utils.urlrewrite;

import java.util.regex.Pattern;

/**
 * A "from" given as a wildcard: it must match the whole url; "**" stands for any text, "*" for
 * any text without "/". Each star is a group that "to" can use as $1, $2...
 */
public class WildcardPattern implements StringMatchingPattern {
    private final Pattern pattern;

    public WildcardPattern(String patternString) throws StringMatchingPatternSyntaxException {
        if (patternString == null) {
            throw new StringMatchingPatternSyntaxException(new NullPointerException("pattern"));
        }
        StringBuilder regex = new StringBuilder("^");
        // Gathers consecutive literal characters so that each run is quoted as one block.
        StringBuilder literal = new StringBuilder();
        for (int i = 0; i < patternString.length(); i++) {
            char c = patternString.charAt(i);
            if (c == '*') {
                if (literal.length() > 0) {
                    // Quoting keeps characters such as "." or "?" literal.
                    regex.append(Pattern.quote(literal.toString()));
                    literal.setLength(0);
                }
                // A star followed by another star is read as "**". Three stars therefore read as
                // "**" and then "*".
                if (i + 1 < patternString.length() && patternString.charAt(i + 1) == '*') {
                    regex.append("(.*)");
                    i++;
                } else {
                    regex.append("([^/]*)");
                }
            } else {
                literal.append(c);
            }
        }
        if (literal.length() > 0) {
            regex.append(Pattern.quote(literal.toString()));
        }
        regex.append('$');
        // Compiled with no flags, so wildcard matching is case sensitive. An empty wildcard
        // matches only an empty url.
        pattern = Pattern.compile(regex.toString());
    }

    @Override
    public StringMatchingMatcher matcher(String input) {
        return new RegexMatcher(pattern.matcher(input == null ? "" : input));
    }
}
