package Ua

/** The performance transport, under its obfuscated name. */
typealias f_2 = perftransport.PerfTransport
