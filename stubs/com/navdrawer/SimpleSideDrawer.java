package com.navdrawer;

import android.app.Activity;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import unnamed.DrawerTouchHandler;
import unnamed.LeftDrawerTouchListener;
import unnamed.ParcelState;

/**
 * Stand-in for the side-drawer widget SimpleSideDrawer of the outside library com.navdrawer, which
 * is not served. Written from the app's callers: built on an Activity, it takes the activity's
 * content into a sliding holder, puts the layout given to {@link #a(int)} behind it on the left,
 * and opens, closes and toggles by scrolling the holder. The statics a..h hand its drag state,
 * holder, widths, scroller and durations to the app's drawer touch listeners.
 */
public class SimpleSideDrawer extends FrameLayout {

    /** Drag state of one side, kept by the touch listeners. */
    public static class DragState {
        public float swipeDistance;
        public boolean dragging;
        public boolean opening;
    }

    private static final int DURATION = 300;

    private final DragState leftState = new DragState();
    private final DragState rightState = new DragState();
    private final FrameLayout behind;
    private final FrameLayout content;
    private final Scroller scroller;
    private final DrawerTouchHandler touchHandler;

    public SimpleSideDrawer(Activity activity) {
        super(activity);
        scroller = new Scroller(activity);
        behind = new FrameLayout(activity);
        behind.setVisibility(INVISIBLE);
        content = new FrameLayout(activity) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // the layout behind is shown, and takes touches, only while the content is aside
                behind.setVisibility(l == 0 ? INVISIBLE : VISIBLE);
            }
        };
        ViewGroup frame = activity.findViewById(android.R.id.content);
        while (frame.getChildCount() > 0) {
            View child = frame.getChildAt(0);
            frame.removeViewAt(0);
            content.addView(child);
        }
        addView(behind, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchHandler = new LeftDrawerTouchListener(this);
    }

    /** Puts the given layout behind the content, on the left. */
    public void a(int layoutId) {
        behind.removeAllViews();
        inflate(getContext(), layoutId, behind);
        // an id of its own, so that the open state is saved with the activity's views
        setId(layoutId);
    }

    public void openMenu() {
        slideTo(-behind.getWidth());
    }

    public void closeMenu() {
        slideTo(0);
    }

    public void toggleMenu() {
        if (content.getScrollX() == 0) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    private void slideTo(int x) {
        int start = content.getScrollX();
        scroller.startScroll(start, 0, x - start, 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            content.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchHandler.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        ParcelState state = new ParcelState(super.onSaveInstanceState());
        state.opened = content.getScrollX() != 0;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        ParcelState saved = (ParcelState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        if (saved.opened) {
            // after the first layout, when the width behind is known
            post(this::openMenu);
        }
    }

    /** Drag state of the left side. */
    public static DragState a(SimpleSideDrawer drawer) {
        return drawer.leftState;
    }

    /** The sliding holder of the activity's content. */
    public static View b(SimpleSideDrawer drawer) {
        return drawer.content;
    }

    /** Width of the layout behind on the left. */
    public static int c(SimpleSideDrawer drawer) {
        return drawer.behind.getWidth();
    }

    public static Scroller d(SimpleSideDrawer drawer) {
        return drawer.scroller;
    }

    /** Duration of the left side's settling slide. */
    public static int e(SimpleSideDrawer drawer) {
        return DURATION;
    }

    /** Drag state of the right side. */
    public static DragState f(SimpleSideDrawer drawer) {
        return drawer.rightState;
    }

    /** Width of a layout behind on the right: the app puts none there. */
    public static int g(SimpleSideDrawer drawer) {
        return 0;
    }

    /** Duration of the right side's settling slide. */
    public static int h(SimpleSideDrawer drawer) {
        return DURATION;
    }
}
