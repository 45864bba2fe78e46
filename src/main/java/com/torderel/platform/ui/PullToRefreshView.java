/*
 * Pull-down refresh container: it inflates a header layout that also holds the ListView, hides the
 * header with a negative top padding, and handles all touch dispatch itself to decide whether a
 * downward drag belongs to the list or to the header. While the list is at its top, dragging moves
 * the content by a third of the finger distance. The state moves from DONE to PULL_To_REFRESH to
 * RELEASE_To_REFRESH as the pull passes the header height. Lifting the finger in
 * RELEASE_To_REFRESH switches to REFRESHING, shows the header and calls the OnRefreshListener, and
 * the view stays in that mode until onRefreshComplete.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class PullToRefreshView extends LinearLayout implements GestureDetector.OnGestureListener {
    /**
     * Length in milliseconds of the scroll-back animation run by ScrollRunnable.
     */
    private static final int SCROLL_DURATION = 190;

    // 头部视图是否正在被拖拽
    boolean isDragging;

    private boolean isRefreshing;

    /**
     * Finger y where the current pull started; pullDistance is measured from here, and it is reset
     * whenever a drag restarts.
     */
    private int downY;

    private int scrollOffset;

    /**
     * Current header pull in pixels after dividing by dragFactor; the content is scrolled by its
     * negative.
     */
    private int pullDistance;

    /**
     * Drag resistance: the content moves one pixel for every three the finger travels.
     */
    int dragFactor = 3;

    private RelativeLayout headerView;

    private LinearLayout headerContainer;

    private ProgressBar headerProgressBar;

    private ImageView arrowImage;

    private TextView tipsText;

    private TextView lastUpdatedText;

    /**
     * Natural height of the header container, used both as the hiding padding and as the pull
     * threshold that arms a refresh.
     */
    private int headerHeight;

    /**
     * Holds one of the four constants below; updateHeaderState renders whichever value it holds.
     */
    int state;

    final static int RELEASE_To_REFRESH = 0;

    final static int PULL_To_REFRESH = 1;

    final static int REFRESHING = 2;

    final static int DONE = 3;

    private RotateAnimation flipUpAnim;
    private RotateAnimation flipDownAnim;

    private LayoutInflater inflater;

    boolean pulling;

    // 标识箭头是否需要翻转
    boolean needFlip;

    /**
     * The scroll-back animation in progress, kept so that a new animateScrollTo can stop it first.
     */
    ScrollRunnable scroller;

    private OnRefreshListener refreshListener;

    private ListView listView;

    /**
     * Runs ScrollRunnable steps on the looper of the thread that builds the view.
     */
    private final Handler handler = new Handler();

    Context context;

    public PullToRefreshView(Context context) {
        super(context);
        this.context = context;
        initHeader();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHeader();
    }

    @SuppressWarnings("static-access")
    private void initHeader() {
        // 动画初始化
        flipUpAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // flipUpAnim turns the arrow from 0 to 180 degrees about its centre when the pull passes
        // the threshold, and flipDownAnim turns it back; fillAfter keeps the arrow in its end
        // pose.
        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(150);
        flipUpAnim.setFillAfter(true);
        flipDownAnim = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(150);
        flipDownAnim.setFillAfter(true);

        inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching so it can be measured on its own before addView.
        headerView = (RelativeLayout) inflater.inflate(R.layout.pull_to_refresh_header, this, false);

        headerContainer = (LinearLayout) headerView.findViewById(R.id.head_LinearLayout);

        tipsText = (TextView) headerContainer.findViewById(R.id.head_tipsTextView);

        arrowImage = (ImageView) headerContainer.findViewById(R.id.head_arrowImageView);

        headerProgressBar = (ProgressBar) headerContainer.findViewById(R.id.head_progressBar);

        lastUpdatedText = (TextView) headerContainer.findViewById(R.id.head_lastUpdatedTextView);

        // The ListView sits inside the header layout, so it moves with the header when this view
        // scrolls.
        listView = (ListView) headerView.findViewById(R.id.trans_record_list);

        // Measured before any layout pass and without a parent size, so headerHeight is the
        // container's natural content height.
        measureView(headerView);
        headerHeight = headerContainer.getMeasuredHeight();
        headerView.invalidate();

        addView(headerView);
        // Starting in DONE applies the negative top padding that hides the header.
        state = DONE;
        updateHeaderState();
        isDragging = false;
    }

    public ListView getListView() {
        return listView;
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are routed here by hand: nothing calls super.dispatchTouchEvent, and the list
        // gets events only through the explicit forwards in this method.
        if (isRefreshing == false) {
            int currentY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Lifting after a drag scrolls the content back to 0 and settles the state: a
                    // pull that did not pass the threshold returns to DONE, and one that did
                    // starts the refresh. The UP event is consumed, so the list never sees the end
                    // of the drag.
                    if (isDragging) {
                        isDragging = false;
                        animateScrollTo(0);
                        if (state != REFRESHING) {
                            if (state == DONE) {
                                // 什么都不做
                            }
                            if (state == PULL_To_REFRESH) {
                                state = DONE;
                                updateHeaderState();
                            }
                            if (state == RELEASE_To_REFRESH) {
                                state = REFRESHING;
                                // updateHeaderState for REFRESHING sets isRefreshing to true, so
                                // this false is overwritten before notifyRefresh runs.
                                isRefreshing = false;
                                updateHeaderState();
                                // 刷新操作
                                notifyRefresh();
                            }
                        }
                        pulling = false;
                        needFlip = false;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // 当在列表头部按下时，记录当前位置，设置一种可以下拉的状态
                    if (scrollOffset == 0 && !pulling) {
                        // Records the press position as the base for a later pull.
                        downY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A pull can start only when the first item is showing and its top is at least
                    // one pixel below the list's top edge.
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    int topDistance = listView.getChildAt(0) == null ? 0 : listView.getChildAt(0).getTop();
                    // Moving back to or above the start point cancels the pull: the offset goes to
                    // zero, the start point follows the finger and the state drops to DONE.
                    if (isDragging && currentY <= downY) {
                        pullDistance = 0;
                        scrollTo(0, -pullDistance);
                        // 更新下拉距离到原来的状态
                        downY = currentY;
                        state = DONE;
                        updateHeaderState();
                    }
                    // More than 3 px of downward travel is needed, so small jitters during a tap
                    // do not start a pull.
                    if (firstVisiblePosition == 0 && topDistance >= 1 && currentY > downY
                            && (currentY - downY) > 3) {
                        if (!isDragging) {
                            // On the first drag frame the start point moves to the current finger
                            // position, so the header starts at zero offset instead of jumping by
                            // the few pixels already travelled.
                            downY = currentY;
                        }
                        // Example: 180 px of finger travel gives pullDistance 60, and scrollTo(0,
                        // -60) shifts the content 60 px down.
                        pullDistance = (currentY - downY) / dragFactor;
                        scrollTo(0, -pullDistance);
                        isDragging = true;
                        // The list gets a CANCEL so it drops any press or scroll it began for this
                        // gesture while the header takes over.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        listView.dispatchTouchEvent(event);
                        // The three checks run in sequence, so a state changed by one block is
                        // checked again by the next within the same move. For example,
                        // RELEASE_To_REFRESH falling below the threshold becomes PULL_To_REFRESH
                        // and then stays there, because the PULL block's conditions no longer
                        // hold.
                        if (state != REFRESHING) {
                            if (state == RELEASE_To_REFRESH) {
                                if (pullDistance < headerHeight && pullDistance > 0) {
                                    state = PULL_To_REFRESH;
                                    updateHeaderState();
                                } else if (pullDistance <= 0) {
                                    state = DONE;
                                    updateHeaderState();
                                }
                            }

                            if (state == PULL_To_REFRESH) {
                                if (pullDistance >= headerHeight) {
                                    state = RELEASE_To_REFRESH;
                                    // Marks that the arrow has been turned up, so the next
                                    // PULL_To_REFRESH render plays the flip back down.
                                    needFlip = true;
                                    updateHeaderState();
                                } else if (pullDistance <= 0) {
                                    state = DONE;
                                    updateHeaderState();
                                }
                            }

                            if (state == DONE) {
                                if (pullDistance > 0) {
                                    state = PULL_To_REFRESH;
                                    updateHeaderState();
                                }
                            }
                        }
                        return isDragging;
                    }
                    break;
            }
        } else {
            // While refreshing, moves are not treated as pulls; the touch is shifted up by
            // headerHeight, the height the header takes once its padding is zero, and then
            // forwarded to the list.
            event.setLocation(event.getX(), event.getY() - headerHeight);
        }
        invalidate();
        // An empty list is not sent the event, and the gesture is still reported as handled.
        return listView.getCount() > 0 ? listView.dispatchTouchEvent(event) : true;
    }

    /**
     * Stops any running animation before checking the target, so a repeat call halts motion even
     * when no new animation starts.
     */
    protected final void animateScrollTo(int y) {
        if (scroller != null) {
            scroller.stop();
        }
        if (getScrollY() == y) {
            return;
        }
        // Starts from the current scroll position, so an interrupted animation continues from
        // wherever it stopped.
        scroller = new ScrollRunnable(handler, getScrollY(), y);
        handler.post(scroller);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    // 设置刷新的时间显示
    public void setLastUpdateTxt(String str) {
        // str must not be null, since equals is called on it; a non-empty value is appended after
        // the last_update string, and an empty one shows recent_update instead.
        if (!str.equals(""))
            lastUpdatedText.setText(context.getString(R.string.last_update) + str);
        else
            lastUpdatedText.setText(R.string.recent_update);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Called by the refresh listener when its work is done: hides the header and allows pulling again.
     */
    public void onRefreshComplete() {
        // Going back to DONE hides the header with the negative padding and clears isRefreshing,
        // so touches are treated as pulls again.
        state = DONE;
        updateHeaderState();
    }

    /**
     * Renders the current state onto the header's arrow, spinner and texts, and for REFRESHING and
     * DONE also sets the padding and the flags that the touch code reads.
     */
    private void updateHeaderState() {
        switch (state) {
            case RELEASE_To_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                headerProgressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);

                arrowImage.clearAnimation();
                // clearAnimation first so the flip always starts from 0 degrees, even if an
                // earlier flip was still running.
                arrowImage.startAnimation(flipUpAnim);

                tipsText.setText(R.string.release_to_refresh);
                break;
            case PULL_To_REFRESH:
                headerProgressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                if (needFlip) {
                    needFlip = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnim);
                    tipsText.setText(R.string.pull_to_refresh);
                } else {
                    tipsText.setText(R.string.pull_to_refresh);
                }
                break;
            case REFRESHING:
                // Zero padding shows the full header while the refresh runs, and pullDistance is
                // set to headerHeight to match.
                pullDistance = headerHeight;
                setPadding(0, 0, 0, 0);
                headerProgressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipsText.setText(R.string.refreshing);
                lastUpdatedText.setVisibility(View.VISIBLE);
                isDragging = false;
                isRefreshing = true;
                break;
            case DONE:
                headerProgressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
                tipsText.setText(R.string.pull_to_refresh);
                lastUpdatedText.setVisibility(View.VISIBLE);
                pullDistance = 0;
                isDragging = false;
                isRefreshing = false;
                // The hiding padding equals the header height, so with pullDistance at 0 the
                // header is fully out of view.
                setPadding(0, -headerHeight, 0, 0);
                break;
        }
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The width spec is built from a zero parent spec, so only the layout's own width setting
        // affects it. The height is exact for a positive layout height and unconstrained
        // otherwise, so wrap_content reports its full content size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    final class ScrollRunnable implements Runnable {

        final int fromY;

        final int toY;

        final Interpolator interpolator;

        boolean running = true;

        final Handler handler;

        long startTime = -1;

        int currentY = -1;

        public ScrollRunnable(Handler handler, int fromY, int toY) {
            this.handler = handler;
            this.fromY = fromY;
            this.toY = toY;
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public void run() {

            // Only set startTime on the first run, else calculate the Y delta
            if (startTime == -1) {
                // The first run only records the start time and then reposts; movement begins on
                // the next frame, 16 ms later.
                startTime = System.currentTimeMillis();
            } else {

                // Elapsed time normalized to the range 0-1000
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
                        / SCROLL_DURATION;
                // Example: 95 ms into the 190 ms run gives 500, an interpolation of 0.5, and a
                // scroll from -60 to 0 lands at -30. At 1000 the interpolation is exactly 1, so
                // currentY reaches toY and reposting stops.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                final int deltaY = Math.round((fromY - toY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                this.currentY = fromY - deltaY;
                setHeaderScroll(currentY);
            }

            // If we're not at the target Y, keep going...
            if (running && toY != currentY) {
                // Reposts about every 16 ms; stop() both clears running and removes any pending
                // post, so a stopped runnable cannot move the view again.
                handler.postDelayed(this, 16);
            }
        }

        public void stop() {
            this.running = false;
            this.handler.removeCallbacks(this);
        }
    }

    /**
     * Implemented by the owner to load new data; it is called once per release past the threshold,
     * and the owner then calls onRefreshComplete.
     */
    public interface OnRefreshListener {
        public void onRefresh();
    }
}
