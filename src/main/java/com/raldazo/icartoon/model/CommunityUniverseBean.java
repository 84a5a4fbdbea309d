/*
 * Serializable marker type with no fields; instances carry no data.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CommunityUniverseBean implements Serializable {
}
