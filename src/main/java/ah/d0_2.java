package ah;

/**
 * A stream whose collect ends when its values run out (obfuscated name).
 */
public interface d0_2 extends h_2 {
}
