package com.google.android.material.button

/** Marks a listener of a button's pressed state (obfuscated name). */
interface a_2
