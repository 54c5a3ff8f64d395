package configparse

import blocks.ConfigBlock
import logconfig.LogConfig
import org.json.JSONObject
import remoteconfig.RemoteConfig

/** Reads the stored remote configuration. */
object ConfigParser {
    /** The server's answer, whose settings sit under "data" when it has that key. */
    @JvmStatic
    fun parse(json: JSONObject): ConfigBlock = ConfigBlock(json.optJSONObject("data") ?: json)

    @JvmStatic
    fun toRemoteConfig(block: ConfigBlock): RemoteConfig =
        RemoteConfig(isAppEnabled = block.isAppEnabled, logConfig = LogConfig(block.logLevel, block.isLogEnabled))
}
