package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AuthorSearchBean implements Serializable {
    public String id;
    public String name;
}
