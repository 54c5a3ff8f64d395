package Jd

/** The builder of a nudge that plays media, under its obfuscated name. */
typealias q_2 = app.inapp.nudge.MediaNudgeBuilder
