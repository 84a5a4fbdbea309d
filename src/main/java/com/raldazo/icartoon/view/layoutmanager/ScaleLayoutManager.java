package com.raldazo.icartoon.view.layoutmanager;

import android.content.Context;
import android.view.View;

/** Pages in a row where the middle item is full size and its neighbours shrink to minScale. */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private final float minScale;
    private final int itemSpace;

    private ScaleLayoutManager(Builder builder) {
        this.minScale = builder.minScale;
        this.itemSpace = builder.itemSpace;
    }

    @Override
    protected float setInterval() {
        // neighbours (at minScale) just touch the middle item, plus the item space
        return itemWidth * (1 + minScale) / 2f + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float fraction = Math.min(1f, Math.abs(targetOffset) / interval);
        float scale = 1 - (1 - minScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }

    public static class Builder {
        private float minScale = 0.8f;
        private int itemSpace;

        /** orientation: only {@link #HORIZONTAL}. */
        public Builder(Context context, int orientation) {
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ScaleLayoutManager build() {
            return new ScaleLayoutManager(this);
        }
    }
}
