/*
 * Checks that the privacy policy screen loads its bundled asset page into the WebView and that the
 * header back button closes the screen. The WebView shadow only records the loaded URL, so the
 * asset is opened separately to check that it holds the policy text.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsTheBundledPageAndBackCloses() throws Exception {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.privacy_policy_view);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Try-with-resources closes the asset stream even if the assertion fails.
        try (InputStream in = activity.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }

        activity.findViewById(R.id.header_back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
