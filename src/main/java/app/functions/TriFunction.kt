package app.functions

/** A lambda of three arguments, such as a composable content slot given its scope, composer and changed flags. */
interface TriFunction : Function3<Any?, Any?, Any?, Any?>
