package Cg;

import kotlin.coroutines.Continuation;

/**
 * A continuation, as the compiled suspend functions pass it.
 */
public interface a_2 extends Continuation<Object> {
}
