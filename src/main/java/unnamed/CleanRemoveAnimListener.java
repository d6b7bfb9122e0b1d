/*
 * When the row's removal animation ends, clears selectedView on RemoveHandler's BlackListAdapter
 * and refreshes the list; RemoveHandler attaches it for message 4.
 */
package unnamed;

import android.view.animation.Animation;

class CleanRemoveAnimListener implements Animation.AnimationListener {

	final RemoveHandler handler;
	
	CleanRemoveAnimListener(RemoveHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		handler.cleanAdapter.selectedView = null;
		handler.cleanAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
