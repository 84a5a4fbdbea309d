/*
 * Empty Serializable class with no fields or methods.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class VideoResultBean implements Serializable {
}
