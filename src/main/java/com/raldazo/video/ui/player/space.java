/*
 * Empty deprecated class with no members in this package.
 */
package com.raldazo.video.ui.player;

@Deprecated
public class space {
}
