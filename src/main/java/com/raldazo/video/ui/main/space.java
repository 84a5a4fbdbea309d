/*
 * Empty deprecated class with no members in this package.
 */
package com.raldazo.video.ui.main;

@Deprecated
public class space {
}
