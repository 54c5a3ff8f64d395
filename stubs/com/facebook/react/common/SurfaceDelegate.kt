// Stands in for React Native's com.facebook.react.common.SurfaceDelegate (react-android AAR).
package com.facebook.react.common

/** Shows a surface (such as the dev loading view) on behalf of React Native. */
interface SurfaceDelegate
