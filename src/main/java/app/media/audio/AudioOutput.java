package app.media.audio;

import java.util.concurrent.ExecutorService;

/**
 * The shared state of audio track releases: [releaseExecutor] runs them, [pendingReleases] counts
 * those not finished; both change only while holding [releaseLock].
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();

    public static int pendingReleases;

    public static ExecutorService releaseExecutor;

    private AudioOutput() {
    }
}
