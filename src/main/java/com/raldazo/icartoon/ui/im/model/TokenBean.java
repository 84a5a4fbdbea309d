package com.raldazo.icartoon.ui.im.model;

import java.io.Serializable;

public class TokenBean implements Serializable {
}
