package app.adapter

/** One of the values a [flags.FlagSelector] picks between. */
interface FlagValue
