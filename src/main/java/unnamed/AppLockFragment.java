/*
 * Lists the device's launcher apps so each can be marked for locking. onCreateView inflates the
 * layout and asks the AppLockManager for its stored apps. If none are stored, loadLauncherApps
 * queries the package manager, saves each app except this one as unlocked through insertApp, and
 * builds the list. AppListAdapter then shows the list. The settings button swaps a settings
 * fragment into the security container through showFragment. packageManager and lockManager must
 * be set before loadLauncherApps runs, because it uses both.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenderia.redsecurity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppLockFragment extends BaseFragment {

    private View rootView;
    private ListView appListView;
    private AppListAdapter appAdapter;
    private ImageView settingButton;

    private PackageManager packageManager;
    /**
     * A TreeMap keyed by label, so entries come out sorted by label, and two apps with the same
     * label keep only the last one put.
     */
    private Map<String, ResolveInfo> appsByLabel;
    private List<AppEntry> apps;
    private AppLockManager lockManager;

    private void bindSettingButton() {
        settingButton.setOnClickListener(new AppLockSettingListener(this));
    }

    /**
     * Show specified fragment into security
     * container.
     *
     * @param fragment Instance of fragment class.
     */
    final void showFragment(BaseFragment fragment) {
        // A null fragment does nothing, with no transaction started.
        if (fragment != null) {
            // Replaces whatever sits in security_container, so only the new fragment stays there.
            getFragmentManager().beginTransaction()
                    .replace(R.id.security_container, fragment).commit();
        }
    }

    /**
     * Load all launcher apps
     * by querying pm
     */
    private void loadLauncherApps() {
        apps = new ArrayList<>();
        appsByLabel = new TreeMap<>();
        // first query pm and get all launch apps
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one entry per launcher activity, so an app with two launcher activities appears
        // twice here.
        List<ResolveInfo> rList = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo ri : rList) {
            String name = ri.activityInfo.applicationInfo.loadLabel(packageManager).toString();
            // The label comes from the application, not the activity, so repeated entries for one
            // app collapse into one key.
            appsByLabel.put(name, ri);
        }

        // Ascending String order, which is case-sensitive: "Zoo" sorts before "apple".
        for (String label : appsByLabel.keySet()) {
            // setup app model
            AppEntry app = new AppEntry();
            ResolveInfo r = appsByLabel.get(label);
            String packageName = r.activityInfo.applicationInfo.packageName;
            // skip this application itself
            if (!packageName.equalsIgnoreCase(getActivity().getPackageName())) {
                app.setName(label);
                app.setPackageName(packageName);
                app.setLocked(false);
                // Each listed app is also stored, so the next onCreateView finds a non-empty
                // getAllApps and skips this query.
                lockManager.insertApp(app);
                apps.add(app);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
                            ) {
        rootView = inflater.inflate(R.layout.fragment_app_lock, container, false);
        // bind views here
        appListView = (ListView) rootView.findViewById(R.id.app_list_lv);
        settingButton = (ImageView) rootView.findViewById(R.id.app_lock_setting);

        packageManager = getActivity().getPackageManager();
        lockManager = AppLockManager.getInstance(getActivity());
        // When this list is non-empty it is shown as stored, and apps installed since then are not
        // looked up.
        apps = lockManager.getAllApps();
        // no stored apps yet,
        // so query the launcher apps
        if (apps.size() == 0) {
            // Replaces apps with a freshly built list.
            loadLauncherApps();
        }
        // now set the adapter for listing
        appAdapter = new AppListAdapter(getActivity(), apps);
        appListView.setAdapter(appAdapter);
        bindSettingButton();
        ActivityUtil.setupScreen(getActivity());
        return rootView;
    }
}
