package envmodel

/** The data environment an instance sends to; DEFAULT follows the build type (debug: TEST, release: LIVE). */
enum class Environment {
    DEFAULT,
    LIVE,
    TEST,
}
