/*
 * Gives activities a blank banner view sized for the advertising row, two ad loads that do
 * nothing, and a full-screen window setup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Screen helpers shared by the activities.
 * <p>
 * The ad calls are a stand-in for the ad service, which is not part of this app: the banner is a
 * blank view and the loads do nothing.
 */
public class ActivityUtil {

    /** Blank banner for the screens' advertising row, with a phone banner's size: full width, 50 dp high. */
    public static View getAdView(Context context) {
        View banner = new View(context);
        // Converts 50 dp to pixels with the display density, and the cast drops any fraction:
        // density 2.0 gives 100 px and density 1.5 gives 75.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return banner;
    }

    /** Ad service stand-in: loads nothing. */
    public static void loadAds(Context context) {
    }

    /** Ad service stand-in: loads nothing. */
    public static void loadInterstitialAd(Context context) {
    }

    /** Puts the activity's window in full-screen mode. */
    public static void setupScreen(Activity activity) {
        // Passing the flag as both value and mask turns full screen on and leaves every other
        // window flag unchanged.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
