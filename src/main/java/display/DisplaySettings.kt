/*
 * Mutable display settings: debug tools start disabled and the notification theme starts null.
 */
package display

class DisplaySettings {
    var debugConfig: DebugConfig = DebugConfig(false)
    var themeConfig: ThemeConfig? = null
}
