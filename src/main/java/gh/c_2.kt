package gh

import kotlinx.coroutines.sync.Mutex

/** A lock a coroutine waits for without blocking its thread, unlocked at first (obfuscated name). */
class c_2 : a_2, Mutex by Mutex()
