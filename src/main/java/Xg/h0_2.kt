package Xg

/** A value PageContinuation and PagingLoadContinuation2 keep across suspensions of PagingHandler's loads (obfuscated name). */
interface h0_2
