/*
 * Mutable bean for one app-lock row: AppLockManager fills it from a database row, and
 * AppLockRowClickListener changes its locked flag before storing it again.
 */
package unnamed;

/**
 * One app of the app lock list: its label, its package and whether it is locked.
 */
public class AppEntry {

	private String name;
	private String packageName;
	private boolean locked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
