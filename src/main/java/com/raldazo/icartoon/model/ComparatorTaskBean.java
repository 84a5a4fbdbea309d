package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComparatorTaskBean implements Serializable {
}
