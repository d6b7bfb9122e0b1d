/*
 * Two-value enum naming a visible or an invisible state.
 */
package unnamed;

public enum VisibilityState {
		Visible, Invisible
	}
