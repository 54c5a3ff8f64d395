package com.swmansion.reanimated

import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

/** A module-info provider over a map built beforehand; kind 1 hands that map out as it is. */
class c_2(
    @JvmField val infos: Map<String, ReactModuleInfo>,
    @JvmField val kind: Int,
) : ReactModuleInfoProvider {
    override fun getReactModuleInfos(): Map<String, ReactModuleInfo> = infos
}
