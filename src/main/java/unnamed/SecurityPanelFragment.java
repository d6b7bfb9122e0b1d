package unnamed;

/**
 * Fragment of the security screen's container, named only by the screen and its slider; it has no
 * content of its own.
 */
public class SecurityPanelFragment extends BaseFragment {

}
