/*
 * Backs a list view with AppEntry rows, drawing each as a check box whose click listener writes
 * the new lock state straight to the database.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;

/**
 * Rows of the app lock list, each a check box with the app's label; checking it locks the app in
 * the AppLockManager and clearing it unlocks the app.
 */
public class AppListAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppEntry> apps;
    private final AppLockManager lockManager;

    public AppListAdapter(Context context, List<AppEntry> apps) {
        this.context = context;
        this.apps = apps;
        // This one AppLockManager is shared by every row listener the adapter builds.
        lockManager = AppLockManager.getInstance(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a CheckBox; otherwise a new one is made. Text,
        // check state and listener are all reset, so a reused box shows this row and not the row
        // it last held.
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        AppEntry app = apps.get(position);
        row.setText(app.getName());
        row.setChecked(app.isLocked());
        row.setOnClickListener(new AppLockRowClickListener(lockManager, app));
        return row;
    }
}
