/*
 * Turns touch events into horizontal scrolling of the left drawer. ACTION_DOWN records the touch x
 * and starts a drag only when scrollX is already nonzero. Each ACTION_MOVE scrolls by the step
 * since the previous event and records the direction in opening. ACTION_UP animates the drawer
 * fully open or closed, based on the direction of the last move.
 */
package unnamed;

import android.view.MotionEvent;

import com.navdrawer.SimpleSideDrawer;

/**
 * Left drawer drag handling. scrollX is kept between minus c(drawer) and 0.
 */
public class LeftDrawerTouchListener extends DrawerTouchHandler {
	final SimpleSideDrawer drawer;

	public LeftDrawerTouchListener(SimpleSideDrawer drawer) {
		super(drawer);
		this.drawer = drawer;
	}

	// 处理左侧抽屉的拖动手势
			@Override
			public boolean handleTouch(MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					final float x = event.getX();
					SimpleSideDrawer.a(drawer).swipeDistance = x;
					// A gesture that begins with scrollX at 0 never sets dragging, so the moves
					// and the release that follow are ignored.
					SimpleSideDrawer.a(drawer).dragging = SimpleSideDrawer.b(drawer).getScrollX() != 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// 在滑动则处理滑动
					if (SimpleSideDrawer.a(drawer).dragging) {
						final float _x = event.getX();
						// The step is negated: a finger moving right by 20 px gives _dx = -20,
						// which pushes scrollX toward -c(drawer).
						final float _dx = -(_x - SimpleSideDrawer.a(drawer).swipeDistance);
						final int _currentScrollX = SimpleSideDrawer.b(drawer).getScrollX();
						// True when the finger moved right since the previous event.
						SimpleSideDrawer.a(drawer).opening = SimpleSideDrawer.a(drawer).swipeDistance < _x;
						SimpleSideDrawer.a(drawer).swipeDistance = _x;
						// Example with c(drawer) = 300: scrollX -290 plus step -20 gives -310, so
						// scrollX is pinned at -300.
						if (0 < _currentScrollX + _dx) // 目标位置超过了左边，则直接到左边界
							SimpleSideDrawer.b(drawer).scrollTo(0, 0);
						else if (_currentScrollX + _dx < -SimpleSideDrawer.c(drawer))// 目标位置超过了右边，则直接到右边界
							SimpleSideDrawer.b(drawer)
									.scrollTo(-SimpleSideDrawer.c(drawer), 0);
						else
							// 滑动
							SimpleSideDrawer.b(drawer).scrollBy((int) _dx, 0);
					}
					break;
				case MotionEvent.ACTION_UP:
					// 结束了滑动的处理动画
					if (SimpleSideDrawer.a(drawer).dragging) {

						final int _startOffset = SimpleSideDrawer.b(drawer).getScrollX();
						// The default target is scrollX 0, the closed position.
						int _dx = -_startOffset;
						// When opening, the target is -c(drawer). With start -200 and c 300, _dx =
						// -100 and the scroll ends at -300.
						if (SimpleSideDrawer.a(drawer).opening) {
							// 正在打开，则滚动到完全打开的位置
							_dx = -(_startOffset + SimpleSideDrawer.c(drawer));
						}

						// 执行处理动画
						SimpleSideDrawer.d(drawer).startScroll(_startOffset, 0, _dx, 0, SimpleSideDrawer.e(drawer));
						drawer.invalidate();
					}
					break;
				}
				// Every event is reported as not handled.
				return false;
			}
	
}
