package Id

/** A nudge's view builder, under its obfuscated name. */
typealias e_2 = inappbuilder.NudgeBuilder
