/*
 * An empty deprecated class with no members or behavior.
 */
package com.raldazo.video.service;

@Deprecated
public class space {
}
