package Zh

/** A sink that takes bytes through a buffer (obfuscated name). */
interface j_2
