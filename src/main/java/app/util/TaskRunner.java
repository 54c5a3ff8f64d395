/*
 * Runs one of many small jobs chosen by an integer type code: measurement startup, draining a
 * sequential executor, summarising barcode timings, worker start and result steps, consent and DMA
 * updates, service callbacks, ML task execution and task continuations. Each constructor fixes
 * `type` and stores two untyped references, `payload` and `target`. `run()` casts them back to the
 * classes its branch expects, so a constructor and its case must agree on which object goes into
 * which field. Type 9 calls `initialize()`, and type 1 calls `drainQueue()`, whose current
 * runnable `toString()` reports.
 */
package app.util;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.work.Worker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.zzdb;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import kotlin.Unit;

import base.HostedComponent;
import binder.BinderProxy;
import cache.MeasurementCache;
import cache.ParamCacheHolder;
import checks.Preconditions;
import collect.ValueList;
import compat.ReceiverCompat;
import concurrent.TaskExecutor;
import coroutines.CancellableContinuation;
import coroutines.ContinuationImpl;
import coroutines.Dispatcher;
import environment.AppEnvironment;
import environment.PackageWrapper;
import events.BarcodeEvent;
import execution.BackgroundExecutor;
import execution.CleanupRef;
import executor.SequentialExecutor;
import futures.Cancellation;
import futures.SettableFuture;
import health.HealthMonitorParams;
import app.holder.MultiHolder;
import jobs.JobCallback;
import logging.LogChannel;
import logs.WorkLogger;
import logs.WorkResult;
import measurement.AppIdentity;
import measurement.ConfigPayload;
import app.inapp.dispatch.ConfigStore;
import app.inapp.dispatch.ConsentManager;
import app.inapp.dispatch.ConsentSettings;
import app.inapp.dispatch.ConsentStatus;
import measurement.ConsentTask;
import app.inapp.dispatch.ConsentType;
import measurement.ConsentUpdateTask;
import app.inapp.dispatch.DelayedTask;
import measurement.DmaConsentSettings;
import app.inapp.dispatch.EventBatcher;
import measurement.EventHandler;
import measurement.EventTask;
import measurement.GoogleAppIdFetcher;
import measurement.HostComponent;
import measurement.InstallReferrerState;
import measurement.JobFinishListener;
import measurement.JobSchedulerHelper;
import measurement.Logger;
import measurement.MeasurementFlags;
import app.inapp.dispatch.MeasurementHost;
import measurement.MeasurementService;
import app.inapp.dispatch.MeasurementUtils;
import measurement.PrefChangeListener;
import app.inapp.dispatch.PreferencesStore;
import measurement.ScreenData;
import app.inapp.dispatch.ScreenReporter;
import measurement.ServiceCallback;
import measurement.ServiceHelper;
import measurement.ServiceStateManager;
import measurement.SessionIdProvider;
import measurement.SessionManager;
import measurement.SessionTimer;
import mlkit.MlKitException;
import model.WorkSpec;
import prefs.LongPreference;
import proto.DetailsBuilder;
import receivers.AppReceiver;
import runnables.TypedRunnable;
import scanner.DetectorState;
import scanner.OptionsConverter;
import scheduling.DelayedScheduler;
import state.CampaignStateUpdater;
import stats.StatsBuilder;
import tasking.TaskCompleter;
import tasking.TaskExecutors;
import tasking.TaskFailure;
import tasking.TaskListenerHolder;
import tasking.TaskSupport;
import telemetry.EnvelopeTask;
import media.MediaHelper;
import tracking.WorkTracker;
import work.WorkerWrapper;

/**
 * Runnable whose work is selected by {@code type}; {@code payload} and {@code target}
 * hold the objects that the selected work operates on.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch taken by `run()` and `toString()`; the switch has cases 0 through 28, and
     * a default branch handles every other value.
     */
    public final int type;
    /**
     * Not final because `drainQueue()` reuses it to hold the runnable it is running, so
     * `toString()` can show it; it is set back to null after each runnable finishes.
     */
    public Object payload;
    /**
     * The object the chosen branch acts on, such as the executor, host, manager or task holder.
     */
    public final Object target;

    /**
     * General constructor with payload before target. Passing objects that don't match the branch
     * for `type` only fails later, as a `ClassCastException` inside `run()`.
     */
    public TaskRunner(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds and starts the measurement host on its worker thread. It first creates and registers
     * the session manager, config store, service helper and screen reporter, then initialises
     * utils, preferences, identity and the job scheduler helper in that order. Each of those four
     * refuses a second initialisation and increments `initializedComponents`. After that it sets
     * up receivers, consent, first-open time and app-id changes, and schedules the trigger fetch.
     * It ends by marking startup complete.
     */
    private final void initialize() {
        MeasurementHost host = (MeasurementHost) this.target;
        ServiceStateManager scheduler = host.scheduler;
        MeasurementHost.checkInitialized(scheduler);
        // Every later step touches components that expect the worker thread, so the check comes
        // before anything is created.
        scheduler.checkWorkerThread();
        HostComponent settings = host.settings;
        ((MeasurementHost) settings.host).getClass();
        // The new manager is registered before it is stored on the host, so later host code finds
        // an already registered instance.
        SessionManager sessionManager = new SessionManager(host);
        sessionManager.registerSubsystem();
        host.sessionManager = sessionManager;
        ConfigPayload configPayload = (ConfigPayload) this.payload;
        zzdb initParams = configPayload.initParams;
        // With no init params the id is 0, and the runtime app id stays the empty string when the
        // params, their bundle or the key is missing.
        long paramsId = initParams == null ? 0L : initParams.d;
        String runtimeAppId = "";
        if (initParams != null) {
            BaseBundle extras = initParams.v;
            if (extras != null) {
                runtimeAppId = extras.getString("runtime_google_app_id", "");
            }
        }
        long version = configPayload.version;
        // This ConfigStore is the same object later read back as `identity`, because
        // `host.configStore` is assigned right below.
        ConfigStore configStore = new ConfigStore(host, version, paramsId, runtimeAppId);
        configStore.registerComponent();
        host.configStore = configStore;
        ServiceHelper serviceHelper = new ServiceHelper(host);
        serviceHelper.registerComponent();
        host.serviceHelper = serviceHelper;
        ScreenReporter screenReporter = new ScreenReporter(host);
        screenReporter.registerComponent();
        host.screenReporter = screenReporter;

        MeasurementUtils utils = host.utils;
        // Utils may be initialised only once per host; a second `initialize()` on the same host
        // stops here.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkWorkerThread();
        // A zero draw is retried once. If the second draw is also zero, only a notice is logged
        // and that value is stored.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                Logger utilsLogger = ((MeasurementHost) utils.host).logger;
                MeasurementHost.checkInitialized(utilsLogger);
                utilsLogger.notice.log("Utils falling back to Random for random id");
            }
        }
        utils.randomId.set(nextLong);
        MeasurementHost utilsHost = (MeasurementHost) utils.host;
        // Counts this component toward the `expectedComponents` comparison made near the end of
        // initialisation.
        utilsHost.initializedComponents.incrementAndGet();
        utils.initialized = true;

        PreferencesStore preferences = host.preferences;
        if (preferences.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Opens the private preferences file that all later preference reads and writes in this
        // method use.
        preferences.sharedPreferences = ((MeasurementHost) preferences.host).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        // The flag is read before it is written, so on the first run this process sees
        // `hasBeenOpened == false` while the stored value becomes true.
        preferences.hasBeenOpened = preferences.sharedPreferences.getBoolean("has_been_opened", false);
        if (!preferences.hasBeenOpened) {
            SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // `Math.max` turns a negative flag into 0, and the `checkArgument` below demands a value
        // above zero, so only a positive sample size reaches `maxValue`.
        long max = Math.max(0L, MeasurementFlags.HEALTH_MONITOR_SAMPLE.get(null).longValue());
        HealthMonitorParams healthMonitorParams = new HealthMonitorParams();
        Objects.requireNonNull(preferences);
        healthMonitorParams.preferences = preferences;
        Preconditions.checkNotEmpty("health_monitor");
        Preconditions.checkArgument(max > 0L);
        // All three keys share the `health_monitor` prefix that was checked just above.
        healthMonitorParams.startKey = "health_monitor:start";
        healthMonitorParams.countKey = "health_monitor:count";
        healthMonitorParams.valueKey = "health_monitor:value";
        healthMonitorParams.maxValue = max;
        preferences.healthMonitor = healthMonitorParams;
        ((MeasurementHost) preferences.host).initializedComponents.incrementAndGet();
        preferences.initialized = true;

        // `identity` is the ConfigStore built earlier in this method; this block fills in its app
        // identity fields.
        ConfigStore identity = host.configStore;
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        MeasurementHost identityHost = (MeasurementHost) identity.host;
        Logger versionLogger = identityHost.logger;
        MeasurementHost.checkInitialized(versionLogger);
        Long sdkVersion = identity.sdkVersion;
        Long dynamiteVersion = identity.dynamiteVersion;
        versionLogger.verbose.logValues(sdkVersion, dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
        Context context = identityHost.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        Logger identityLogger = identityHost.logger;
        // Used as the fallback when neither a configured nor a fetched Google app id is available.
        String emptyAppId = "";
        String installer = "unknown";
        int appVersionCode;
        String appVersion;
        String appName;
        // Without a package manager every identity value falls back to a sentinel: version code
        // `Integer.MIN_VALUE`, and "Unknown" for version and name.
        if (packageManager == null) {
            MeasurementHost.checkInitialized(identityLogger);
            AppIdentity appIdentity = Logger.appIdentityOf(packageName);
            identityLogger.error.logValue(appIdentity, "PackageManager is null, app identity information might be inaccurate. appId");
            appVersionCode = Integer.MIN_VALUE;
            appVersion = "Unknown";
            appName = "Unknown";
        } else {
            appVersion = "Unknown";
            try {
                // If this lookup throws `IllegalArgumentException`, the installer keeps its
                // initial value "unknown".
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                MeasurementHost.checkInitialized(identityLogger);
                AppIdentity appIdentity = Logger.appIdentityOf(packageName);
                identityLogger.error.logValue(appIdentity, "Error retrieving app installer package name. appId");
            }
            // A null installer is recorded as "manual_install", the one installer name compared
            // here is stored as the empty string, and any other name is kept as it is.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            appName = "Unknown";
            try {
                // A present PackageInfo supplies label, version name and version code. An empty
                // label becomes "Unknown", and a null PackageInfo yields the same sentinels as a
                // missing package manager.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    appVersion = packageInfo.versionName;
                    appVersionCode = packageInfo.versionCode;
                } else {
                    appVersionCode = Integer.MIN_VALUE;
                    appVersion = "Unknown";
                    appName = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException e) {
                // When the package is not found, the version name stays "Unknown", `appName` keeps
                // whatever was set before the failure, and the version code becomes
                // `Integer.MIN_VALUE`.
                MeasurementHost.checkInitialized(identityLogger);
                AppIdentity appIdentity = Logger.appIdentityOf(packageName);
                identityLogger.error.logValues(appIdentity, appName, "Error retrieving package info. appId, appName");
                appVersionCode = Integer.MIN_VALUE;
            }
        }
        identity.packageName = packageName;
        identity.installerPackage = installer;
        identity.appVersion = appVersion;
        identity.appVersionCode = appVersionCode;
        identity.appName = appName;
        // The install timestamp is always reset to 0 during initialisation.
        identity.installTimestamp = 0L;
        // Each known collection state has its own log message. Any other value, for example 2 or
        // 5, logs a generic "disabled" line plus an internal error.
        int collectionState = identityHost.getCollectionState();
        if (collectionState == 0) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.verbose.log("App measurement collection enabled");
        } else if (collectionState == 1) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.info.log("App measurement deactivated via the manifest");
        } else if (collectionState == 3) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
        } else if (collectionState == 4) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.info.log("App measurement disabled via the manifest");
        } else if (collectionState == 6) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
        } else if (collectionState == 7) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.info.log("App measurement disabled via the global data collection setting");
        } else if (collectionState == 8) {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.info.log("App measurement disabled due to denied storage consent");
        } else {
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.info.log("App measurement disabled");
            MeasurementHost.checkInitialized(identityLogger);
            identityLogger.internalError.log("Invalid scion state in identity");
        }
        // Reset to empty first, so an `IllegalStateException` from the fetch leaves an empty id
        // rather than an older one.
        identity.googleAppId = "";
        try {
            String configuredAppId = identity.configuredAppId;
            // A configured app id wins, and the context is searched only when none was configured.
            if (TextUtils.isEmpty(configuredAppId)) {
                configuredAppId = GoogleAppIdFetcher.fetch(context, identityHost.appIdSource);
            }
            identity.googleAppId = !TextUtils.isEmpty(configuredAppId) ? configuredAppId : emptyAppId;
            // The enabled message, with package and app id, is logged only for state 0.
            if (collectionState == 0) {
                MeasurementHost.checkInitialized(identityLogger);
                identityLogger.verbose.logValues(identity.packageName, identity.googleAppId, "App measurement enabled for app package, google app id");
            }
        } catch (IllegalStateException e) {
            MeasurementHost.checkInitialized(identityLogger);
            AppIdentity appIdentity = Logger.appIdentityOf(packageName);
            identityLogger.error.logValues(appIdentity, e, "Fetching Google App Id failed with exception. appId");
        }
        // The metadata key holds a resource id for a string array. A null metadata bundle, a
        // missing key or a missing resource leaves `list` null.
        List list = null;
        identity.safelistedEvents = null;
        HostComponent identitySettings = identityHost.settings;
        identitySettings.getClass();
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadata = identitySettings.getMetadata();
        MeasurementHost settingsHost = (MeasurementHost) identitySettings.host;
        Integer resourceId;
        if (metadata == null) {
            Logger settingsLogger = settingsHost.logger;
            MeasurementHost.checkInitialized(settingsLogger);
            settingsLogger.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            // `getInt` reads the resource id stored under the metadata key.
            resourceId = metadata.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        if (resourceId != null) {
            try {
                String[] stringArray = settingsHost.context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e) {
                Logger settingsLogger = settingsHost.logger;
                MeasurementHost.checkInitialized(settingsLogger);
                settingsLogger.error.logValue(e, "Failed to load string array from metadata: resource not found");
            }
        }
        // The list is kept only when every entry is a valid event name
        boolean keepList = true;
        // An empty list is dropped with a warning, and the first invalid name drops the whole
        // list. For example, ["purchase", "bad name"] is discarded if the second entry fails
        // `isValidName`. A null list still leaves `keepList` true and stores null.
        if (list != null) {
            if (list.isEmpty()) {
                MeasurementHost.checkInitialized(identityLogger);
                identityLogger.warning.log("Safelisted event list is empty. Ignoring");
                keepList = false;
            } else {
                for (Object event : list) {
                    MeasurementUtils eventUtils = identityHost.utils;
                    MeasurementHost.checkCreated(eventUtils);
                    if (!eventUtils.isValidName("safelisted event", (String) event)) {
                        keepList = false;
                        break;
                    }
                }
            }
        }
        if (keepList) {
            identity.safelistedEvents = list;
        }
        // The environment flag is checked only when a package manager exists; otherwise it is 0.
        if (packageManager != null) {
            identity.environmentFlag = AppEnvironment.isFlagged(context) ? 1 : 0;
        } else {
            identity.environmentFlag = 0;
        }
        ((MeasurementHost) identity.host).initializedComponents.incrementAndGet();
        identity.initialized = true;

        // The helper is created, registered and then initialised in place. It gets the system job
        // scheduler by service name and counts as one more initialised component.
        JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper(host);
        jobSchedulerHelper.registerComponent();
        host.jobSchedulerHelper = jobSchedulerHelper;
        if (jobSchedulerHelper.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        jobSchedulerHelper.jobScheduler = (JobScheduler) ((MeasurementHost) jobSchedulerHelper.host).context
                .getSystemService("jobscheduler");
        ((MeasurementHost) jobSchedulerHelper.host).initializedComponents.incrementAndGet();
        jobSchedulerHelper.initialized = true;

        Logger hostLogger = host.logger;
        MeasurementHost.checkInitialized(hostLogger);
        // Settings are prepared before the startup log lines that read `debugAppId` and feature
        // flags.
        settings.prepare();
        // This constant is only logged as the measurement version.
        Long sdkBuild = 161000L;
        LogChannel info = hostLogger.info;
        info.logValue(sdkBuild, "App measurement initialized, version");
        MeasurementHost.checkInitialized(hostLogger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = configStore.getAppId();
        // The debug-mode hint depends on whether this app id matches the debug app id held in
        // settings.
        if (utils.isDebugApp(appId, settings.debugAppId)) {
            MeasurementHost.checkInitialized(hostLogger);
            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            MeasurementHost.checkInitialized(hostLogger);
            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(String.valueOf(appId)));
        }
        MeasurementHost.checkInitialized(hostLogger);
        LogChannel debug = hostLogger.debug;
        debug.log("Debug-level message logging enabled");
        // Every initialisation block above adds one to `initializedComponents`. A mismatch with
        // `expectedComponents` is only logged and does not stop startup.
        int expectedComponents = host.expectedComponents;
        AtomicInteger initializedComponents = host.initializedComponents;
        int componentCount = initializedComponents.get();
        LogChannel error = hostLogger.error;
        if (expectedComponents != componentCount) {
            MeasurementHost.checkInitialized(hostLogger);
            error.logValues(host.expectedComponents, initializedComponents.get(), "Not all components initialized");
        }
        // The host is marked initialised even when the component counts differ.
        host.initialized = true;
        ServiceStateManager workerScheduler = host.scheduler;
        MeasurementHost.checkInitialized(workerScheduler);
        workerScheduler.checkWorkerThread();
        MeasurementHost.checkAvailable(host.jobSchedulerHelper);
        // A scheduling state of 2 means an upload job is scheduled below.
        int schedulingState = host.jobSchedulerHelper.getSchedulingState();
        com.google.android.gms.internal.measurement.V1_2.a();
        // Triggers need both the feature flag and a trigger mode of 1 before the receiver is
        // registered.
        boolean triggersEnabled = settings.isFeatureEnabled(null, MeasurementFlags.TRIGGER_FEATURE);
        boolean scheduleUpload = schedulingState == 2;
        boolean registerReceiver = false;
        if (triggersEnabled) {
            utils.checkWorkerThread();
            registerReceiver = utils.getTriggerMode() == 1L;
        }
        // The receiver for the two broadcast actions is registered if either condition holds, but
        // an upload is scheduled only when the scheduling state was 2.
        if (registerReceiver || scheduleUpload) {
            utils.checkWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            AppReceiver appReceiver = new AppReceiver(utilsHost);
            ReceiverCompat.registerReceiver(utilsHost.context, appReceiver, filter, Context.RECEIVER_EXPORTED);
            Logger receiverLogger = utilsHost.logger;
            MeasurementHost.checkInitialized(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");
            if (scheduleUpload) {
                MeasurementHost.checkAvailable(host.jobSchedulerHelper);
                host.jobSchedulerHelper.scheduleUpload(MeasurementFlags.UPLOAD_DELAY.get(null));
            }
        }

        // Consent resolution starts from the stored settings. Ad storage and analytics storage
        // defaults from settings are wrapped with source -10 when at least one is set and -10 has
        // precedence over the stored "consent_source", which reads as 100 when absent.
        ConsentSettings consentSettings = preferences.getConsentSettings();
        ConsentStatus adStorage = settings.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = settings.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentType analyticsStorageType = ConsentType.ANALYTICS_STORAGE;
        ConsentManager consentManager = host.consentManager;
        ConsentSettings manifestConsent;
        if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                && ConsentSettings.hasPrecedence(-10, preferences.getPreferences().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(analyticsStorageType, analyticsStorage);
            manifestConsent = new ConsentSettings(map, -10);
        } else {
            // With no usable defaults, a host that has a GMP app id and a stored source of 0, 30,
            // 10 or 40 gets an empty settings object with source -10 applied.
            if (!TextUtils.isEmpty(host.getConfigStore().getGmpAppId())) {
                int source = consentSettings.source;
                if (source == 0 || source == 30 || source == 10 || source == 40) {
                    MeasurementHost.checkRegistered(consentManager);
                    consentManager.applyConsent(new ConsentSettings(-10), false);
                }
            }
            manifestConsent = null;
        }
        // Applied default consent replaces the loaded settings, so `storeConsent` below records
        // the defaults rather than the old value.
        if (manifestConsent != null) {
            MeasurementHost.checkRegistered(consentManager);
            consentManager.applyConsent(manifestConsent, true);
            consentSettings = manifestConsent;
        }
        MeasurementHost.checkRegistered(consentManager);
        consentManager.storeConsent(consentSettings);
        preferences.checkWorkerThread();
        // The DMA source comes from the stored serialised settings; the key may be absent, in
        // which case null is parsed.
        int dmaSource = DmaConsentSettings.parse(preferences.getPreferences().getString("dma_consent_settings", null)).source;
        ConsentStatus adPersonalization = settings.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        LogChannel verbose = hostLogger.verbose;
        // The ad personalization default is only logged here, not applied.
        if (adPersonalization != uninitialized) {
            MeasurementHost.checkInitialized(hostLogger);
            verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
        }
        ConsentStatus adUserData = settings.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        // The ad user data default is applied when set and -10 has precedence over the stored DMA
        // source. Otherwise, a host with a GMP app id and a stored DMA source of 0 or 30 gets
        // all-null DMA settings with source -10.
        if (adUserData != uninitialized && ConsentSettings.hasPrecedence(-10, dmaSource)) {
            MeasurementHost.checkRegistered(consentManager);
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserData);
            consentManager.applyDmaConsent(new DmaConsentSettings(map, -10, null, null), true);
        } else if (!TextUtils.isEmpty(host.getConfigStore().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementHost.checkRegistered(consentManager);
            consentManager.applyDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        }
        Boolean tcfEnabled = settings.getBooleanSetting("google_analytics_tcf_data_enabled");
        MeasurementHost consentHost = (MeasurementHost) consentManager.host;
        // A missing TCF setting counts as enabled. The listener and its delayed task are created
        // only once per manager, while the listener is registered and TCF data applied on every
        // initialisation.
        if (tcfEnabled == null || tcfEnabled) {
            MeasurementHost.checkInitialized(hostLogger);
            debug.log("TCF client enabled.");
            MeasurementHost.checkRegistered(consentManager);
            consentManager.checkWorkerThread();
            Logger consentLogger = consentHost.logger;
            MeasurementHost.checkInitialized(consentLogger);
            consentLogger.debug.log("Register tcfPrefChangeListener.");
            if (consentManager.tcfListener == null) {
                consentManager.tcfTask = new DelayedTask(consentManager, consentHost, 2);
                consentManager.tcfListener = new PrefChangeListener(consentManager);
            }
            PreferencesStore consentPreferences = consentHost.preferences;
            MeasurementHost.checkCreated(consentPreferences);
            consentPreferences.getTcfPreferences().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
            MeasurementHost.checkRegistered(consentManager);
            consentManager.applyTcfData();
        }
        // First open time is written only when none is stored (0), using the host start time.
        LongPreference firstOpenTime = preferences.firstOpenTime;
        long storedFirstOpen = firstOpenTime.get();
        long startTime = host.startTimeMillis;
        if (storedFirstOpen == 0L) {
            MeasurementHost.checkInitialized(hostLogger);
            verbose.logValue(startTime, "Persisting first open");
            firstOpenTime.set(startTime);
        }
        MeasurementHost.checkRegistered(consentManager);
        io.sentry.transport.q_2 consentTracker = consentManager.consentTracker;
        // When both `h()` and `g()` of the tracker return true, the stored consent diagnostics are
        // cleared.
        if (consentTracker.h() && consentTracker.g()) {
            PreferencesStore trackerPreferences = ((MeasurementHost) consentTracker.d).preferences;
            MeasurementHost.checkCreated(trackerPreferences);
            trackerPreferences.consentDiagnostics.set(null);
        }
        // When uploading is impossible, diagnostics are logged only if measurement is enabled:
        // missing permissions, and for non-privileged, non-service-side hosts a missing receiver
        // or service. The final "Uploading is not possible" error closes the list.
        if (!host.canUpload()) {
            if (host.isMeasurementEnabled()) {
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementHost.checkInitialized(hostLogger);
                    error.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementHost.checkInitialized(hostLogger);
                    error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context hostContext = host.context;
                if (!PackageWrapper.from(hostContext).isPrivileged() && !settings.isServiceSide()) {
                    if (!MeasurementUtils.isReceiverEnabled(hostContext)) {
                        MeasurementHost.checkInitialized(hostLogger);
                        error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceEnabled(hostContext)) {
                        MeasurementHost.checkInitialized(hostLogger);
                        error.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementHost.checkInitialized(hostLogger);
                error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            // When the current and stored GMP app ids are both non-empty and differ, everything
            // stored for the old id is reset. Either way, the current id is then written as the
            // stored one.
            boolean noGmpAppId = TextUtils.isEmpty(host.getConfigStore().getGmpAppId());
            CampaignStateUpdater instanceIdStore = preferences.appInstanceIdStore;
            if (!noGmpAppId) {
                String gmpAppId = host.getConfigStore().getGmpAppId();
                preferences.checkWorkerThread();
                String storedAppId = preferences.getPreferences().getString("gmp_app_id", null);
                boolean gmpAppIdEmpty = TextUtils.isEmpty(gmpAppId);
                boolean storedAppIdEmpty = TextUtils.isEmpty(storedAppId);
                if (!gmpAppIdEmpty && !storedAppIdEmpty) {
                    Preconditions.checkNonEmptyString(gmpAppId);
                    if (!gmpAppId.equals(storedAppId)) {
                        MeasurementHost.checkInitialized(hostLogger);
                        info.log("Rechecking which service to use due to a GMP App Id change");
                        preferences.checkWorkerThread();
                        preferences.checkWorkerThread();
                        Boolean measurementEnabled;
                        // `measurement_enabled` is read before the clear so it survives it. For
                        // example, a stored false is cleared and then rewritten as false, while an
                        // absent key stays absent.
                        if (preferences.getPreferences().contains("measurement_enabled")) {
                            measurementEnabled = preferences.getPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor editor = preferences.getPreferences().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            preferences.checkWorkerThread();
                            SharedPreferences.Editor enabledEditor = preferences.getPreferences().edit();
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                            enabledEditor.apply();
                        }
                        // The local store, screen reporter connection, first open time and app
                        // instance id are reset, because they belonged to the previous app id.
                        host.getLocalStore().resetData();
                        host.screenReporter.resetService();
                        host.screenReporter.reconnect();
                        firstOpenTime.set(startTime);
                        instanceIdStore.set(null);
                    }
                }
                String currentGmpAppId = host.getConfigStore().getGmpAppId();
                preferences.checkWorkerThread();
                SharedPreferences.Editor editor = preferences.getPreferences().edit();
                editor.putString("gmp_app_id", currentGmpAppId);
                editor.apply();
            }
            // The app instance id is kept only while analytics storage consent is granted.
            if (!preferences.getConsentSettings().isGranted(analyticsStorageType)) {
                instanceIdStore.set(null);
            }
            MeasurementHost.checkRegistered(consentManager);
            String storedInstanceId = instanceIdStore.get();
            // The consent manager starts with the stored instance id, which may have just been
            // cleared to null.
            consentManager.instanceId.set(storedInstanceId);
            try {
                // If the remote config class is missing, any recorded active rollouts are cleared
                // with a notice log.
                utilsHost.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                CampaignStateUpdater activeRollouts = preferences.activeRollouts;
                if (!TextUtils.isEmpty(activeRollouts.get())) {
                    MeasurementHost.checkInitialized(hostLogger);
                    hostLogger.notice.log("Remote config removed with active feature rollouts");
                    activeRollouts.set(null);
                }
            }
            // The deferred-collection flag is written only when neither preferences nor settings
            // hold one, and it is the inverse of enabled; enabled false stores deferred true. A
            // null preferences object counts as having no stored flag.
            if (!TextUtils.isEmpty(host.getConfigStore().getGmpAppId())) {
                boolean enabled = host.isMeasurementEnabled();
                SharedPreferences sharedPreferences = preferences.sharedPreferences;
                if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                        && !settings.isDeferredCollectionConfigured()) {
                    preferences.setDeferredCollection(!enabled);
                }
                if (enabled) {
                    MeasurementHost.checkRegistered(consentManager);
                    consentManager.startCollection();
                }
                SessionIdProvider sessionIdProvider = host.sessionIdProvider;
                MeasurementHost.checkRegistered(sessionIdProvider);
                sessionIdProvider.worker.checkWorkerThread();
                // A fresh AtomicReference is passed, and its result is not read in this method.
                host.getScreenReporter().requestAppInstanceId(new AtomicReference<>());
                host.getScreenReporter().sendConsentSnapshot(preferences.consentSnapshot.read());
            }
        }
        // Trigger fetching is delayed until some time after boot: BOOT_DELAY_SECONDS × 1000 plus a
        // random 0 to 4999 ms, minus the current elapsed realtime, with a floor of 500 ms. With a
        // boot delay of 90, a random 2000 and an elapsed 30000, the delay is 62000 ms.
        com.google.android.gms.internal.measurement.V1_2.a();
        if (settings.isFeatureEnabled(null, MeasurementFlags.TRIGGER_FEATURE)) {
            utils.checkWorkerThread();
            if (utils.getTriggerMode() == 1L) {
                long fetchTime = MeasurementFlags.BOOT_DELAY_SECONDS.get(null).intValue() * 1000L
                        + new Random().nextInt(5000);
                host.clock.getClass();
                long delay = Math.max(500L, fetchTime - SystemClock.elapsedRealtime());
                // Only delays above the 500 ms floor are logged, so a device long past boot
                // schedules quietly after 500 ms.
                if (delay > 500L) {
                    MeasurementHost.checkInitialized(hostLogger);
                    verbose.logValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                MeasurementHost.checkRegistered(consentManager);
                consentManager.checkWorkerThread();
                // The trigger fetcher task is created once per consent manager and rescheduled on
                // each initialisation.
                if (consentManager.triggerFetcher == null) {
                    consentManager.triggerFetcher = new DelayedTask(consentManager, consentHost, 0);
                }
                consentManager.triggerFetcher.schedule(delay);
            }
        }
        // Set last, so it becomes true only after every earlier step has finished without
        // throwing.
        preferences.startupComplete.set(true);
    }

    /**
     * Runs queued runnables until the queue is empty. Under the queue lock the first pass claims
     * the executor by moving it to state 4, which `toString()` shows as RUNNING; if it is already
     * 4, another worker is draining and this call returns. An empty poll moves it to state 1
     * (IDLE) and ends the loop. Runnables run outside the lock.
     */
    public void drainQueue() {
        SequentialExecutor executor = (SequentialExecutor) target;
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (executor.queue) {
                    if (!started) {
                        if (executor.state == 4) {
                            break;
                        }
                        // `runCount` grows once per claimed drain, not once per runnable.
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = true;
                    }
                    // The current runnable is kept in `payload` while it runs, so `toString()`
                    // reports it.
                    if ((payload = executor.queue.poll()) == null) {
                        executor.state = 1;
                        break;
                    }
                }
                // Clearing the interrupt flag before each runnable keeps one task's interrupt from
                // reaching the next, and the OR remembers that an interrupt was seen.
                interrupted |= Thread.interrupted();
                // A `RuntimeException` is logged and draining continues, while an `Error` leaves
                // this method and is handled by case 1 of `run()`.
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    SequentialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) payload, e);
                } finally {
                    payload = null;
                }
            }
        } finally {
            // Any interrupt swallowed between runnables is restored on the thread before
            // returning.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Dispatches on `type`, casting `payload` and `target` to the classes each branch was built
     * with; unknown type values reach the default branch.
     */
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Summarises pending barcode timings. For each detector key the values are copied
                // and sorted, then the mean and the 0th, 25th, 50th, 75th and 100th percentiles
                // are computed and sent as one event. Afterwards the aggregated entry is removed.
                BarcodeMetrics barcodeMetrics = (BarcodeMetrics) payload;
                HashMap pendingStats = barcodeMetrics.pendingStats;
                BarcodeEventType eventType = BarcodeEventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                MetricSeries metricSeries = (MetricSeries) pendingStats.get(eventType);
                if (metricSeries != null) {
                    for (Object key : metricSeries.keySet()) {
                        Collection collection = (Collection) metricSeries.backingMap.get(key);
                        // A key with no stored collection gets an empty list.
                        if (collection == null) {
                            collection = new ArrayList(3);
                        }
                        List values = (List) collection;
                        // The values are copied through a view of the series, SeriesHelper for
                        // random-access lists and ValueList otherwise, so sorting does not reorder
                        // the stored values.
                        ArrayList sortedValues = new ArrayList<>(values instanceof RandomAccess
                                ? new SeriesHelper(metricSeries, key, values, null)
                                : new ValueList(metricSeries, key, values, null));
                        Collections.sort(sortedValues);
                        StatsBuilder statsBuilder = new StatsBuilder();
                        long sum = 0L;
                        for (Long value : (ArrayList<Long>) sortedValues) {
                            sum += value;
                        }
                        // The mean uses integer division, and the mask clears the sign bit so
                        // every stat is non-negative. For example, [10, 20, 30, 40] gives a sum of
                        // 100 and a mean of 25.
                        statsBuilder.primary = sum / sortedValues.size() & 0x7fffffffffffffffL;
                        statsBuilder.max = BarcodeMetrics.percentile(sortedValues, 100.0) & 0x7fffffffffffffffL;
                        statsBuilder.tertiary = BarcodeMetrics.percentile(sortedValues, 75.0) & 0x7fffffffffffffffL;
                        statsBuilder.median = BarcodeMetrics.percentile(sortedValues, 50.0) & 0x7fffffffffffffffL;
                        statsBuilder.secondary = BarcodeMetrics.percentile(sortedValues, 25.0) & 0x7fffffffffffffffL;
                        statsBuilder.min = 0x7fffffffffffffffL & BarcodeMetrics.percentile(sortedValues, 0.0);
                        StatsSnapshot statsSnapshot = new StatsSnapshot(statsBuilder);
                        int size = sortedValues.size();
                        androidx.drawerlayout.widget.a_2 options = (androidx.drawerlayout.widget.a_2) target;
                        Detector detector = (Detector) key;
                        StatsBuilder eventBuilder = new StatsBuilder();
                        // The model type comes from the thick flag of the DetectorState held in
                        // `options.d`.
                        eventBuilder.primary = ((DetectorState) options.d).thick ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                        ModelInfo modelInfo = new ModelInfo();
                        // The sample count is masked to a non-negative int.
                        modelInfo.count = size & 0x7fffffff;
                        modelInfo.detector = detector;
                        modelInfo.stats = statsSnapshot;
                        eventBuilder.tertiary = new ModelWrapper(modelInfo);
                        BarcodeEvent barcodeEvent = new BarcodeEvent(eventBuilder, 0);
                        String tag = barcodeMetrics.loggingTag();
                        // Each detector's event is sent on the background executor rather than on
                        // this thread.
                        BackgroundExecutor.INSTANCE.execute(new EnvelopeTask(barcodeMetrics, barcodeEvent, eventType, tag, 5, false));
                    }
                    // Removed only after every detector key was sent, so the next run starts from
                    // fresh statistics; if there was no series, nothing is sent or removed.
                    pendingStats.remove(eventType);
                }
                return;
            }
            case 1:
                try {
                    // `drainQueue()` handles runtime exceptions itself. An `Error` escaping it
                    // resets the state to 1 under the lock before rethrowing, so the executor is
                    // not left at 4 and a later worker can claim it.
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) target).queue) {
                        ((SequentialExecutor) target).state = 1;
                    }
                    throw e;
                }
            case 2: {
                // Resumes the continuation on the given dispatcher with Unit as its value.
                Unit unit = Unit.INSTANCE;
                ((ContinuationImpl) (CancellableContinuation) payload).resumeOn((Dispatcher) target, unit);
                return;
            }
            case 3:
                // This branch always completes the future exceptionally. A null worker fails at
                // `getClass()`, and otherwise the message is raised; either throwable is passed to
                // `setException`.
                try {
                    ((Worker) target).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable th) {
                    ((SettableFuture) payload).setException(th);
                    return;
                }
            case 4:
                // Work is skipped if its future was already cancelled. Otherwise the branch waits
                // for the payload future before starting the worker, and any throwable from
                // waiting or starting is set on the work future.
                if (!(((WorkerWrapper) target).future.value instanceof Cancellation)) {
                    try {
                        ((SettableFuture) payload).get();
                        WorkLogger.get().debug(WorkerWrapper.TAG, "Starting work for " + ((WorkerWrapper) target).workSpec.workerClassName);
                        WorkerWrapper wrapper = (WorkerWrapper) target;
                        wrapper.future.setFuture(wrapper.worker.start());
                    } catch (Throwable th) {
                        ((WorkerWrapper) target).future.setException(th);
                    }
                }
                return;
            case 5: {
                // Reads the worker's outcome; every path, including the early returns, still calls
                // `onFinished()` in the finally block.
                String workDescription = (String) payload;
                WorkerWrapper wrapper = (WorkerWrapper) target;
                try {
                    try {
                        WorkResult result = (WorkResult) wrapper.future.get();
                        // A null result is logged as a failure, and `wrapper.result` is left
                        // unchanged.
                        if (result == null) {
                            WorkLogger.get().error(WorkerWrapper.TAG, wrapper.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        WorkLogger.get().debug(WorkerWrapper.TAG, wrapper.workSpec.workerClassName + " returned a " + result + ".");
                        wrapper.result = result;
                        return;
                    } catch (CancellationException e) {
                        WorkLogger logger = WorkLogger.get();
                        String tag = WorkerWrapper.TAG;
                        String message = workDescription + " was cancelled";
                        // Cancellation is logged at info level only when the logger level is 4 or
                        // lower.
                        if (logger.level <= 4) {
                            Log.i(tag, message, e);
                        }
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        WorkLogger.get().errorWithCause(WorkerWrapper.TAG, workDescription + " failed because it threw an exception/error", e);
                    }
                } finally {
                    wrapper.onFinished();
                }
                return;
            }
            case 6: {
                WorkLogger logger = WorkLogger.get();
                String tag = DelayedScheduler.TAG;
                // Hands the work spec straight to the wrapped scheduler after a debug log.
                WorkSpec workSpec = (WorkSpec) payload;
                logger.debug(tag, "Scheduling work " + workSpec.id);
                ((DelayedScheduler) target).scheduler.schedule(workSpec);
                return;
            }
            case 7: {
                EventTask eventTask = (EventTask) payload;
                // The task's `onRun()` always runs first. On the main thread this runner then
                // posts itself to the task's scheduler.
                eventTask.onRun();
                if (MediaHelper.isMainThread()) {
                    eventTask.getScheduler().post(this);
                } else {
                    SessionTimer sessionTimer = (SessionTimer) target;
                    // The scheduled time is cleared before `onTimeout()`, so a timeout fires only
                    // if a time was set. A second run finds 0 and does nothing.
                    boolean wasScheduled = sessionTimer.scheduledTime != 0L;
                    sessionTimer.scheduledTime = 0L;
                    if (wasScheduled) {
                        sessionTimer.onTimeout();
                    }
                }
                return;
            }
            case 8: {
                // Asks the install referrer service over its binder on the worker thread, sending
                // the package name in a bundle. A null response or any exception during the call
                // is only logged.
                InstallReferrerState installReferrerState = (InstallReferrerState) target;
                MeasurementHost measurementHost = (MeasurementHost) installReferrerState.owner.host;
                ServiceStateManager serviceStateManager = measurementHost.scheduler;
                MeasurementHost.checkInitialized(serviceStateManager);
                serviceStateManager.checkWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", installReferrerState.packageName);
                com.google.android.gms.internal.measurement.P2_2 referrerService = (com.google.android.gms.internal.measurement.P2_2) payload;
                try {
                    BinderProxy binder = (com.google.android.gms.internal.measurement.N2_2) referrerService;
                    // The request parcel is written with the bundle and sent with transaction code
                    // 1, and the reply is read back as a Bundle before the reply parcel is
                    // recycled.
                    Parcel data = binder.obtainData();
                    com.google.android.gms.internal.measurement.M2_2.b(data, bundle);
                    Parcel reply = binder.transact(data, 1);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.M2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        Logger logger = measurementHost.logger;
                        MeasurementHost.checkInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger = measurementHost.logger;
                    MeasurementHost.checkInitialized(logger);
                    String message = e.getMessage();
                    logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                ServiceStateManager workerScheduler = measurementHost.scheduler;
                MeasurementHost.checkInitialized(workerScheduler);
                workerScheduler.checkWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 9:
                // Startup path; see `initialize()`.
                initialize();
                return;
            case 10: {
                // Checks the batcher is ready, then removes the property when `property.i.F0()`
                // returns null and applies it otherwise. Both actions happen only when the app
                // named by `property.d` is found.
                EventHandler eventHandler = (EventHandler) target;
                eventHandler.batcher.checkReady();
                zzah property = (zzah) payload;
                Object value = property.i.F0();
                EventBatcher batcher = eventHandler.batcher;
                if (value == null) {
                    batcher.getClass();
                    String appId = property.d;
                    // The app id must be a non-empty string before the lookup.
                    Preconditions.checkNonEmptyString(appId);
                    zzr appInfo = batcher.lookupApp(appId);
                    if (appInfo != null) {
                        batcher.removeProperty(property, appInfo);
                    }
                } else {
                    batcher.getClass();
                    String appId = property.d;
                    Preconditions.checkNonEmptyString(appId);
                    zzr appInfo = batcher.lookupApp(appId);
                    if (appInfo != null) {
                        batcher.applyProperty(property, appInfo);
                    }
                }
                return;
            }
            case 11: {
                // Resolves the current session id and delivers it to the callback.
                HostedComponent component = (ConsentManager) target;
                SessionIdProvider sessionIdProvider = ((MeasurementHost) component.host).sessionIdProvider;
                MeasurementHost.checkRegistered(sessionIdProvider);
                MeasurementHost providerHost = (MeasurementHost) sessionIdProvider.host;
                PreferencesStore preferences = providerHost.preferences;
                MeasurementHost.checkCreated(preferences);
                Long sessionId;
                // The session id is null when analytics storage is denied, when the session has
                // expired at the current time, or when the stored id is 0. For example, a stored 0
                // is treated as absent.
                if (!preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    Logger logger = providerHost.logger;
                    MeasurementHost.checkInitialized(logger);
                    logger.warning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PreferencesStore sessionPreferences = providerHost.preferences;
                    MeasurementHost.checkCreated(sessionPreferences);
                    providerHost.clock.getClass();
                    if (!sessionPreferences.isSessionExpired(System.currentTimeMillis())) {
                        LongPreference storedSessionId = sessionPreferences.sessionIdPreference;
                        if (storedSessionId.get() != 0L) {
                            sessionId = storedSessionId.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementHost componentHost = (MeasurementHost) component.host;
                com.google.android.gms.internal.measurement.Z2_2 callback = (com.google.android.gms.internal.measurement.Z2_2) payload;
                // A found id is returned through utils; otherwise `w(null)` is called, and a
                // `RemoteException` from that call is only logged.
                if (sessionId != null) {
                    MeasurementUtils utils = componentHost.utils;
                    MeasurementHost.checkCreated(utils);
                    utils.returnLongResult(callback, sessionId);
                } else {
                    try {
                        callback.w(null);
                    } catch (RemoteException e) {
                        Logger logger = componentHost.logger;
                        MeasurementHost.checkInitialized(logger);
                        logger.error.logValue(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 12:
                ((ConsentManager) target).setMeasurementEnabled((Boolean) payload, true);
                return;
            case 13: {
                // Stores proposed DMA consent only when its source takes precedence over the
                // stored one, then pushes it to the service. Lower-precedence proposals are logged
                // and dropped.
                HostedComponent component = (ConsentManager) target;
                MeasurementHost measurementHost = (MeasurementHost) component.host;
                PreferencesStore preferences = measurementHost.preferences;
                MeasurementHost.checkCreated(preferences);
                preferences.checkWorkerThread();
                preferences.checkWorkerThread();
                DmaConsentSettings storedSettings = DmaConsentSettings.parse(preferences.getPreferences().getString("dma_consent_settings", null));
                DmaConsentSettings dmaConsentSettings = (DmaConsentSettings) payload;
                int storedSource = storedSettings.source;
                int proposedSource = dmaConsentSettings.source;
                boolean takesPrecedence = ConsentSettings.hasPrecedence(proposedSource, storedSource);
                Logger logger = measurementHost.logger;
                if (takesPrecedence) {
                    SharedPreferences.Editor editor = preferences.getPreferences().edit();
                    editor.putString("dma_consent_settings", dmaConsentSettings.serialized);
                    editor.apply();
                    MeasurementHost.checkInitialized(logger);
                    logger.verbose.logValue(dmaConsentSettings, "Setting DMA consent(FE)");
                    MeasurementHost reporterHost = (MeasurementHost) component.host;
                    // Services that support consent push get a ConsentUpdateTask. Others get a
                    // ConsentTask built from app info, but only when `canSendConsent()` allows it.
                    if (reporterHost.getScreenReporter().supportsConsentPush()) {
                        ScreenReporter reporter = reporterHost.getScreenReporter();
                        reporter.checkWorkerThread();
                        reporter.checkActive();
                        reporter.enqueue(new ConsentUpdateTask(reporter, 1));
                    } else {
                        ScreenReporter reporter = reporterHost.getScreenReporter();
                        reporter.checkWorkerThread();
                        reporter.checkActive();
                        if (reporter.canSendConsent()) {
                            zzr appInfo = reporter.buildAppInfo(false);
                            reporter.enqueue(new ConsentTask(reporter, appInfo));
                        }
                    }
                } else {
                    MeasurementHost.checkInitialized(logger);
                    Integer source = proposedSource;
                    logger.info.logValue(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 14: {
                // Sets the event interceptor once. Setting the same interceptor again passes;
                // replacing an existing one with a different one fails the state check. For
                // example, current A with new A is allowed, current null with any new value is
                // allowed, and current A with new B is rejected.
                ConsentManager consentManager = ((AppMeasurementDynamiteService) target).c.consentManager;
                MeasurementHost.checkRegistered(consentManager);
                MultiHolder interceptor = (MultiHolder) payload;
                consentManager.checkWorkerThread();
                consentManager.checkActive();
                MultiHolder current = consentManager.eventInterceptor;
                if (interceptor != current) {
                    Preconditions.checkStateWithMessage("EventInterceptor already set.", current == null);
                }
                consentManager.eventInterceptor = interceptor;
                return;
            }
            case 15: {
                ConsentManager consentManager = (ConsentManager) payload;
                consentManager.checkWorkerThread();
                // Triggers are handled only on Android R and later; on older versions this branch
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PreferencesStore preferences = ((MeasurementHost) consentManager.host).preferences;
                    MeasurementHost.checkCreated(preferences);
                    SparseArray triggerTimes = preferences.getTriggerTimes();
                    for (zzoh trigger : (List<zzoh>) target) {
                        int id = trigger.i;
                        // A trigger whose id already has a stored time at or above `trigger.e` is
                        // skipped. With a stored 100 for its id, e 90 is skipped and e 150 is
                        // queued.
                        if (triggerTimes.contains(id) && (Long) triggerTimes.get(id) >= trigger.e) {
                            continue;
                        }
                        consentManager.getTriggerQueue().add(trigger);
                    }
                    // The queue is processed once, after all new triggers are added.
                    consentManager.processTriggerQueue();
                }
                return;
            }
            case 16: {
                MeasurementHost measurementHost = (MeasurementHost) ((ConsentManager) payload).host;
                ConfigStore configStore = measurementHost.getConfigStore();
                String previous = configStore.lastIdentifier;
                // The config store is reset only when a previously seen identifier differs from
                // the new one. The first identifier (previous null) never triggers a reset, while
                // a null new identifier after a non-null one does.
                String identifier = (String) target;
                boolean changed = previous != null && !previous.equals(identifier);
                configStore.lastIdentifier = identifier;
                if (changed) {
                    measurementHost.getConfigStore().reset();
                }
                return;
            }
            case 17: {
                ScreenReporter screenReporter = (ScreenReporter) target;
                MeasurementService service = screenReporter.service;
                MeasurementHost measurementHost = (MeasurementHost) screenReporter.host;
                // Without a connected service the screen update is dropped with an error log.
                if (service == null) {
                    Logger logger = measurementHost.logger;
                    MeasurementHost.checkInitialized(logger);
                    logger.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenData screenData = (ScreenData) payload;
                        // Null screen data clears the current screen, sending nulls and id 0.
                        if (screenData == null) {
                            service.setCurrentScreen(null, null, 0L, measurementHost.context.getPackageName());
                        } else {
                            long screenId = screenData.screenId;
                            service.setCurrentScreen(screenData.screenName, screenData.screenClass, screenId, measurementHost.context.getPackageName());
                        }
                        // Called only after the service call returns without a `RemoteException`.
                        screenReporter.onScreenSent();
                    } catch (RemoteException e) {
                        Logger logger = ((MeasurementHost) screenReporter.host).logger;
                        MeasurementHost.checkInitialized(logger);
                        logger.error.logValue(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 18:
                ((ServiceCallback) target).reporter.onServiceDisconnected((ComponentName) payload);
                return;
            case 19: {
                ScreenReporter screenReporter = ((ServiceCallback) target).reporter;
                // The service reference is dropped first, so no calls use it while a reconnect or
                // failure handling is pending.
                screenReporter.service = null;
                // Error code 7777 schedules a retry as a TypedRunnable of type 16 after the
                // reconnect delay, on a single-thread scheduled pool created on first use. Any
                // other code goes to `onConnectionFailure()`.
                if (((ConnectionResult) payload).e == 7777) {
                    if (screenReporter.retryExecutor == null) {
                        screenReporter.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    screenReporter.retryExecutor.schedule(new TypedRunnable(16, this),
                            MeasurementFlags.SERVICE_RECONNECT_DELAY.get(null).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    screenReporter.onConnectionFailure();
                }
                return;
            }
            case 20: {
                EventBatcher eventBatcher = (EventBatcher) payload;
                eventBatcher.checkReady();
                eventBatcher.getScheduler().checkWorkerThread();
                // The pending list is created on first use. The runnable is added before
                // `flush()`, so this flush includes it.
                if (eventBatcher.pendingTasks == null) {
                    eventBatcher.pendingTasks = new ArrayList<>();
                }
                eventBatcher.pendingTasks.add((Runnable) target);
                eventBatcher.flush();
                return;
            }
            case 21: {
                JobCallback jobCallback = (JobCallback) payload;
                // Logs the finish, then tells the job service that the job with these parameters
                // is finished.
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobFinishListener) jobCallback.service).onJobFinished((JobParameters) target);
                return;
            }
            case 22: {
                ReferenceQueue referenceQueue = (ReferenceQueue) payload;
                // Waits on the reference queue until the target set is empty, and the set is
                // checked only after each reference arrives. References not found in their
                // registry are skipped, and interrupts are ignored.
                while (!((Set) target).isEmpty()) {
                    try {
                        CleanupRef cleanupRef = (CleanupRef) referenceQueue.remove();
                        if (!cleanupRef.registry.remove(cleanupRef)) {
                            continue;
                        }
                        // The reference is cleared only after it was removed from the registry.
                        cleanupRef.clear();
                        cleanupRef.resource.getClass();
                    } catch (InterruptedException e) {
                        // keep waiting while references remain registered
                    }
                }
                return;
            }
            case 23: {
                Callable callable = (Callable) payload;
                TaskCompleter taskCompleter = (TaskCompleter) target;
                Object result;
                try {
                    // An `MlKitException` from the callable is passed on unchanged, and any other
                    // `Exception` is wrapped in one. Errors are not caught here.
                    result = callable.call();
                } catch (MlKitException e) {
                    taskCompleter.setException(e);
                    return;
                } catch (Exception e) {
                    taskCompleter.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                taskCompleter.setResult(result);
                return;
            }
            case 24: {
                DetectorState detectorState = (DetectorState) payload;
                TaskCompleter taskCompleter = (TaskCompleter) target;
                // Each call releases one reference, and the count must not go below zero.
                int remaining = detectorState.refCount.decrementAndGet();
                Preconditions.checkState(remaining >= 0);
                // The last release closes the detector under its lock, sets the static closed flag
                // and sends a close event, then marks the detector inactive.
                if (remaining == 0) {
                    synchronized (detectorState) {
                        detectorState.detector.close();
                        DetectorState.closed = true;
                        StatsBuilder eventBuilder = new StatsBuilder();
                        ModelType modelType = detectorState.thick ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                        BarcodeMetrics barcodeMetrics = detectorState.metrics;
                        eventBuilder.primary = modelType;
                        DetailsBuilder detailsBuilder = new DetailsBuilder(18, false);
                        detailsBuilder.options = OptionsConverter.convert(detectorState.options);
                        eventBuilder.secondary = new CloseDetails(detailsBuilder);
                        BarcodeEvent barcodeEvent = new BarcodeEvent(eventBuilder, 0);
                        BarcodeEventType closeEvent = BarcodeEventType.ON_DEVICE_BARCODE_CLOSE;
                        String tag = barcodeMetrics.loggingTag();
                        BackgroundExecutor.INSTANCE.execute(new EnvelopeTask(barcodeMetrics, barcodeEvent, closeEvent, tag, 5, false));
                    }
                    detectorState.active.set(false);
                }
                // Both caches are cleared on every release, not only the last, before the
                // completer gets a null result.
                MeasurementCache.entries.clear();
                ParamCacheHolder.entries.clear();
                taskCompleter.setResult(null);
                return;
            }
            case 25: {
                CampaignStateUpdater campaignStateUpdater = (CampaignStateUpdater) payload;
                // Only one thread may run at a time: `getAndSet` must find no active thread, or
                // the state check fails.
                Preconditions.checkState((Thread) ((AtomicReference) campaignStateUpdater.activeThread).getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                } catch (Throwable e) {
                    // On failure the active thread is still cleared and the updater drained, and
                    // any throwable from that cleanup is attached as suppressed before rethrowing.
                    try {
                        ((AtomicReference) campaignStateUpdater.activeThread).set(null);
                        campaignStateUpdater.drain();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                ((AtomicReference) campaignStateUpdater.activeThread).set(null);
                campaignStateUpdater.drain();
                return;
            }
            case 26: {
                WorkTracker workTracker = (WorkTracker) target;
                try {
                    ((Runnable) payload).run();
                } finally {
                    // `onDone()` runs even when the runnable throws, so the tracker always learns
                    // the work ended.
                    workTracker.onDone();
                }
                return;
            }
            case 27: {
                Task task = (Task) payload;
                // A cancelled task cancels the result without calling the continuation.
                boolean canceled = task.isCanceled();
                TaskSupport taskSupport = (TaskSupport) target;
                if (canceled) {
                    taskSupport.result.cancel();
                } else {
                    Object result;
                    try {
                        result = taskSupport.continuation.then(task);
                    } catch (TaskFailure failure) {
                        // A TaskFailure is unwrapped when its cause is an `Exception`; otherwise
                        // the TaskFailure itself becomes the failure.
                        if (failure.getCause() instanceof Exception) {
                            Exception cause = (Exception) failure.getCause();
                            taskSupport.result.fail(cause);
                            return;
                        }
                        taskSupport.result.fail(failure);
                        return;
                    } catch (Exception e) {
                        taskSupport.result.fail(e);
                        return;
                    }
                    taskSupport.result.complete(result);
                }
                return;
            }
            case 28: {
                TaskSupport taskSupport = (TaskSupport) target;
                Task nextTask;
                try {
                    // The continuation returns a new Task, which is chained instead of used as the
                    // result, and its exceptions are unwrapped the same way as in case 27.
                    nextTask = (Task) taskSupport.continuation.then((Task) payload);
                } catch (TaskFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        Exception cause = (Exception) failure.getCause();
                        taskSupport.result.fail(cause);
                        return;
                    }
                    taskSupport.result.fail(failure);
                    return;
                } catch (Exception e) {
                    taskSupport.result.fail(e);
                    return;
                }
                // A null task fails the chain with a `NullPointerException`. Otherwise
                // `taskSupport` is passed to the new task's `e`, `c` and `a` methods with the
                // immediate executor.
                if (nextTask == null) {
                    taskSupport.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    TaskExecutor executor = TaskExecutors.IMMEDIATE;
                    nextTask.e(executor, taskSupport);
                    nextTask.c(executor, taskSupport);
                    nextTask.a(executor, taskSupport);
                }
                return;
            }
            default: {
                TaskListenerHolder taskListenerHolder = (TaskListenerHolder) target;
                // The listener is read and called under the holder's lock; a null listener means
                // nothing is delivered.
                synchronized (taskListenerHolder.lock) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) taskListenerHolder.listener;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) payload);
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only type 1 has its own text; every other type uses the default `Object` text.
        switch (type) {
            case 1: {
                Runnable running = (Runnable) payload;
                String description;
                // While a runnable is running it is shown. Otherwise the executor state is named:
                // 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any other value "null".
                if (running != null) {
                    description = "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) target).state;
                    description = builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING"
                            : "IDLE").append("}").toString();
                }
                return description;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes target before payload, the reverse order of the first constructor.
     */
    public TaskRunner(int type, Object target, Object payload, boolean targetFirst) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Type 0: summarises the pending barcode statistics of `barcodeMetrics`.
     */
    public TaskRunner(BarcodeMetrics barcodeMetrics, androidx.drawerlayout.widget.a_2 options) {
        this.type = 0;
        this.payload = barcodeMetrics;
        this.target = options;
    }

    /**
     * Type 14: sets the event interceptor on the service's consent manager; a null service is
     * rejected.
     */
    public TaskRunner(AppMeasurementDynamiteService service, MultiHolder interceptor) {
        this.type = 14;
        this.payload = interceptor;
        Objects.requireNonNull(service);
        this.target = service;
    }

    /**
     * Type 20: queues the runnable on the batcher and flushes; a null `jobCallback` is rejected.
     */
    public TaskRunner(JobCallback jobCallback, EventBatcher eventBatcher, Runnable runnable) {
        this.type = 20;
        this.payload = eventBatcher;
        this.target = runnable;
        Objects.requireNonNull(jobCallback);
    }

    /**
     * Type 7: runs the event task, then handles the session timer timeout.
     */
    public TaskRunner(SessionTimer sessionTimer, EventTask eventTask) {
        this.type = 7;
        this.payload = eventTask;
        Objects.requireNonNull(sessionTimer);
        this.target = sessionTimer;
    }

    /**
     * Type 8: the referrer service is the payload and the state is the target.
     */
    public TaskRunner(InstallReferrerState installReferrerState, com.google.android.gms.internal.measurement.P2_2 referrerService, InstallReferrerState owner) {
        this.type = 8;
        this.payload = referrerService;
        this.target = installReferrerState;
    }

    /**
     * Type 9: running this calls `initialize()`, so it must run on the host's worker thread.
     */
    public TaskRunner(MeasurementHost host, ConfigPayload configPayload) {
        this.type = 9;
        this.payload = configPayload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Type 10: applies or removes a property through the handler's batcher.
     */
    public TaskRunner(EventHandler eventHandler, zzah property) {
        this.type = 10;
        this.payload = property;
        Objects.requireNonNull(eventHandler);
        this.target = eventHandler;
    }

    /**
     * Type 11: delivers the session id to the callback.
     */
    public TaskRunner(ConsentManager consentManager, com.google.android.gms.internal.measurement.Z2_2 callback) {
        this.type = 11;
        this.payload = callback;
        Objects.requireNonNull(consentManager);
        this.target = consentManager;
    }

    /**
     * Type 12: forwards the measurement-enabled flag to the consent manager.
     */
    public TaskRunner(ConsentManager consentManager, Boolean enabled) {
        this.type = 12;
        this.payload = enabled;
        Objects.requireNonNull(consentManager);
        this.target = consentManager;
    }

    /**
     * Type 13: stores DMA consent when its source takes precedence.
     */
    public TaskRunner(ConsentManager consentManager, DmaConsentSettings dmaConsentSettings) {
        this.type = 13;
        this.payload = dmaConsentSettings;
        Objects.requireNonNull(consentManager);
        this.target = consentManager;
    }

    /**
     * Type 19: handles a failed service connection.
     */
    public TaskRunner(ServiceCallback serviceCallback, ConnectionResult connectionResult) {
        this.type = 19;
        this.payload = connectionResult;
        Objects.requireNonNull(serviceCallback);
        this.target = serviceCallback;
    }

    /**
     * Type 17: sends the current screen, where null screen data clears it.
     */
    public TaskRunner(ScreenReporter screenReporter, ScreenData screenData) {
        this.type = 17;
        this.payload = screenData;
        Objects.requireNonNull(screenReporter);
        this.target = screenReporter;
    }

    /**
     * Type 27: the continuation produces the result value directly.
     */
    public TaskRunner(TaskSupport taskSupport, Task task) {
        this.type = 27;
        this.payload = task;
        Objects.requireNonNull(taskSupport);
        this.target = taskSupport;
    }

    /**
     * Type 28: the byte parameter only selects this overload, whose continuation returns a Task
     * that is then chained.
     */
    public TaskRunner(TaskSupport taskSupport, Task task, byte marker) {
        this.type = 28;
        this.payload = task;
        Objects.requireNonNull(taskSupport);
        this.target = taskSupport;
    }

    /**
     * Type 29, which is handled by the default branch of `run()`, delivers the task to the
     * listener.
     */
    public TaskRunner(TaskListenerHolder taskListenerHolder, Task task) {
        this.type = 29;
        this.payload = task;
        Objects.requireNonNull(taskListenerHolder);
        this.target = taskListenerHolder;
    }

    /**
     * Type 1: `payload` starts null, so `toString()` shows the executor state until a runnable is
     * running.
     */
    public TaskRunner(SequentialExecutor executor) {
        this.type = 1;
        this.target = executor;
    }
}
