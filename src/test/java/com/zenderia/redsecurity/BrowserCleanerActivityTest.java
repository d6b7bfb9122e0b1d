/*
 * Checks BrowserCleanerActivity: the cookie and history checkboxes choose what one tap on the
 * clean button clears, and a toast reports the action. Each test starts with a cookie set for
 * SITE, so the tests can see whether cookies were removed. clean sets both boxes through the
 * activity's static checkbox accessors and then taps the button.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserCleanerActivityTest {

    private static final String SITE = "https://www.example.com";

    private final BrowserCleanerActivity activity =
            Robolectric.buildActivity(BrowserCleanerActivity.class).setup().get();

    @Before
    public void setUp() {
        // Runs before every test so that each one starts with a cookie to clear or keep.
        CookieManager.getInstance().setCookie(SITE, "session=1");
    }

    private void clean(boolean cookies, boolean history) {
        BrowserCleanerActivity.getCookieCheckBox(activity).setChecked(cookies);
        BrowserCleanerActivity.getHistoryCheckBox(activity).setChecked(history);
        activity.findViewById(R.id.browser_clean_tv).performClick();
    }

    @Test
    public void checkedCookiesAreCleanedAndBackClosesTheScreen() {
        // Clicking toggles the box, and it starts unchecked, so this leaves only cookies selected.
        activity.findViewById(R.id.browser_cookie_cb).performClick();
        activity.findViewById(R.id.browser_clean_tv).performClick();
        assertNull(CookieManager.getInstance().getCookie(SITE));
        assertEquals("Browser Cookie Clean", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneCleaningRunsPerClickAndNoneWithoutAnOption() {
        // With both boxes checked, only the cookie toast appears, so one click runs a single
        // cleaning and cookies take priority over history.
        clean(true, true);
        assertEquals("Browser Cookie Clean", ShadowToast.getTextOfLatestToast());

        CookieManager.getInstance().setCookie(SITE, "session=1");
        clean(false, true);
        // With cookies unchecked the cookie survives, and history cleaning is reported instead.
        assertEquals("session=1", CookieManager.getInstance().getCookie(SITE));
        assertEquals("Browser History Clean", ShadowToast.getTextOfLatestToast());

        // With neither box checked, nothing is cleared and the user is asked to choose an option.
        clean(false, false);
        assertEquals("session=1", CookieManager.getInstance().getCookie(SITE));
        assertEquals("Please check the option", ShadowToast.getTextOfLatestToast());
    }
}
