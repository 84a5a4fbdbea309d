package com.raldazo.icartoon.utils.urlrewrite;

/** One rewrite rule: a "from" pattern (regex or wildcard) and its "to". */
public class RuleBean {
    private final String from;
    private final String to;
    private final String matchType;
    private StringMatchingPattern pattern;

    public RuleBean(String from, String to, String matchType) {
        this.from = from;
        this.to = to;
        this.matchType = matchType;
    }

    /** Compiles the pattern; false when it is not valid (the rule then matches nothing). */
    public boolean initialise() {
        try {
            if (Rule.MATCH_TYPE_WILDCARD.equalsIgnoreCase(matchType)) {
                pattern = new WildcardPattern(from);
            } else {
                pattern = new RegexPattern(from, false);
            }
        } catch (StringMatchingPatternSyntaxException e) {
            pattern = null;
        }
        return pattern != null;
    }

    /** The url rewritten by this rule, or the url as it is when the rule does not match. */
    public String matchesBase(String url) {
        if (pattern == null || url == null) {
            return url;
        }
        StringMatchingMatcher matcher = pattern.matcher(url);
        String result = ChainedSubstitutionFilters.getDefaultSubstitutionChain(true)
                .substitute(url, new SubstitutionContext(matcher, null, to));
        return result.isEmpty() ? url : result;
    }
}
