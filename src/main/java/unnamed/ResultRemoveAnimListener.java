/*
 * Counterpart of CleanRemoveAnimListener for the result list: after the removal animation ends it
 * clears the result adapter's selectedView and refreshes the list.
 */
package unnamed;

import android.view.animation.Animation;

class ResultRemoveAnimListener implements Animation.AnimationListener {

	final RemoveHandler handler;
	
	ResultRemoveAnimListener(RemoveHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		handler.resultAdapter.selectedView = null;
		handler.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
