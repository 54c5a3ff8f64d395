package discovery

/** The service whose manifest metadata lists the component registrars. */
class DiscoveryConfig(val discoveryService: Class<*>)
