package com.raldazo.icartoon.model;

import java.io.Serializable;

public class DownCacheItemBean implements Serializable {
}
