package remoteconfigdata

import org.json.JSONObject

/**
 * A set of fetched remote config values: [configs] by key, and for personalized keys the choice
 * made for each ([personalizationMetadata]).
 */
class ConfigContainer(val configs: JSONObject, val personalizationMetadata: JSONObject)
