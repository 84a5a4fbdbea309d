package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComparatorImMsgContactsBean implements Serializable {
}
