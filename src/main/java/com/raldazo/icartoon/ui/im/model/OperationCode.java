package com.raldazo.icartoon.ui.im.model;

import java.io.Serializable;

public class OperationCode implements Serializable {
}
