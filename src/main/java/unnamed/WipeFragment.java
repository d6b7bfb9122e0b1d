/*
 * Builds its page in code as a single TextView holding the remote_wipe string resource, so no
 * layout is inflated and the inflater and container go unused.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderia.redsecurity.R;

/**
 * The missing device's remote wipe page.
 */
public class WipeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getActivity());
        page.setText(R.string.remote_wipe);
        return page;
    }
}
