package app.inapp.dispatch;

import base.HostedComponent;
import com.google.android.gms.measurement.internal.zzoh;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers trigger URIs with the measurement service. Triggers that could not be registered wait
 * in the pending list; failures retry after a delay that doubles each time.
 */
public class TriggerRegistrar extends HostedComponent {
    public boolean isRegistrationPending;
    public int retryDelaySeconds = 1;
    public DelayedTask retryTask;
    private final List<zzoh> pending = new ArrayList<>();
    private final Thread workerThread;

    public TriggerRegistrar(MeasurementHost host, Thread workerThread) {
        super(host);
        this.workerThread = workerThread;
    }

    /** Fails when called off the measurement worker thread. */
    public void checkOnWorkerThread() {
        if (workerThread != null && Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public List<zzoh> pendingTriggers() {
        return pending;
    }

    /** Marks the pending triggers for another registration attempt. */
    public void registerPendingTriggers() {
        isRegistrationPending = !pending.isEmpty();
    }
}
