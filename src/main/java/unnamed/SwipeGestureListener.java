/*
 * Sorts a fling by its dominant axis, then requires both the minimum distance and the minimum
 * speed along that axis before calling the matching HomeMenuBase callback. Flings that are too
 * short or too slow return false and reach no callback.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of the swipe base: reports each fling to its owner as a swipe up, left, right
 * or down.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	/** Least distance, in pixels, and speed, in pixels a second, of a swipe. */
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	final HomeMenuBase owner;

	public SwipeGestureListener(HomeMenuBase owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the down event; GestureDetector reports a later fling only when
		// the down was consumed.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// e1 can be null when the detector did not see the down event, so the fling is ignored.
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// The test is strict, so equal horizontal and vertical travel is treated as vertical.
		if (Math.abs(dx) > Math.abs(dy)) {
			// Example: dx 150 at 80 px/s fails the speed check, while dx 150 at 300 px/s becomes a
			// right swipe.
			if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY)
				return false;
			if (dx > 0)
				owner.onSwipeRight();
			else
				owner.onSwipeLeft();
		} else {
			if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY)
				return false;
			// Screen y grows downward, so a positive dy is a swipe down.
			if (dy > 0)
				owner.onSwipeDown();
			else
				owner.onSwipeUp();
		}
		// True tells the detector the fling was handled.
		return true;
	}
}
