package unnamed;

import android.support.v4.app.Fragment;

/**
 * Base of the app's screens' fragments: the support library's Fragment.
 */
public class BaseFragment extends Fragment {

}
