/*
 * Animation listener that calls the static SlideHolder.a with its holder when the animation ends;
 * start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.agimind.widget.SlideHolder;

public class SlideAnimEndListener implements Animation.AnimationListener {

	final SlideHolder holder;
	public SlideAnimEndListener(SlideHolder pHolder){
		holder = pHolder;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		SlideHolder.a(holder);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
