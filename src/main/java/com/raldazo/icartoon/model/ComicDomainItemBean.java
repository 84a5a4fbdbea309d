package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicDomainItemBean implements Serializable {
    public String domain;
    public boolean isHttpFail;
}
