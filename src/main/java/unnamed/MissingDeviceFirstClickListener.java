package unnamed;

import android.view.View;

import com.zenderia.redsecurity.MissingDeviceActivity;

public class MissingDeviceFirstClickListener implements View.OnClickListener {

    final MissingDeviceActivity activity;
    /**
     * Constructor of {@link MissingDeviceFirstClickListener}
     *
     * @param activity Host activity instance
     */
    public MissingDeviceFirstClickListener(MissingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // FindPhoneFragment is stored as the content fragment before showing, so the lookup
        // returns this instance. The side menu closes afterwards.
        MissingDeviceActivity.setContentFragment(activity, new FindPhoneFragment());
        MissingDeviceActivity.showFragmentFor(activity, MissingDeviceActivity.getContentFragment(activity));
        MissingDeviceActivity.getSideDrawer(activity).closeMenu();
    }

}
