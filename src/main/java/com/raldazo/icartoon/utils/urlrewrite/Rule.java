/*
 * Rewrites a URI using the rewrite rules in Constants.url_rewrite, tried in list order. Each
 * rule's type picks a wildcard or regex pattern built by generatePattern, and regex patterns use
 * the case flag set through setFromCaseSensitive, so that setter must run before matching. The
 * first rule whose substitution gives a non-empty string wins.
 */
package com.raldazo.icartoon.utils.urlrewrite;

import com.log.util.LogUtil;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ConfigBean;

public class Rule {

    public static final String DEFAULT_MATCH_TYPE = "regex";

    private static String DEFAULT_RULE_FROM = "^(.*)$";

    private final String TAG = "Rule";

    public static final String MATCH_TYPE_WILDCARD = "wildcard";

    /**
     * When never set, this stays false, so regex rules are built with the flag false.
     */
    private boolean fromCaseSensitive;

    public void setFromCaseSensitive(boolean fromCaseSensitive) {
        this.fromCaseSensitive = fromCaseSensitive;
    }

    public boolean isMatchTypeWildcard(String matchType) {
        return MATCH_TYPE_WILDCARD.equalsIgnoreCase(matchType);
    }

    public StringMatchingPattern generatePattern(String mfrom, String from) {
        StringMatchingPattern matcher = null;
        try {
            // Any other type, including null, is built as a regex, since the match type is
            // compared without regard to case.
            if (isMatchTypeWildcard(mfrom)) {
                matcher = new WildcardPattern(from);
            } else {
                matcher = new RegexPattern(from, fromCaseSensitive);
            }
        } catch (StringMatchingPatternSyntaxException e) {
            // an invalid pattern yields null
        }

        return matcher;
    }

    public String matchesBase(String uri) {
        String result = "";
        LogUtil.log(TAG, "match start, result is : " + uri);
        for (ConfigBean.UrlRewrite rewrite : Constants.url_rewrite) {
            String mfrom = rewrite.type;
            String from = rewrite.from;
            String to = rewrite.to;
            StringMatchingPattern pattern = generatePattern(mfrom, from);
            // A rule whose pattern fails to compile is skipped, and the loop goes on to the next
            // rule.
            if (pattern == null) {
                continue;
            }
            StringMatchingMatcher matcher = pattern.matcher(uri);
            SubstitutionContext context = new SubstitutionContext(matcher, null, to);
            ChainedSubstitutionFilters filters = ChainedSubstitutionFilters.getDefaultSubstitutionChain(true);
            result = filters.substitute(uri, context);
            // An empty result counts as no match, so with two rules the second is tried if the
            // first yields an empty string.
            if (!result.isEmpty()) {
                LogUtil.log(TAG, "match success, result is : " + result);
                break;
            }
        }
        if (result.isEmpty()) {
            LogUtil.log(TAG, "match end, result is empty.");
        }
        // When no rule gives a result, the input URI is returned unchanged.
        return result.isEmpty() ? uri : result;
    }

}
