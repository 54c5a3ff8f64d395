package reacthost

/** Owns a React instance and follows its host activity's lifecycle. */
interface ReactInstanceHolder
