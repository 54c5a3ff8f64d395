package app.inapp

/** What the analytics connector is made from: four sources, two settings and its state. */
class ConnectorParts(
    val firstSource: Any?,
    val secondSource: Any?,
    val thirdSource: Any?,
    val fourthSource: Any?,
    val firstSetting: Any?,
    val secondSetting: Any?,
    val state: Any?,
)
