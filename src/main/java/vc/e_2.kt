package vc

/** The JSON helpers, under their obfuscated name. */
typealias e_2 = app.jsonparsing.JsonUtils
