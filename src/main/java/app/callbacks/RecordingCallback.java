/*
 * LifecycleCallback that records calls as flags: started is set by onStart and ended by onEnd, and
 * this class never clears either flag.
 */
package app.callbacks;

public final class RecordingCallback implements LifecycleCallback {
    public boolean started;
    public boolean ended;

    @Override
    public void onStart() {
        started = true;
    }

    @Override
    public void onEnd() {
        ended = true;
    }
}
