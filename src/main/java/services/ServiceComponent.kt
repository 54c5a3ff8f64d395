package services

/** The service component registered with the component container. */
class ServiceComponent
