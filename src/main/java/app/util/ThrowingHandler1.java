/*
 * A singleton Handler2 whose accept always throws the exception ErrorReporter.exceptionFor builds
 * from the first argument, ignoring the second; loading the class also passes a BindingFactory(1)
 * through O_2.y and O_2.C once.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;
import app.adapter.ErrorReporter;
import callback.Handler2;

public final class ThrowingHandler1 implements Handler2 {
  public static final ThrowingHandler1 INSTANCE = new ThrowingHandler1();

  static {
    O_2.C(O_2.y(BindingKey.class, new BindingFactory(1)));
  }

  @Override public final void accept(Object parameter1, Object unusedParameter2) {
      throw ErrorReporter.exceptionFor(parameter1);
  }
}
