package com.raldazo.icartoon.ui;

/**
 * 闪屏页 opened from the launcher entry; CoverActivity shows the cover and moves on, and
 * Utils closes this page once the next one is up.
 */
public class CoverLaunchActivity extends CoverActivity {
}
