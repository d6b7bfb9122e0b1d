package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe base of the screens with a side drawer: a touch listener whose gesture detector reports
 * each fling as a swipe up, left, right or down. Left closes the menu and right opens it.
 */
public abstract class HomeMenuBase implements View.OnTouchListener {

	/** Least distance, in pixels, and speed, in pixels a second, of a swipe. */
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	private final GestureDetector gestureDetector;

	public HomeMenuBase(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null)
					return false;
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				if (Math.abs(dx) > Math.abs(dy)) {
					if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY)
						return false;
					if (dx > 0)
						onSwipeRight();
					else
						onSwipeLeft();
				} else {
					if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY)
						return false;
					if (dy > 0)
						onSwipeDown();
					else
						onSwipeUp();
				}
				return true;
			}
		});
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public abstract void onSwipeUp();

	public abstract void onSwipeLeft();

	public abstract void onSwipeRight();

	public abstract void onSwipeDown();

}
