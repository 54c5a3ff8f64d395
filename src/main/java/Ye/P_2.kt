package Ye

/** Thrown when the camera is asked to act before its preview is ready (obfuscated name). */
class P_2 : Exception("The camera is not ready yet: there is no preview to focus on")
