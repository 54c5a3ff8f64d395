package Wa

/** A trace's measurement, under its obfuscated name. */
typealias A_2 = perfmetrics.TraceMetric
