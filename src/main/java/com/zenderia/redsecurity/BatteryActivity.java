package com.zenderia.redsecurity;

import android.os.Bundle;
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
import unnamed.BatteryActionClickListener;
import unnamed.BatteryFinishClickListener;
import unnamed.BatteryPanelTab;
import unnamed.BatteryRefreshClickListener;
import unnamed.BatteryResetClickListener;
import unnamed.BatteryStatusFragment;
import unnamed.HomeMenuBase;

/**
 * Battery screen. It holds a fragment container that starts on the battery status, a side drawer
 * whose two items switch between the status and the power saver, a header and an ad row. The
 * static accessors take the activity as an argument so the separate listener and callback classes
 * can read and replace its private state.
 */
public class BatteryActivity extends AppCompatActivity {
    /**
     * Tag that will be used in Log
     */
    private static final String TAG = BatteryActivity.class.getSimpleName();
    /**
     * Side drawer that holds the slider menu
     */
    private SimpleSideDrawer slider;
    /**
     * will hold the updated Fragment
     */
    private BaseFragment currentFragment;
    /**
     * Holds the battery status item in the slider
     */
    private ImageView batteryStatusSliderIcon;
    /**
     * Holds the power saver item in the slider
     */
    private ImageView powerSaverSliderIcon;
    /**
     * toolbar instance
     */
    private Toolbar toolbar;
    /**
     * Swipes on the screen open and close the slider
     */
    HomeMenuBase menuTouchListener;

    private LinearLayout headerOptionLayout;
    private RelativeLayout headerTitleLayout;
    private LinearLayout headerBackLayout;
    private ImageView headerTitleIcon;
    private TextView headerTitleText;
    private LinearLayout advertisingLayout;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the gesture detector before normal dispatch, so a drawer swipe is
        // seen even when a child view consumes the event.
        menuTouchListener.getGestureDetector().onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public static String getTag() {
        return TAG;
    }

    public static void setCurrentFragment(BatteryActivity battery, BaseFragment frag) {
        battery.currentFragment = frag;
    }

    public static BaseFragment getCurrentFragment(BatteryActivity battery) {
        return battery.currentFragment;
    }

    /**
     * Puts the fragment into the container; currentFragment is left to setCurrentFragment.
     */
    public static void switchFragment(BatteryActivity battery, BaseFragment frag) {
        battery.loadFragment(frag);
    }

    public static SimpleSideDrawer getMenu(BatteryActivity battery) {
        return battery.slider;
    }

    private void loadFragment(BaseFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.battery_container, fragment).commit();
        }
    }

    private void initViews() {
        headerBackLayout = toolbar.findViewById(R.id.header_back_ll);
        headerTitleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
        headerOptionLayout = toolbar.findViewById(R.id.header_option_ll);
        headerTitleLayout = toolbar.findViewById(R.id.header_title_ll);
        headerTitleText = toolbar.findViewById(R.id.header_title_tv);

        batteryStatusSliderIcon = findViewById(R.id.battery_status_slider_iv);
        powerSaverSliderIcon = findViewById(R.id.power_saver_slider_iv);

        advertisingLayout = findViewById(R.id.advertisinglayout);
    }

    private void setListeners() {
        headerOptionLayout.setOnClickListener(new BatteryActionClickListener(this));
        headerBackLayout.setOnClickListener(new BatteryFinishClickListener(this));
        batteryStatusSliderIcon.setOnClickListener(new BatteryResetClickListener(this));
        powerSaverSliderIcon.setOnClickListener(new BatteryRefreshClickListener(this));
    }

    private void setupHeader() {
        getSupportActionBar().hide();
        headerBackLayout.setVisibility(View.VISIBLE);
        headerTitleIcon.setImageResource(R.drawable.battery_head);
        headerTitleLayout.setVisibility(View.VISIBLE);
        headerTitleText.setText(getResources().getString(R.string.battery));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        menuTouchListener = new BatteryPanelTab(this, this);
        toolbar = findViewById(R.id.tool_bar);
        currentFragment = new BatteryStatusFragment();
        loadFragment(currentFragment);
        // The slider layout goes behind the content before initViews looks up its icons.
        slider = new SimpleSideDrawer(this);
        slider.a(R.layout.battery_slider);
        initViews();
        setupHeader();
        LinearLayout body = findViewById(R.id.battery_container);
        body.setOnTouchListener(menuTouchListener);
        setListeners();
        advertisingLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
    }
}
