/*
 * Builds the home screen of tiles, each a LinearLayout that opens one feature. onCreateView
 * inflates the layout, stores the activity as context, finds the tiles and gives each one a
 * listener holding this fragment. The listeners read context, and most write intent before
 * starting an activity, so those two fields are package-private and shared with them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenderia.redsecurity.R;

public class HomeFragment extends BaseFragment {

    /**
     * Set to getActivity() in onCreateView before the listeners are attached; listeners use it to
     * build and start intents.
     */
    Context context;
    private View rootView;
    private LinearLayout quickScanLayout, antiTheftLayout, cleanerLayout, securityLayout, updateLayout, chipScanLayout, batteryLayout, backupLayout, missingDeviceLayout;
    /**
     * Last intent built by a tile listener; overwritten on each such click.
     */
    Intent intent;

    private void bindViews() {

        quickScanLayout = (LinearLayout) rootView.findViewById(R.id.quick_scan_ll);
        antiTheftLayout = (LinearLayout) rootView.findViewById(R.id.anti_thef_ll);
        cleanerLayout = (LinearLayout) rootView.findViewById(R.id.cleaner_ll);
        securityLayout = (LinearLayout) rootView.findViewById(R.id.security_ll);
        updateLayout = (LinearLayout) rootView.findViewById(R.id.update_ll);
        chipScanLayout = (LinearLayout) rootView.findViewById(R.id.chip_scan_ll);
        batteryLayout = (LinearLayout) rootView.findViewById(R.id.battery_ll);
        backupLayout = (LinearLayout) rootView.findViewById(R.id.back_up_ll);
        missingDeviceLayout = (LinearLayout) rootView.findViewById(R.id.missing_device_ll);
    }

    /**
     * Must run after bindViews, because every tile field is null until then.
     */
    private void setClickListeners() {

        quickScanLayout.setOnClickListener(new OpenQuickScanClickListener(this));
        chipScanLayout.setOnClickListener(new DeepScanClickListener(this));
        // The update tile shares the app rather than starting an activity.
        updateLayout.setOnClickListener(new ShareAppClickListener(this));
        antiTheftLayout.setOnClickListener(new AntiTheftClickListener(this));
        cleanerLayout.setOnClickListener(new BrowserCleanerClickListener(this));
        batteryLayout.setOnClickListener(new BatteryClickListener(this));
        missingDeviceLayout.setOnClickListener(new MissingDeviceClickListener(this));

        backupLayout.setOnClickListener(new BackupActivityClickListener(this));
        securityLayout.setOnClickListener(new SecurityActivityClickListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Context is set before the listeners are attached, so any tile click finds it set.
        context = getActivity();
        bindViews();
        setClickListeners();
        return rootView;
    }

}
