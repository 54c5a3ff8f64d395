package core

/** Why the SDK's data handling changed; OTHER is any reason besides a privacy law. */
enum class ComplianceType { OTHER }
