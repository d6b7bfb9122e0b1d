/*
 * Touch listener that passes every event to a GestureDetector built with a SwipeGestureListener
 * around this object; subclasses supply the four swipe actions. onTouch returns the detector's
 * answer, so the view counts an event as handled only when the detector does.
 */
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

	private final GestureDetector gestureDetector;

	public HomeMenuBase(Context context) {
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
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
