package Dg;

/**
 * What a suspend function returns in place of a value when it has suspended (obfuscated name).
 */
public enum a_2 {
    COROUTINE_SUSPENDED
}
