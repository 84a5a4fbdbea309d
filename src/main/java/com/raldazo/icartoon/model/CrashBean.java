/*
 * Serializable crash summary: cause, stack trace text, and the throwing class, method, line number
 * and exception type.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CrashBean implements Serializable {
    public String cause;
    public String stackTrace;
    public String throwClassName;
    public int throwLineNumber;
    public String throwMethodName;
    public String throwType;
}
