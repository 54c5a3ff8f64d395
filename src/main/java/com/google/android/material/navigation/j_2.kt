package com.google.android.material.navigation

/** Told when a search view is asked to close; answers whether it handled the close. */
interface j_2 {
    fun d(): Boolean
}
