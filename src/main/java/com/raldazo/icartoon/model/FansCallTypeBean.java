/*
 * Serializable marker type with no fields or behavior.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FansCallTypeBean implements Serializable {
}
