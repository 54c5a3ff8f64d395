package config

/** The configuration a provider is made for. */
class ProviderConfig
