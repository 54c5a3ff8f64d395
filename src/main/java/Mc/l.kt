package Mc

/** A tracked event, under its obfuscated name. */
typealias l = model.Event
