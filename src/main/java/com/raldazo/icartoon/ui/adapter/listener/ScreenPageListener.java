/*
 * Adds up the vertical scroll distance of a RecyclerView and turns it into a 1-based screen page
 * number, rounded to the nearest whole screen height.
 */
package com.raldazo.icartoon.ui.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class ScreenPageListener extends RecyclerView.OnScrollListener {
    int offset = 0;
    int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();
    private int screenPage = 1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        offset += dy;
        // Example: with a height of 1000 and an offset of 2600, division gives 2. The remainder
        // 600 doubled is 1200, which exceeds 1000, so the page becomes 3. The final increment
        // makes it 4.
        screenPage = offset / screenHeight;
        if ((offset % screenHeight) * 2 > screenHeight) {
            screenPage += 1;
        }
        screenPage += 1;
    }

    public int getScreenPage() {
        return screenPage;
    }
}
