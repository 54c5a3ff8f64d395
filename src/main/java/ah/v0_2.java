package ah;

/**
 * A shared stream (obfuscated name): its collect never ends by itself, only by cancellation.
 */
public interface v0_2 extends h_2 {
}
