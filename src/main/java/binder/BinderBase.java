package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A local binder that is its own interface: it attaches itself under {@code descriptor} (when
 * given) and hands itself out as the binder.
 */
public abstract class BinderBase extends Binder implements IInterface {
    public final int flags;

    protected BinderBase(String descriptor, int flags) {
        this.flags = flags;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
