package environment

/**
 * Sets up the environment (live or test) an instance runs in. kind picks the caller's variant;
 * the handler keeps no other state.
 */
class EnvironmentHandler(val kind: Int)
