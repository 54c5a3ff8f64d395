package com.facebook.soloader

/** A place native libraries are loaded from; [b] names it in logs. */
abstract class A_2 {
    abstract fun b(): String
}
