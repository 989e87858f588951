/*
 * Callback contract with start, stop and release hooks.
 */
package app.lifecycle;

public interface LifecycleListener {
	void onStart();

	void onStop();

	void onRelease();
}
