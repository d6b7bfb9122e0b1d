package unnamed;

/**
 * The backup screen's cloud backup page, named only by its slider item: the plainest fragment.
 */
public class CloudBackupTask extends BaseFragment {

}
