/*
 * Abstract base for page-turn animations: it holds the current and next page bitmaps, the screen
 * size and the touch, move and start points that the caller feeds in. Subclasses draw through
 * drawStatic and drawMove and start motion by driving a Scroller in startAnimation. Direction and
 * the cancel flag are kept here so the caller can read them back between frames.
 */
package com.raldazo.novel.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

public abstract class AnimStyle {

    protected float myStartX;
    protected float myStartY;
    protected int myEndX;
    protected int myEndY;

    /**
     * Separate from the private direction field; setDirection and getDirection never touch this
     * one.
     */
    protected Direction myDirection;

    protected float mySpeed;

    /**
     * 上次触控点
     */
    protected PointF mTouch = new PointF();

    /**
     * 移动点
     */
    protected PointF mMove = new PointF();
    private Direction direction = Direction.none;
    private boolean isCancel = false;
    protected Bitmap mCurPageBitmap;
    protected Bitmap mNextPageBitmap;
    protected int mScreenWidth;
    protected int mScreenHeight;


    public AnimStyle(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap, int mScreenWidth, int mScreenHeight) {
        this.mCurPageBitmap = mCurPageBitmap;
        this.mNextPageBitmap = mNextPageBitmap;
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
        // verticalMove starts at the full screen height and keeps that value until setVerticalMove
        // replaces it.
        verticalMove=mScreenHeight;
    }

    public void setStartPoint(float x, float y) {
        myStartX = x;
        myStartY = y;
    }

    public void setTouchPoint(float x, float y) {
        mTouch.x = x;
        mTouch.y = y;
    }

    public void setMovePoint(float x, float y) {
        mMove.x = x;
        mMove.y = y;
    }

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawMove(Canvas canvas);

    public abstract void startAnimation(Scroller scroller);


    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public boolean getCancel() {
        return isCancel;
    }

    protected int verticalMove;

    public void setVerticalMove(int move) {
        this.verticalMove = move;
    }

    //    视图移动方式
    public enum Direction {
        /**
         * none, next and pre count as horizontal; only up and down are vertical.
         */
        none(true), next(true), pre(true), up(false), down(false);
        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            IsHorizontal = isHorizontal;
        }
    }

    public enum Animation {
        /**
         * 无动画
         */
        none,
        /**
         * 仿真翻页
         */
        curl,
        /**
         * 平移
         */
        slide,
        /**
         * 上下平移
         */
        shift;
    }

}
