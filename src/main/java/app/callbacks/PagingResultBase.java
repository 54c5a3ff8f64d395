/*
 * Base result type whose default transform ignores its action and continuation and returns itself.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;

public abstract class PagingResultBase {
    public Object transform(Function2 action, Cg.a_2 continuation) {
        return this;
    }
}
