/*
 * A singleton Handler2 whose accept always throws the exception ErrorReporter.exceptionFor builds
 * from the first argument, ignoring the second; loading the class nests a BindingFactory(1)
 * through O_2.y and O_2.k with 2, then 3, then 4, before one final O_2.C.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;
import app.adapter.ErrorReporter;
import callback.Handler2;

public final class ThrowingHandler4 implements Handler2 {
  public static final ThrowingHandler4 INSTANCE = new ThrowingHandler4();

  static {
    O_2.C(O_2.y(BindingKey.class,
        O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class,
            O_2.k(O_2.y(BindingKey.class, new BindingFactory(1)), 2)), 3)), 4)));
  }

  @Override public final void accept(Object parameter1, Object unusedParameter2) {
      throw ErrorReporter.exceptionFor(parameter1);
  }
}
