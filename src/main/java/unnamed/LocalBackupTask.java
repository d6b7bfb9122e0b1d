package unnamed;

/**
 * The backup screen's local backup page, named only by its slider item: the plainest fragment.
 */
public class LocalBackupTask extends BaseFragment {

}
