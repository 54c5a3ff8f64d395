package Xg

import kotlinx.coroutines.Job

/** A piece of work running in a coroutine (obfuscated name). */
interface h0_2 : Job
