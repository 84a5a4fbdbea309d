package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComptrRcdStartsBean implements Serializable {
}
