// Stands in for React Native's com.facebook.react.fabric.ComponentFactory (react-android AAR).
package com.facebook.react.fabric

/** Holds the renderer's native component registry. */
class ComponentFactory
