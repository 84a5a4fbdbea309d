package com.raldazo.icartoon.utils.urlrewrite;

/** A rule's "from" pattern could not be compiled. */
public class StringMatchingPatternSyntaxException extends Exception {
    public StringMatchingPatternSyntaxException(Throwable cause) {
        super(cause);
    }
}
