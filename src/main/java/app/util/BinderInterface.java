/*
 * Marker interface that extends IInterface and adds no methods.
 */
package app.util;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
