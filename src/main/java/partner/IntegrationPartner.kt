package partner

/** The partner SDK an instance is integrated through, when it is not used directly. */
enum class IntegrationPartner {
    SEGMENT,
    M_PARTICLE,
}
