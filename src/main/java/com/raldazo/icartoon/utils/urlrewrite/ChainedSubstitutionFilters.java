package com.raldazo.icartoon.utils.urlrewrite;

/**
 * Turns a url and a rule's match into the rewritten url: "%N" in "to" is the group N of the last
 * condition, "$N" the group N of the pattern; "\$" and "\%" stand for the plain characters. A url
 * the pattern does not match gives "".
 */
public class ChainedSubstitutionFilters {
    private final boolean escapeBackReferences;

    private ChainedSubstitutionFilters(boolean escapeBackReferences) {
        this.escapeBackReferences = escapeBackReferences;
    }

    public static ChainedSubstitutionFilters getDefaultSubstitutionChain(boolean escapeBackReferences) {
        return new ChainedSubstitutionFilters(escapeBackReferences);
    }

    public String substitute(String from, SubstitutionContext context) {
        StringMatchingMatcher matcher = context.getMatcher();
        if (from == null || matcher == null || !matcher.find()) {
            return "";
        }
        String to = context.getReplacePattern() == null ? "" : context.getReplacePattern();
        to = replaceConditionReferences(to, context.getLastConditionMatch());
        if (!escapeBackReferences) {
            // Back references are not resolved: the text of "to" is taken literally.
            to = to.replace("\\", "\\\\").replace("$", "\\$");
        }
        try {
            return matcher.replaceAll(to);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // a reference to a group the pattern does not have
            return "";
        }
    }

    private static String replaceConditionReferences(String to, StringMatchingMatcher condition) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < to.length(); i++) {
            char c = to.charAt(i);
            if (c == '\\' && i + 1 < to.length() && to.charAt(i + 1) == '%') {
                sb.append('%');
                i++;
            } else if (c == '%' && i + 1 < to.length() && Character.isDigit(to.charAt(i + 1))) {
                int group = to.charAt(i + 1) - '0';
                String value = condition != null && condition.find() && group <= condition.groupCount() ? condition.group(group) : null;
                sb.append(value == null ? "" : value);
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
