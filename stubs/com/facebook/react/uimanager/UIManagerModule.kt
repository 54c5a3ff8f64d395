// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule (react-android, AAR
// only): the old architecture's UI manager, which runs UI blocks on the views.
package com.facebook.react.uimanager

open class UIManagerModule {
    /** The blocks waiting for the next UI batch. */
    val uiBlocks: MutableList<UIBlock> = mutableListOf()

    fun addUIBlock(block: UIBlock) {
        uiBlocks.add(block)
    }
}
