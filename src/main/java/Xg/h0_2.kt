package Xg

/** A value PageContinuation and PageRefreshContinuation keep across suspensions of PagingHandler's loads (obfuscated name). */
interface h0_2
