/*
 * Turns touch events into horizontal scrolling of the right drawer. ACTION_DOWN records the touch
 * x and starts a drag only when scrollX is already nonzero. Each ACTION_MOVE scrolls by the step
 * since the previous event, prints the position to standard output and records the direction in
 * opening. ACTION_UP animates the drawer to g(drawer) when opening and to 0 otherwise, with the
 * duration taken from h(drawer).
 */
package unnamed;

import android.view.MotionEvent;

import com.navdrawer.SimpleSideDrawer;

/**
 * Mirror of the left drawer. scrollX is kept between 0 and g(drawer).
 */
public class RightDrawerTouchListener extends DrawerTouchHandler {
	final SimpleSideDrawer drawer;

	public RightDrawerTouchListener(SimpleSideDrawer drawer) {
		super(drawer);
		this.drawer = drawer;
	}

	// 处理右侧抽屉的拖动手势
			@Override
			public boolean handleTouch(MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					final float x = event.getX();
					SimpleSideDrawer.f(drawer).swipeDistance = x;
					// A gesture that begins with scrollX at 0 is ignored until the next
					// ACTION_DOWN.
					SimpleSideDrawer.f(drawer).dragging = SimpleSideDrawer.b(drawer).getScrollX() != 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// 在滑动则处理滑动
					if (SimpleSideDrawer.f(drawer).dragging) {
						final float _x = event.getX();
						// A finger moving left by 20 px gives _dx = +20, so scrollX grows toward
						// g(drawer).
						final float _dx = -(_x - SimpleSideDrawer.f(drawer).swipeDistance);
						final int _currentScrollX = SimpleSideDrawer.b(drawer).getScrollX();
						System.out.format("[SLIDE] ACTION_MOVE(r): %f, %d\n",
								_x, _currentScrollX);
						// Opening is true when the finger moved left since the previous event, the
						// reverse of the left drawer.
						SimpleSideDrawer.f(drawer).opening = _x < SimpleSideDrawer.f(drawer).swipeDistance;
						SimpleSideDrawer.f(drawer).swipeDistance = _x;

						// Clamped to 0 below and g(drawer) above. Between them, the content
						// scrolls by the step.
						if (_currentScrollX + _dx < 0) // 目标位置超过了左边，则直接到左边界
							SimpleSideDrawer.b(drawer).scrollTo(0, 0);
						else if (_currentScrollX + _dx < SimpleSideDrawer.g(drawer))// 未超过右边界则滑动
							SimpleSideDrawer.b(drawer).scrollBy((int) _dx, 0);
						else
							// 超过右边界则直接到右边界
							SimpleSideDrawer.b(drawer).scrollTo(SimpleSideDrawer.g(drawer),0);
					}
					break;
				case MotionEvent.ACTION_UP:
					// 结束了滑动的处理动画
					if (SimpleSideDrawer.f(drawer).dragging) {

						final int _startOffset = SimpleSideDrawer.b(drawer).getScrollX();
						// Closing scrolls back by the whole offset, to 0.
						int _dx = -_startOffset;
						// With g(drawer) = 300 and start 180, _dx = 120 and the scroll ends at
						// 300.
						if (SimpleSideDrawer.f(drawer).opening) {
							// 正在打开，则滚动到完全打开的位置
							_dx = SimpleSideDrawer.g(drawer) - _startOffset;
						}

						// 执行处理动画
						SimpleSideDrawer.d(drawer).startScroll(_startOffset, 0, _dx, 0,
								SimpleSideDrawer.h(drawer));
						drawer.invalidate();
					}
					break;
				}
				// Every event is reported as not handled.
				return false;
			}
	
}
