package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 卡包
 */

public class BankCardBean implements Serializable {
}
