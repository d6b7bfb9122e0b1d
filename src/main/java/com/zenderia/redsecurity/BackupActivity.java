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
import unnamed.BackupActionCallback;
import unnamed.BackupCloseListener;
import unnamed.BackupCloudClickListener;
import unnamed.BackupFragment;
import unnamed.BackupLocalClickListener;
import unnamed.BackupRestoreClickListener;
import unnamed.BackupSecondaryClickListener;
import unnamed.BaseFragment;
import unnamed.HomeMenuBase;
import unnamed.ServiceManager;

/**
 * Backup screen. It holds a fragment container that starts on the backup form, a side drawer with
 * three item icons, a header and an ad row. The static accessors take the activity as an argument
 * so the separate listener and callback classes can read and replace its private state.
 */
public class BackupActivity extends AppCompatActivity {
    /**
     * Side drawer that holds the slider menu
     */
    private SimpleSideDrawer slider;
    /**
     * will hold the updated Fragment
     */
    private BaseFragment currentFragment;
    /**
     * The three items in the slider
     */
    private ImageView backupSliderIcon;
    private ImageView localBackupSliderIcon;
    private ImageView cloudBackupSliderIcon;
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

    public static void setContentFragment(BackupActivity backup, BaseFragment frag) {
        backup.currentFragment = frag;
    }

    public static BaseFragment getContentFragment(BackupActivity backup) {
        return backup.currentFragment;
    }

    /**
     * Puts the fragment into the container; currentFragment is left to setContentFragment.
     */
    public static void showFragmentFor(BackupActivity backup, BaseFragment frag) {
        backup.loadFragment(frag);
    }

    public static SimpleSideDrawer getSideDrawer(BackupActivity backup) {
        return backup.slider;
    }

    private void loadFragment(BaseFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.backup_container, fragment).commit();
        }
    }

    private void initViews() {
        headerBackLayout = toolbar.findViewById(R.id.header_back_ll);
        headerTitleIcon = toolbar.findViewById(R.id.header_title_icon_iv);
        headerOptionLayout = toolbar.findViewById(R.id.header_option_ll);
        headerTitleLayout = toolbar.findViewById(R.id.header_title_ll);
        headerTitleText = toolbar.findViewById(R.id.header_title_tv);

        backupSliderIcon = findViewById(R.id.backup_slider_iv);
        localBackupSliderIcon = findViewById(R.id.local_backup_slider_iv);
        cloudBackupSliderIcon = findViewById(R.id.cloud_backup_slider_iv);

        advertisingLayout = findViewById(R.id.advertisinglayout);
    }

    private void setListeners() {
        headerOptionLayout.setOnClickListener(new BackupSecondaryClickListener(this));
        headerBackLayout.setOnClickListener(new BackupCloseListener(this));
        backupSliderIcon.setOnClickListener(new BackupRestoreClickListener(this));
        localBackupSliderIcon.setOnClickListener(new BackupLocalClickListener(this));
        cloudBackupSliderIcon.setOnClickListener(new BackupCloudClickListener(this));
    }

    private void setupHeader() {
        getSupportActionBar().hide();
        headerBackLayout.setVisibility(View.VISIBLE);
        headerTitleIcon.setImageResource(R.drawable.backup_head);
        headerTitleLayout.setVisibility(View.VISIBLE);
        headerTitleText.setText(getResources().getString(R.string.backup));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // The backup form posts to the app's server, also when this screen is started directly.
        ServiceManager.getInstance().init(this);
        menuTouchListener = new BackupActionCallback(this, this);
        toolbar = findViewById(R.id.tool_bar);
        currentFragment = new BackupFragment();
        loadFragment(currentFragment);
        // The slider layout goes behind the content before initViews looks up its icons.
        slider = new SimpleSideDrawer(this);
        slider.a(R.layout.backup_slider);
        initViews();
        setupHeader();
        LinearLayout body = findViewById(R.id.backup_container);
        body.setOnTouchListener(menuTouchListener);
        setListeners();
        advertisingLayout.addView(ActivityUtil.getAdView(getApplicationContext()));
    }
}
