package com.zenderia.redsecurity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActivityUtil;
import unnamed.PrivacyPolicyCloseListener;

/**
 * Shows the bundled privacy policy page in a WebView. The header shows only the back button and
 * the title.
 */
public class PrivacyPolicyActivity extends Activity {

    /**
     * Toolbar instance
     */
    private Toolbar toolbar;
    /**
     * LinearLayout instance
     */
    private LinearLayout headerOptionLayout;
    /**
     * RelativeLayout instance
     */
    private RelativeLayout headerTitleLayout;
    /**
     * LinearLayout instance
     */
    private LinearLayout headerBackLayout;
    /**
     * ImageView instance
     */
    private ImageView headerTitleIcon;
    /**
     * TextView instance
     */
    private TextView headerTitleText;
    /**
     * WebView instance
     */
    private WebView privacyPolicyView;
    /**
     *  LinearLayout instance
     *  that will hold the advertise layout
     */
    private LinearLayout advertisingLayout;


    /**
     * Will initialize the Toolbar
     */
    private void initToolbar() {
        // initViews looks up the header items inside this toolbar, so this must run first.
        toolbar = findViewById(R.id.tool_bar);
    }

    /**
     * Will initialize all the views in the Activity
     */
    private void initViews() {
        headerBackLayout = toolbar.findViewById(R.id.header_back_ll);
        headerTitleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
        headerOptionLayout = toolbar.findViewById(R.id.header_option_ll);
        headerTitleLayout = toolbar.findViewById(R.id.header_title_ll);
        headerTitleText = toolbar.findViewById(R.id.header_title_tv);
        privacyPolicyView = findViewById(R.id.privacy_policy_view);
        advertisingLayout = findViewById(R.id.advertisinglayout);
    }

    /**
     * will set the text for the header and it will make the textview visible and hide the image and option view
     */
    private void setupHeader() {
        // Visibility is set explicitly here because the toolbar layout is shared with other
        // screens.
        headerBackLayout.setVisibility(View.VISIBLE);
        headerTitleIcon.setImageResource(R.drawable.chip_head);
        // The icon is set and then hidden with INVISIBLE, which still reserves its space, so the
        // title keeps the same position as on other screens.
        headerTitleIcon.setVisibility(View.INVISIBLE);
        String title = getResources().getString(R.string.title_activity_privacy_policy);
        headerTitleText.setText(title);
        headerTitleLayout.setVisibility(View.VISIBLE);
        // The option area is also INVISIBLE rather than GONE, so the header layout keeps its
        // spacing.
        headerOptionLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Will set the Listener for the Views in the Activity
     */
    private void setListeners() {
        headerBackLayout.setOnClickListener(new PrivacyPolicyCloseListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        initToolbar();
        initViews();
        setupHeader();
        setListeners();
        advertisingLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
        // The page is read from the app's assets folder, so the policy shows without a network
        // connection.
        privacyPolicyView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
