/*
 * Serializable holder of four strings: an address, a chapter domain and two URLs.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class DomainDownBean implements Serializable {
    public String addr;
    public String chapter_domain;
    public String sourceUrl;
    public String url;
}
