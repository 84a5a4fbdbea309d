package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ChatEmoji implements Serializable {
    public String name;
    public String path;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
