package gh

import kotlinx.coroutines.sync.Mutex

/** A lock a coroutine waits for without blocking its thread (obfuscated name). */
interface a_2 : Mutex
