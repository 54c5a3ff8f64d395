package androidx.compose.foundation.lazy.layout

/** A lazy layout's item provider (obfuscated name): what a lazy list, grid or staggered grid composes its items from. */
interface H_2
