package com.zenderia.redsecurity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

import unnamed.ActivityUtil;
import unnamed.BaseFragment;
import unnamed.BatteryHelper;
import unnamed.FindPhoneFragment;
import unnamed.HomeMenuBase;
import unnamed.MissingDeviceCallback;
import unnamed.MissingDeviceCloseListener;
import unnamed.MissingDeviceCameraClickListener;
import unnamed.MissingDeviceFindPhoneClickListener;
import unnamed.MissingDeviceWipeClickListener;
import unnamed.MissingDeviceOptionListener;
import unnamed.MissingDevicePhotoSnapClickListener;
import unnamed.MissingDeviceBatteryBeaconClickListener;

/**
 * Screen for the missing-device features. It holds a fragment container, a side drawer with five
 * item icons, a header and an ad row. The static accessors take the activity as an argument so the
 * separate listener and callback classes can read and replace its private state.
 */
public class MissingDeviceActivity extends AppCompatActivity {
    /**
     * Tag that will be used in Log
     */
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Activity context
     */
    private Context context;

    /**
     * BatteryHelper instance
     */
    private static BatteryHelper batteryHelper = null;

    /**
     * Side drawer that holds the slider menu
     */
    private SimpleSideDrawer slider;
    /**
     * will hold the updated Fragment
     */
    private BaseFragment currentFragment;
    /**
     * Holds the first item in the slider
     */
    private ImageView findPhoneSliderIcon;
    /**
     * Holds the second item in the slider
     */
    private ImageView findPhoneWithSnapSliderIcon;
    /**
     * Holds the third item in the slider
     */
    private ImageView batteryBeaconSliderIcon;
    /**
     * Holds the fourth item in the slider
     */
    private ImageView remoteLockSliderIcon;
    /**
     * Holds the fifth item in the slider
     */

    private ImageView remoteWipeSliderIcon;
    /**
     * Holds the header layout
     */
    private ActionBar actionBar;
    /**
     * toolbar instance
     */
    private Toolbar toolbar;

    /**
     * HomeMenuBase instance
     */
    HomeMenuBase menuTouchListener = new MissingDeviceCallback(this, context);

    /**
     * Will hold the items in the header layout
     */
    /**
     * LinearLayout instance
     */
    private LinearLayout headerOptionLayout;
    /**
     * RelativeLayout instance
     */
    private RelativeLayout headerTitleLayout;
    /**
     * back button in the header which is
     * visible only for the inner side pages
     */
    private LinearLayout headerBackLayout;
    /**
     * Image view instance
     */
    private ImageView headerTitleIcon;
    /**
     * TextView instance
     */
    private TextView headerTitleText;
    /**
     * LinearLayout instance that
     * will hold the advertise layout
     */

    private LinearLayout advertisingLayout;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the gesture detector before normal dispatch, so a drawer swipe is
        // seen even when a child view consumes the event. The detector's result is ignored, so
        // dispatch always continues.
        menuTouchListener.getGestureDetector().onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Will set the updated Fragment
     */
    public static void setContentFragment(MissingDeviceActivity miss, BaseFragment frag) {
        miss.currentFragment = frag;
    }

    /**
     * Will return the Fragment
     */
    public static BaseFragment getContentFragment(MissingDeviceActivity miss) {
        return miss.currentFragment;
    }

    /**
     * Will change the current Container
     * with a Fragment
     */
    public static void showFragmentFor(MissingDeviceActivity miss, BaseFragment frag) {
        // Loads the fragment but leaves currentFragment unchanged. Callers that switch screens
        // must also call setContentFragment.
        miss.loadFragment(frag);
    }

    /**
     * Will return the Slider instance
     */
    public static SimpleSideDrawer getSideDrawer(MissingDeviceActivity miss) {
        return miss.slider;
    }

    /**
     * Will put a Fragment into the container
     */
    private void loadFragment(BaseFragment fragment) {
        // A null fragment is ignored and the container keeps its current content.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.missing_device_container, fragment).commit();
        }
    }

    /**
     * Will initialize all the views in the Activity
     */
    private void initViews() {
        // Header views are searched inside the toolbar, so initToolbar must run first. onCreate
        // calls this only after the slider layout has been applied.
        headerBackLayout = toolbar.findViewById(R.id.header_back_ll);
        headerTitleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
        headerOptionLayout = toolbar.findViewById(R.id.header_option_ll);
        headerTitleLayout = toolbar.findViewById(R.id.header_title_ll);
        headerTitleText = toolbar.findViewById(R.id.header_title_tv);

        findPhoneSliderIcon = findViewById(R.id.find_phone_slider_iv);
        findPhoneWithSnapSliderIcon = findViewById(R.id.find_phone_with_snap_slider_iv);
        batteryBeaconSliderIcon = findViewById(R.id.battery_becon_slider_iv);
        remoteLockSliderIcon = findViewById(R.id.remote_lock_slider_iv);
        remoteWipeSliderIcon = findViewById(R.id.remote_wipe_slider_iv);

        advertisingLayout = findViewById(R.id.advertisinglayout);
    }

    /**
     * Will set the Listener for the Views in the Activity
     */
    private void setListeners() {
        // Each of the five slider icons gets its own listener class bound to this activity.
        headerOptionLayout.setOnClickListener(new MissingDeviceOptionListener(this));
        headerBackLayout.setOnClickListener(new MissingDeviceCloseListener(this));
        findPhoneSliderIcon.setOnClickListener(new MissingDeviceFindPhoneClickListener(this));
        findPhoneWithSnapSliderIcon.setOnClickListener(new MissingDevicePhotoSnapClickListener(this));
        batteryBeaconSliderIcon.setOnClickListener(new MissingDeviceBatteryBeaconClickListener(this));
        remoteLockSliderIcon.setOnClickListener(new MissingDeviceWipeClickListener(this));
        remoteWipeSliderIcon.setOnClickListener(new MissingDeviceCameraClickListener(this));
    }

    /**
     * Will initialize the Toolbar
     */
    private void initToolbar() {
        actionBar = getSupportActionBar();
        actionBar.hide();
        // initViews depends on this field being set.
        toolbar = findViewById(R.id.tool_bar);
    }

    /**
     * will set the text for the header and make the back button, icon and title visible
     */
    private void setupHeader() {
        // Uses the header views, so initViews must have run first.
        headerBackLayout.setVisibility(View.VISIBLE);
        headerTitleIcon.setImageResource(R.drawable.miss_dev_head);
        headerTitleLayout.setVisibility(View.VISIBLE);
        String title = getResources().getString(R.string.missing_device);
        headerTitleText.setText(title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_device);
        context = this;
        // batteryHelper is static, so each new instance of this screen replaces the shared helper.
        batteryHelper = new BatteryHelper(context);
        initToolbar();
        // The start fragment is recorded as current before it is loaded, so callbacks that read
        // getCurrentFragment see it from the first touch.
        currentFragment = new FindPhoneFragment();
        loadFragment(currentFragment);
        // The drawer is created after the first fragment is loaded and before initViews, which
        // looks up the slider icons.
        slider = new SimpleSideDrawer(this);
        slider.a(R.layout.missing_device_slider);
        initViews();
        setupHeader();
        LinearLayout body = findViewById(R.id.missing_device_container);
        // The container forwards its touches to the same gesture handler used in
        // dispatchTouchEvent.
        body.setOnTouchListener(menuTouchListener);
        setListeners();
        // The ad view is built from the application context, not from this activity.
        advertisingLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
    }
}
