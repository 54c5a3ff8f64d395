package f9;

/**
 * Results of resumed calls (obfuscated name).
 */
public final class h_2 {
    private h_2() {
    }

    /** Throws the exception a failed result holds; a successful result passes. */
    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
