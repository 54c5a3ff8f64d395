/*
 * Callback interface with two no-argument hooks, onStart and onEnd.
 */
package app.callbacks;

public interface LifecycleCallback {
    void onStart();
    void onEnd();
}
