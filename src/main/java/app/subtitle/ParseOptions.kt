package app.subtitle

/** How a sample's cues are to be parsed; Mp4 WebVTT samples are parsed whole, whatever is asked. */
class ParseOptions
