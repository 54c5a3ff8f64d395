/*
 * Starts the app: it loads native libraries, decrypts three configuration values, sets up the
 * MoEngage and Intercom SDKs, registers lifecycle observers and creates a notification channel on
 * Android 8 and later. The React Native host is built lazily on first access and kept in
 * ReactHostHolder. In onCreate the display settings are placed on the SDK config before MoEngage
 * is constructed from it. The decrypted values are read by the CampaignMeta config and by
 * Intercom.
 */
package com.belnerex

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner

import activitylifecycle.ActivityCallbacks

import app.inapp3.CampaignMeta

import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.hermes.HermesInstance
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.intercom.reactnative.IntercomModule
import com.moengage.core.MoEngage

import defaultlog.DefaultLogger

import display.DebugConfig
import display.ThemeConfig

import app.ui.ExceptionHandlerFactory

import foreground.AppForegroundObserver

import model.IntegrationMeta

import io.sentry.e2_2

import logutil.LogHelper

import moeinit.ErrorMessageKeys
import moeinit.MoEngageInitializer

import notification.NotificationChannelFactory

import reactapp.ReactApplication

import reacthost.ReactHostHolder

import reactnative.AppReactNativeHost

import sdkconfig.SdkComponentHolder

import logging.Logger

import shared.MessageSupplier

class MainApplication : Application(), ReactApplication {

    val reactNativeHost: AppReactNativeHost = AppReactNativeHost(this)

    /**
     * The first access builds the host from the bundled asset index.android.bundle and stores it
     * in ReactHostHolder; later accesses return the stored host. A Hermes instance, the package
     * list and an exception handler are still constructed on each access.
     */
    override val reactHost: ReactHostImpl
        get() {
            val context = applicationContext
            val host = reactNativeHost
            if (host == null) {
                throw IllegalArgumentException("You can call getDefaultReactHost only with instances of DefaultReactNativeHost")
            }
            val jsRuntimeFactory = HermesInstance(HermesInstance.initHybrid(false))
            val packages = host.getPackages()
            val exceptionHandler = ExceptionHandlerFactory(17)
            // The host is created once and shared by later calls
            if (ReactHostHolder.reactHost == null) {
                val jsBundleLoader = JSBundleLoader.createAssetLoader(context, "assets://" + "index.android.bundle", true)
                val delegateBuilder = CampaignMeta(9)
                val delegate = DefaultReactHostDelegate(jsBundleLoader, packages, jsRuntimeFactory, exceptionHandler, delegateBuilder)
                val componentFactory = ComponentFactory()
                DefaultComponentsRegistry.register(componentFactory)
                ReactHostHolder.reactHost = ReactHostImpl(context, delegate, componentFactory)
            }
            // The holder's field is read back with a cast, since the getter must return a
            // ReactHostImpl.
            return ReactHostHolder.reactHost as ReactHostImpl
        }

    override fun onCreate() {
        super.onCreate()
        synchronized(SoLoader::class.java) {
            // The merged library mapping is assigned under the SoLoader class lock before init is
            // called.
            SoLoader.o = OpenSourceMergedSoMapping
        }
        SoLoader.init(this, 0)
        var configEncryptedKeyIos: String
        var configEncryptedIdIos: String
        var configEncryptedMoengage: String

        // Each value starts empty, so a failed decryption leaves it empty rather than unassigned.
        configEncryptedMoengage = ""
        configEncryptedKeyIos = ""
        configEncryptedIdIos = ""

        // Values decrypted before a failure are kept, the rest stay empty
        try {
            configEncryptedMoengage = EncryptionModule.decrypt_data("")
            configEncryptedKeyIos = EncryptionModule.decrypt_data("")
            configEncryptedIdIos = EncryptionModule.decrypt_data("")
        } catch (e: Exception) {
            Log.e("AppInitialization", "Decryption error:", e)
        }

        // The third decrypted value goes to the SDK config, and the first two go to Intercom
        // further down.
        val moEngageSDKConfig = CampaignMeta(this, configEncryptedIdIos)

        // Theme configuration: icons and background colour
        val themeConfig: ThemeConfig = ThemeConfig(R.drawable.app_icon, R.drawable.app_icon, R.color.app_background_normal, true)
        (moEngageSDKConfig.settingsHolder as SdkComponentHolder).displaySettings.debugConfig = DebugConfig(false)
        moEngageSDKConfig.settingsHolder.displaySettings.themeConfig = themeConfig
        // The outer catch covers the start-up log call and the IntegrationMeta construction. The
        // inner catch covers the SDK start, including the appId cast, which throws if appId is not
        // a String.
        try {
            LogHelper.log(0, null, null, MessageSupplier(11), 7)
            val integrationMeta = IntegrationMeta("react_native", "11.2.2")
            try {
                Logger.print(DefaultLogger.instance(), 0, null, null, ErrorMessageKeys.initialiseStarted, 7)
                // Initialise the native sdk, then register the React Native integration
                com.bumptech.glide.d_2.a(MoEngage(moEngageSDKConfig))
                MoEngageInitializer.registerIntegration(integrationMeta, moEngageSDKConfig.appId as String)
            } catch (e: Throwable) {
                Logger.print(DefaultLogger.instance(), 1, e, null, ErrorMessageKeys.initialiseFailed, 4)
            }
        } catch (e: Throwable) {
            LogHelper.log(1, e, null, MessageSupplier(12), 4)
        }
        // This runs even when decryption or SDK setup failed, in which case Intercom receives
        // whatever values were set, possibly empty.
        IntercomModule.initialize(this, configEncryptedMoengage, configEncryptedKeyIos)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver(this))
        registerActivityLifecycleCallbacks(ActivityCallbacks(1))
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a duplicate, so running this on every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Creating Notification Channel when SDK ver is 26 or greater
            NotificationChannelFactory.prepare()
            // Create the NotificationChannel object
            val channel = e2_2.c()
            e2_2.m(channel)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * From Android 14, an app targeting API 34 or higher must pass an export flag when it
     * registers a receiver at runtime. This override defaults such calls to RECEIVER_EXPORTED and
     * otherwise uses the platform method unchanged.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            return registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        }
        return super.registerReceiver(receiver, filter)
    }
}
