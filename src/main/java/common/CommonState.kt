package common

/** A fresh state object, made for each caller that asks for one. */
class CommonState
