// Stands in for React Native's com.facebook.react.module.model.ReactModuleInfoProvider (react-android AAR).
package com.facebook.react.module.model;

import java.util.Map;

/** The module infos of one package, by module name. */
public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
