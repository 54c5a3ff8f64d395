package http

/** The client a provider is made for. */
class ApiClient
