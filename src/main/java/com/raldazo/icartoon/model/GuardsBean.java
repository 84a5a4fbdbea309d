package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GuardsBean implements Serializable {
    public String path;
    public long size;
    public String sourceUrl;
    public String url;
}
