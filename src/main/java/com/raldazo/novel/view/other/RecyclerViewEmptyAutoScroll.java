/*
 * Turns a RecyclerViewEmpty into an auto-pager that moves forward one item per timer tick.
 * setAutoScroll builds a TimerHandler whose delayed message calls scrollNextPage and then
 * reschedules itself. Attach, detach, window focus, visibility and temporary-detach callbacks
 * pause and resume that handler. isStartOneLevel records whether the view's own lifecycle last
 * started or stopped it, and the external start method respects that state. The handler keeps a
 * reference to this view only while it runs.
 */
package com.raldazo.novel.view.other;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;

public class RecyclerViewEmptyAutoScroll extends RecyclerViewEmpty {
    /**
     * Index of the current page; a negative value makes scrollNextPage refuse to move and so ends
     * the timer loop.
     */
    int position;
    private boolean isManualScroll ;
    ScrollToChangeListener  scrollToChangeListener ;
    TimerHandler timer;
    /**
     * Set by startTimer and cleared by stopTimer, so starTexternalTimer cannot resume paging while
     * the view is hidden, unfocused or detached.
     */
    private boolean isStartOneLevel ;
    protected boolean isComputPageChange ;

    public void setPosition(int position) {
        this.position = position ;
    }

    public int getPosition() {
        return position;
    }

    public void setManualScroll(boolean manualScroll) {
        this.isManualScroll = manualScroll;
    }

    public boolean isManualScroll() {
        return isManualScroll;
    }
    boolean isSmoothScrollToPosition = false;
    public void setSmoothScrollToPosition(boolean isSmoothScrollToPosition) {
        this.isSmoothScrollToPosition = isSmoothScrollToPosition;
    }

    public RecyclerViewEmptyAutoScroll(Context context) {
        super(context);
    }

    public RecyclerViewEmptyAutoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptyAutoScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns false with no adapter, an empty adapter or a negative position. Otherwise it
     * advances and wraps to 1, not 0: with 5 items and position 4, position becomes 5, which is
     * not below 5, so it becomes 1.
     */
    public boolean scrollNextPage(){
        if(getAdapter()!=null &&  getAdapter().getItemCount()>0 &&  position>=0 ){
            position ++  ;
            if(position>= getAdapter().getItemCount() ){
                position = 1 ;
            }
            // A failing scroll is only logged, so the listener is still told and true is still
            // returned, keeping the timer alive.
            try {
                if(isSmoothScrollToPosition){
                    smoothScrollToPosition(position) ;
                }else {
                    scrollToPosition(position);
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
            if(scrollToChangeListener!=null ){
                scrollToChangeListener.scrollTo(position);
            }
            return true ;
        }
        return false ;
    }
    /** 设置自动滚动*/
    public void setAutoScroll(int timeInterval ,int position) {
        // After this call timer is always null, so a fresh handler with the new interval is built
        // and the old one's pending messages are gone.
        disableAutoScroll();
        if (timer == null) {
            timer = new TimerHandler(timeInterval, this);
            timer.isStart = true;
        }
        this.position = position;
        // The first page change happens one interval from now, not immediately.
        timer.tick();
    }


    public void disableAutoScroll() {
        stopTimer();
        // With timer null, later lifecycle starts do nothing until setAutoScroll is called again.
        timer = null;
    }

    public void setScrollToChangeListener( ScrollToChangeListener scrollToChangeListener){
        this.scrollToChangeListener = scrollToChangeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            stopTimer() ;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            startTimer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            startTimer() ;
        }else {
            stopTimer();
        }
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == View.VISIBLE ){
            startTimer() ;
        }else {
            stopTimer();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stopTimer() ;
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        startTimer();
    }

    /**
     * Queues a tick only when the handler is not already running, so repeated focus and visibility
     * events do not stack messages. It restores the view reference that stopTimer cleared.
     */
    private void  startTimer(){
        isStartOneLevel = true ;
        if(timer!=null){
            if(timer.recycler==null){
                timer.recycler = this ;
            }
            if(!timer.isStart){
                timer.isStart=true ;
                timer.removeCallbacksAndMessages(null);
                timer.tick();
            }
        }
    }
    /**
     * Dropping the view reference means queued messages, if any slip through, return early in
     * handleMessage.
     */
    private void  stopTimer(){
        isStartOneLevel = false ;
        if(timer!=null){
              timer.removeCallbacksAndMessages(null);
                timer.isStart=false ;
                timer.recycler=null ;
        }
    }


    public void starTexternalTimer(){
        if(!isStartOneLevel){
            return;
        }
        if(timer!=null){
            if(timer.recycler==null){
                timer.recycler = this ;
            }
            if(!timer.isStart){
                timer.isStart=true ;
                timer.removeCallbacksAndMessages(null);
                timer.tick();
            }
        }
    }
    /**
     * Leaves isStartOneLevel untouched, so the view's own next startTimer can still resume paging.
     */
    public void stopTexternalTimer(){

        if(timer!=null){
            timer.removeCallbacksAndMessages(null);
            timer.isStart=false ;
            timer.recycler= null;
        }
    }

    /** 子页面计算为跳转页面时 */
    public void setComputPageChange(boolean computPageChange) {
        isComputPageChange = computPageChange;
    }

    public boolean isComputPageChange() {
        return isComputPageChange;
    }

    /**
     * Built in setAutoScroll with the no-argument Handler constructor, so it runs on the calling
     * thread's Looper.
     */
    public static class TimerHandler extends Handler {
        public RecyclerViewEmptyAutoScroll recycler;
        long interval;
        public boolean isStart;
        final static int MSG_TIMER_ID = 888888;

        TimerHandler(long timeInterval, RecyclerViewEmptyAutoScroll rv) {
            interval = timeInterval;
            recycler = rv;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMER_ID:
                    // Both checks let a message that is still in flight after a stop do nothing.
                    if (!isStart) {
                        return;
                    }
                    if(recycler==null ){
                        return;
                    }
                    if( recycler.scrollNextPage()){
                        tick() ;
                    }else {
                        // Self-stops when paging cannot proceed. A later startTimer sees isStart
                        // false and restarts it.
                        isStart = false ;
                        recycler = null ;
                    }
                    break;
            }
        }

        public void tick(){
            if(isStart) {
                // The interval is in milliseconds, as sendEmptyMessageDelayed expects.
                sendEmptyMessageDelayed(MSG_TIMER_ID, interval);
            }
        }
    }

    /**
     * Called after every timed page change with the new position, even when the scroll itself
     * threw.
     */
    public interface ScrollToChangeListener{
        void scrollTo(int position);
    }

}
