/*
 * A single class plays many unrelated roles. Each constructor sets kind and fills the four untyped
 * slots first to fourth, and each method casts those slots back to the types its role expects. The
 * roles are: a multi-dimension animation spec; a lookup-completion callback that starts a socket
 * connect; pointer-event interop dispatch; a view manager resolver with lazy and eager caches; an
 * SQLite-backed in-app repository; a provider that builds components; a Bundle persisted as JSON
 * in shared preferences; a keyed view model store; an autofill holder; and a depth-first
 * dependency sort. Callers must only call methods that match the constructor they used, because a
 * mismatched slot type fails with ClassCastException at the cast.
 */
package app.inapp

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager

import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.util.Pools
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2

import app.animation.AnimationVector
import app.animation.Animations
import app.animation.FiniteAnimationSpec
import app.animation.FloatAnimationSpec
import app.animation.SpecAnimations
import app.async.AsyncServer
import app.async.ConnectFuture
import app.async.ConnectTask
import app.async.future.CompletionCallback
import app.async.future.ResultFuture
import app.autofill.Autofill
import app.autofill.AutofillTree
import checks.Preconditions
import app.collection.NodeMap
import app.completion.OnCompleteHandler
import sdk.SdkInstance
import app.core.exceptions.RequestException
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.coroutines.JobKey
import app.device.DevicePreferences
import app.provider.Factory
import app.di.InstanceProvider
import checks.Errors
import app.events.EventForwarder
import firebasecore.FirebaseAppRef as AppHandle
import app.inapp.contract.Projections
import app.inapp.data.DataAccessor
import app.inapp.dispatch.ConnectHandle
import app.inapp.dispatch.Flags
import app.inapp.dispatch.MeasurementHost
import app.inapp.dispatch.PreferencesStore
import app.inapp.model.CampaignEntity
import model.GlobalState
import app.inapp.repository.DataPointLogMessage
import app.inapp.repository.EntityMarshaller
import app.inapp.repository.RepoLogMessage
import app.inapp.repository.StatusLogMessage
import app.records.DataPoint as TestDataPoint
import app.inapp.util.InAppUtils
import app.lambdas.ForwardingCallback
import app.layout.LayoutCoordinates
import logging.Logger as LogPrinter
import repository.BaseRequest
import app.pointer.DispatchState
import app.pointer.InteropFilter
import app.pointer.MotionEventDispatcher
import app.core.PointerEvent
import app.pointer.TouchForwarder
import com.facebook.react.ViewManagerOnDemandReactPackage as LazyViewManagerPackage
import com.facebook.react.ReactPackage as ViewManagerPackage
import app.sessions.ServiceBinder
import app.sessions.SessionsComponent
import app.sessions.settings.SessionSettings
import db.DatabaseHelper
import app.storage.DbLogMessage
import app.storage.query.QueryParams
import app.sync.Lock
import app.transport.di.TransportFactory
import app.transport.persistence.EventDatabase as EventStore
import app.transport.scheduling.WorkInitializer
import app.transport.scheduling.WorkScheduler
import app.transport.sync.SyncGuard
import app.util.ClassMapping
import app.util2.AutofillIdLookup
import app.channelutil.ChannelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableExtras

import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ViewManagerResolver
import com.google.android.gms.internal.measurement.V1_2

import datastore.MessageConsumer

import io.sentry.e2_2

import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Provider

import kotlin.coroutines.CoroutineContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import threads.NamedThreadFactory

/**
 * Which interface methods are meaningful depends on the constructor used. There is no runtime
 * check of kind except in get(), so the slot casts are the only guard.
 */
class InAppRepository : FiniteAnimationSpec, CompletionCallback, ViewManagerResolver, Factory, Autofill, TransportFactory {

    /** Selects which of the roles below this instance serves. */
    @JvmField
    var kind: Int = 0

    /**
     * Holds the Animations for the animation role, the Context for the repository, the preference
     * key for the bundle role, the package list for the view manager role and the view model store
     * for kind 11. Pointer dispatch reads it as layout coordinates and throws while it is null.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the DataAccessor for the repository, the result future for the connect role, the
     * DispatchState for pointer dispatch, the default Bundle for kind 10 and the factory for kind
     * 11. The animation role fills it lazily with the reused value vector.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the SdkInstance for the repository and the remote address for the connect role. It is
     * the name-keyed lazy cache for view managers and the loaded-bundle cache for kind 10, which
     * stays null until the first load or save. The animation role fills it lazily with the
     * velocity vector.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the EntityMarshaller for the repository, the AsyncServer for the connect role, the
     * PreferencesStore for kind 10, the Lock for kind 11 and the InteropFilter for pointer
     * dispatch. It is the eager view manager map, which stays null until built, and the
     * end-velocity vector for animations.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Used by get(); kind is passed in, so one constructor serves both factory branches. The
     * providers are only resolved when get() is called, not here.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>, fourthProvider: Provider<*>, kind: Int) {
        this.kind = kind
        first = firstProvider
        second = secondProvider
        third = thirdProvider
        fourth = fourthProvider
    }

    /**
     * Called when the address lookup for the connect role finishes. On failure, the exception goes
     * to both the ConnectHandle and the result future, and nothing is connected. On success, a new
     * connect is posted to the server and its outcome is chained into the original future.
     */
    override fun onCompleted(exception: Exception?, result: Any?) {
        val address = result as InetAddress?
        val future = second as ResultFuture
        val callback = first as ConnectHandle
        // Returning here means the server slot is never read on the failure path, so both
        // listeners see the same exception exactly once.
        if (exception != null) {
            callback.onConnectCompleted(exception, null)
            future.setComplete(exception, null)
            return
        }
        val resolvedAddress = InetSocketAddress(address, (third as InetSocketAddress).port)
        val server = fourth as AsyncServer
        val connectFuture: ResultFuture = ConnectFuture()
        // The connect is handed to the server with post instead of being run inside this callback.
        // The 0 is passed through to ConnectTask unchanged.
        server.post(ConnectTask(server, connectFuture, callback, resolvedAddress, 0))
        // The connect future forwards its result into the caller's future, and setParent ties the
        // caller's future to the connect future.
        connectFuture.setCallback(ForwardingCallback(9, future))
        future.setParent(connectFuture)
    }

    /**
     * The whole vector animates for as long as its slowest dimension. For example, per-dimension
     * durations of 300 ms and 500 ms give 500 ms. A zero-size vector gives 0.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        val size = initialValue.size()
        var maxDuration = 0L
        for (index in 0 until size) {
            maxDuration = Math.max(
                maxDuration,
                (first as Animations).get(index).getDurationNanos(initialValue.get(index), targetValue.get(index), initialVelocity.get(index))
            )
        }
        return maxDuration
    }

    /**
     * Builds the request from the repository's Context and SdkInstance. Failures surface to the
     * caller as RequestException or JSONException instead of being logged.
     */
    @Throws(RequestException::class, JSONException::class)
    fun getBaseRequest(): BaseRequest {
        return InAppUtils.buildBaseRequest(first as Context, third as SdkInstance)
    }

    /**
     * Empties both test tables in order. Any failure is logged at level 1 and swallowed, so if the
     * first clear throws, the second table is left untouched.
     */
    fun clearTestTables() {
        val dataAccessor = second as DataAccessor
        val sdkInstance = third as SdkInstance
        try {
            Logger.log(sdkInstance.logger, 0, null, null, RepoLogMessage(this, 8), 7)
            val dbAdapter = dataAccessor.dbAdapter
            dbAdapter.clearTable("TEST_INAPP_DATAPOINTS")
            dbAdapter.clearTable("TEST_INAPP_BATCH_DATA")
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 9), 4)
        }
    }

    /**
     * Deletes the row whose _id equals the data point's id, passed as a bound string argument. It
     * returns the number of deleted rows, or -1 when the database call throws, so callers can tell
     * a failure apart from a missing row, which gives 0.
     */
    fun deleteTestDataPoint(dataPoint: TestDataPoint): Int {
        Logger.log((third as SdkInstance).logger, 0, null, null, DataPointLogMessage(this, dataPoint, 1), 7)
        val dbAdapter = (second as DataAccessor).dbAdapter
        val whereArgs = arrayOf(dataPoint.id.toString())
        val holder = dbAdapter.databaseHolder
        return try {
            (holder.d as DatabaseHelper).writableDatabase.delete("TEST_INAPP_DATAPOINTS", "_id = ?", whereArgs)
        } catch (t: Throwable) {
            LogPrinter.print(1, t, null, DbLogMessage(holder, 1), 4)
            -1
        }
    }

    /** Depth-first visit that appends [node] after all of its dependencies. */
    fun dfs(node: Any?, result: ArrayList<Any?>, tmpMarked: HashSet<Any?>) {
        // A node that is already in result has been fully emitted, so a dependency shared by
        // several parents is appended only once.
        if (result.contains(node)) {
            return
        }
        // A node still in tmpMarked lies on the current recursion path, so reaching it again means
        // a cycle. For example, with A→B→A, visiting B leads back to the marked A and throws.
        if (tmpMarked.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        tmpMarked.add(node)
        // Edges come from the NodeMap in second; a null entry means the node has no dependencies
        // and is appended right away.
        val edges = (second as NodeMap).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                dfs(edges[index], result, tmpMarked)
            }
        }
        // Unmarking after the children are visited keeps diamonds legal. For A→B, A→C, B→D and
        // C→D, D is emitted once and result becomes [D, B, C, A].
        tmpMarked.remove(node)
        result.add(node)
    }

    /**
     * Each call builds a fresh object and asks every provider for its value again. Kind 9 yields a
     * SessionsComponent, and every other kind yields a WorkInitializer built from the four
     * providers in slot order.
     */
    override fun get(): Any {
        when (kind) {
            9 -> {
                val app = (first as androidx.drawerlayout.widget.a_2).d as AppHandle
                val settings = (second as InstanceProvider).get() as SessionSettings
                val backgroundContext = (third as androidx.drawerlayout.widget.a_2).d as CoroutineContext
                val binder = (fourth as InstanceProvider).get() as ServiceBinder
                return SessionsComponent(app, settings, backgroundContext, binder)
            }
            else -> {
                val executor = (first as Provider<*>).get() as Executor
                val eventStore = (second as Provider<*>).get() as EventStore
                val scheduler = (third as Provider<*>).get() as WorkScheduler
                val guard = (fourth as Provider<*>).get() as SyncGuard
                return WorkInitializer(executor, eventStore, scheduler, guard)
            }
        }
    }

    /**
     * The lazy cache is consulted first. On a miss, the lazy packages are asked in list order, and
     * the first non-null manager wins and is cached. A name no lazy package knows is not cached,
     * so it is re-queried on every call before the lookup falls back to the eager map. The method
     * returns null when neither source knows the name.
     */
    @Synchronized
    override fun getViewManager(viewManagerName: String): ViewManager<*, *>? {
        val cache = third as HashMap<String, ViewManager<*, *>>
        var manager: ViewManager<*, *>? = null
        if (!cache.containsKey(viewManagerName)) {
            for (reactPackage in first as ArrayList<ViewManagerPackage>) {
                if (reactPackage is LazyViewManagerPackage) {
                    manager = reactPackage.createViewManager(second as com.facebook.react.runtime.a_2, viewManagerName)
                    if (manager != null) {
                        cache[viewManagerName] = manager
                        break
                    }
                }
            }
        } else {
            manager = cache[viewManagerName]
        }
        if (manager != null) {
            return manager
        }
        return getViewManagersMap()[viewManagerName]
    }

    /**
     * Merges the names from the lazy packages with the keys of the eager map. The HashSet drops
     * names that both sources report.
     */
    @Synchronized
    override fun getViewManagerNames(): Collection<String> {
        val names = HashSet<String>()
        names.addAll(getLazyViewManagerNames())
        names.addAll(getViewManagersMap().keys)
        return names
    }

    /**
     * The velocity vector is created once from initialVelocity and then overwritten on every call.
     * Every call returns the same instance, so a caller holding an earlier result sees it change.
     * The loop length comes from this cached vector, so the dimension count is fixed by the first
     * call.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (third == null) {
            third = initialVelocity.newVector()
        }
        val velocityVector = third as AnimationVector
        val size = velocityVector.size()
        for (index in 0 until size) {
            velocityVector.set(
                (first as Animations).get(index).getVelocityFromNanos(playTimeNanos, initialValue.get(index), targetValue.get(index), initialVelocity.get(index)),
                index
            )
        }
        return velocityVector
    }

    /**
     * Follows the same lazy, reused-vector pattern as the velocity method but keeps its own vector
     * in fourth, so end-velocity results never alias the per-frame velocity.
     */
    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (fourth == null) {
            fourth = initialVelocity.newVector()
        }
        val endVelocityVector = fourth as AnimationVector
        val size = endVelocityVector.size()
        for (index in 0 until size) {
            endVelocityVector.set(
                (first as Animations).get(index).getEndVelocity(initialValue.get(index), targetValue.get(index), initialVelocity.get(index)),
                index
            )
        }
        return endVelocityVector
    }

    /**
     * If any change in the event has already been consumed, the gesture is cancelled instead of
     * dispatched. Otherwise the event is dispatched at the view's root offset, and only while the
     * state is Dispatching are changes optionally consumed and the pass-through flag updated.
     */
    fun dispatchToView(event: PointerEvent, consume: Boolean) {
        val changes = event.changes
        for (index in 0 until changes.size) {
            if (changes[index].isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        val coordinates = first as LayoutCoordinates?
            ?: throw IllegalStateException("layoutCoordinates not set")
        val filter = fourth as InteropFilter
        // localToRoot(0L) gives the root-space position of this layout's origin, and the
        // dispatcher uses it to offset the event.
        MotionEventDispatcher.dispatch(event, coordinates.localToRoot(0L), EventForwarder(2, this, filter), false)
        // Checked after the dispatch call, so it reflects whatever state the dispatch left in
        // second.
        if (second === DispatchState.Dispatching) {
            if (consume) {
                for (index in 0 until changes.size) {
                    changes[index].consume()
                }
            }
            val flags = event.dispatchFlags
            if (flags != null) {
                // Events pass through to the rest of the hierarchy unless the filter has
                // disallowed intercepting, so a child's disallow request turns pass-through off.
                flags.passThrough = !filter.disallowIntercept
            }
        }
    }

    /**
     * The value vector in second is created on the first call from initialValue and then refilled
     * in place. Every call returns that same instance, with one entry per dimension from the
     * matching animation.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (second == null) {
            second = initialValue.newVector()
        }
        val valueVector = second as AnimationVector
        val size = valueVector.size()
        for (index in 0 until size) {
            valueVector.set(
                (first as Animations).get(index).getValueFromNanos(playTimeNanos, initialValue.get(index), targetValue.get(index), initialVelocity.get(index)),
                index
            )
        }
        return valueVector
    }

    /**
     * Reads the test batch rows through the marshaller, with the DataAccessor and SdkInstance from
     * the repository constructor. A row that fails to convert is logged and skipped, so one bad
     * row does not drop the batch. A failed query, a null cursor or an empty cursor yields an
     * empty list.
     */
    fun getTestBatchData(): List<Any?> {
        val sdkInstance = third as SdkInstance
        var cursor: Cursor? = null
        try {
            Logger.log(sdkInstance.logger, 0, null, null, RepoLogMessage(this, 15), 7)
            cursor = (second as DataAccessor).dbAdapter.query(
                "TEST_INAPP_BATCH_DATA",
                QueryParams(Projections.TEST_BATCH_DATA, null, null, 100, 28)
            )
            // Handles both a null cursor and a cursor with no rows before the list is sized from
            // the count.
            if (cursor == null || cursor.count == 0) {
                cursor?.close()
                return emptyList()
            }
            val list = ArrayList<Any?>(cursor.count)
            if (cursor.moveToFirst()) {
                do {
                    try {
                        list.add((fourth as EntityMarshaller).batchDataFromCursor(cursor))
                    } catch (t: Throwable) {
                        Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 16), 4)
                    }
                } while (cursor.moveToNext())
            }
            return list
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 17), 4)
            return emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Built once from the non-lazy packages and then served from fourth. If two packages expose a
     * manager with the same name, the later package's manager replaces the earlier one in the map.
     */
    @Synchronized
    fun getViewManagersMap(): Map<String, ViewManager<*, *>> {
        val cached = fourth as HashMap<String, ViewManager<*, *>>?
        if (cached != null) {
            return cached
        }
        val map = HashMap<String, ViewManager<*, *>>()
        for (reactPackage in first as ArrayList<ViewManagerPackage>) {
            if (reactPackage is LazyViewManagerPackage) {
                continue
            }
            for (manager in reactPackage.createViewManagers(second as com.facebook.react.runtime.a_2) as List<ViewManager<*, *>>) {
                map[manager.name] = manager
            }
        }
        fourth = map
        return map
    }

    /**
     * Missing preferences fall back to a global delay of 900 and a last-shown time of 0. The
     * current time is taken at the moment of the call.
     */
    fun getGlobalState(): GlobalState {
        val preferences = (second as DataAccessor).preferences
        val lastShowTime = preferences.getLong("MOE_LAST_IN_APP_SHOWN_TIME", 0L)
        return GlobalState(preferences.getLong("in_app_global_delay", 900L), lastShowTime, InAppUtils.currentTime())
    }

    /**
     * Collects names only from lazy packages; a package that returns null names contributes
     * nothing.
     */
    @Synchronized
    fun getLazyViewManagerNames(): HashSet<String> {
        val names = HashSet<String>()
        for (reactPackage in first as ArrayList<ViewManagerPackage>) {
            if (reactPackage is LazyViewManagerPackage) {
                val viewManagerNames = reactPackage.getViewManagerNames(second as com.facebook.react.runtime.a_2)
                if (viewManagerNames != null) {
                    names.addAll(viewManagerNames)
                }
            }
        }
        return names
    }

    /**
     * Stats rows are converted one by one, and a failing row is logged and skipped. A null cursor
     * or one where moveToFirst fails gives an empty list, as does any failure of the query itself.
     */
    fun getStats(): List<Any?> {
        val sdkInstance = third as SdkInstance
        var cursor: Cursor? = null
        try {
            cursor = (second as DataAccessor).dbAdapter.query(
                "INAPP_STATS",
                QueryParams(Projections.STATS, null, null, 30, 28)
            )
            if (cursor == null || !cursor.moveToFirst() || cursor.count == 0) {
                return emptyList()
            }
            val list = ArrayList<Any?>(cursor.count)
            do {
                try {
                    list.add((fourth as EntityMarshaller).statsFromCursor(cursor))
                } catch (t: Throwable) {
                    Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 23), 4)
                }
            } while (cursor.moveToNext())
            return list
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 24), 4)
            return emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Builds a map keyed by campaignId. If two rows share a campaignId, the row read later
     * replaces the earlier one. Rows that fail to convert are logged and left out, and a null or
     * empty cursor gives an empty map.
     */
    fun getCampaigns(): Map<String, CampaignEntity> {
        val sdkInstance = third as SdkInstance
        var cursor: Cursor? = null
        try {
            val map = HashMap<String, CampaignEntity>()
            cursor = (second as DataAccessor).dbAdapter.query(
                "INAPP_V3",
                QueryParams(Projections.CAMPAIGNS, null, null, 0, 60)
            )
            if (cursor == null || !cursor.moveToFirst()) {
                return emptyMap()
            }
            do {
                try {
                    val campaign = (fourth as EntityMarshaller).campaignFromCursor(cursor)
                    map[campaign.campaignId] = campaign
                } catch (t: Throwable) {
                    Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 25), 4)
                }
            } while (cursor.moveToNext())
            return map
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 26), 4)
            return emptyMap()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Rows are returned in ascending gtime order. A fresh cursor sits before the first row, so
     * moveToNext in the loop header reads all of them. This loop has no per-row catch, so one row
     * that fails to convert aborts the read and the method returns an empty list.
     */
    fun getTestDataPoints(): List<Any?> {
        val sdkInstance = third as SdkInstance
        var cursor: Cursor? = null
        try {
            Logger.log(sdkInstance.logger, 0, null, null, RepoLogMessage(this, 27), 7)
            cursor = (second as DataAccessor).dbAdapter.query(
                "TEST_INAPP_DATAPOINTS",
                QueryParams(Projections.TEST_DATAPOINTS, null, "gtime ASC", 100, 12)
            )
            if (cursor == null || cursor.count == 0) {
                Logger.log(sdkInstance.logger, 0, null, null, RepoLogMessage(this, 28), 7)
                cursor?.close()
                return emptyList()
            }
            val list = ArrayList<Any?>()
            while (cursor.moveToNext()) {
                list.add((fourth as EntityMarshaller).dataPointFromCursor(cursor))
            }
            return list
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t, null, RepoLogMessage(this, 29), 4)
            return emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Runs under the Lock from fourth, so concurrent callers with the same key get one shared
     * instance. An instance that modelClass accepts is reused. Otherwise a new one is created with
     * the default extras plus the key, stored under key, and any instance it replaced is cleared.
     */
    fun getViewModel(modelClass: kotlin.jvm.internal.i_2, key: String): i0_2 {
        synchronized(fourth as Lock) {
            val store = first as n0_2
            val existing = store.a[key]
            if (modelClass.e(existing)) {
                val factory = second as k0_2
                if (factory is f0_2) {
                    val viewModel = existing!!
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        c0_2.a(viewModel, factory.e!!, lifecycle)
                    }
                }
                return existing as i0_2
            }
            val extras = MutableExtras(third as CreationExtras)
            extras.set(m0_2.b, key)
            val factory = second as k0_2
            // Tries the create overloads from newest to oldest. The JVM raises AbstractMethodError
            // when a factory lacks an overload, so factories that implement only the Java-class or
            // no-extras form still work.
            val viewModel: i0_2 = try {
                factory.create(modelClass, extras)
            } catch (error: AbstractMethodError) {
                try {
                    factory.create(ClassMapping.javaClassOf(modelClass), extras)
                } catch (nested: AbstractMethodError) {
                    factory.create(ClassMapping.javaClassOf(modelClass))
                }
            }
            // put returns the instance previously stored under key, which is cleared only after
            // the new one is in place.
            val previous = (first as n0_2).a.put(key, viewModel)
            previous?.`clear$lifecycle_viewmodel_release`()
            return viewModel
        }
    }

    /**
     * A cancellation is dispatched only if the state was Dispatching. The state always ends as
     * NotDispatching, even from Unknown, so the next gesture starts fresh.
     */
    fun cancelDispatch(event: PointerEvent) {
        if (second === DispatchState.Dispatching) {
            val coordinates = first as LayoutCoordinates?
                ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEventDispatcher.dispatch(event, coordinates.localToRoot(0L), TouchForwarder(fourth as InteropFilter, 1), true)
        }
        second = DispatchState.NotDispatching
    }

    /**
     * Marshalling runs outside the try, so its JSONException reaches the caller. A failure of the
     * database update itself is only logged, and the number of updated rows is not reported.
     */
    @Throws(JSONException::class)
    fun updateCampaign(campaign: CampaignEntity) {
        val dbAdapter = (second as DataAccessor).dbAdapter
        val values = (fourth as EntityMarshaller).campaignToContentValues(campaign)
        val whereArgs = arrayOf(campaign.id.toString())
        val holder = dbAdapter.databaseHolder
        try {
            (holder.d as DatabaseHelper).writableDatabase.update("INAPP_V3", values, "_id = ?", whereArgs)
        } catch (t: Throwable) {
            LogPrinter.print(1, t, null, DbLogMessage(holder, 5), 4)
        }
    }

    /**
     * Matches rows by campaign_id, not by _id, and sets status to IN_ACTIVE. The inner catch
     * handles errors from the update itself, and the outer catch logs anything thrown while
     * obtaining the adapter.
     */
    fun updateStatusToInactive(campaignId: String) {
        try {
            val dbAdapter = (second as DataAccessor).dbAdapter
            val values = ContentValues()
            values.put("status", "IN_ACTIVE")
            val whereArgs = arrayOf(campaignId)
            val holder = dbAdapter.databaseHolder
            try {
                (holder.d as DatabaseHelper).writableDatabase.update("INAPP_V3", values, "campaign_id = ? ", whereArgs)
            } catch (t: Throwable) {
                LogPrinter.print(1, t, null, DbLogMessage(holder, 5), 4)
            }
        } catch (t: Throwable) {
            Logger.log((third as SdkInstance).logger, 1, t, null, StatusLogMessage(this, 2), 4)
        }
    }

    /**
     * Restores the bundle persisted as JSON under the preference key, falling back to the default bundle.
     */
    fun getPersistedBundle(): Bundle {
        // The preference is parsed only while no bundle is cached. Later calls return copies of
        // the cached bundle without reading preferences again.
        if (third == null) {
            val store = fourth as PreferencesStore
            val preferences = store.getPreferences()
            val host = store.host as MeasurementHost
            val data = preferences.getString(first as String, null)
            if (data != null) {
                try {
                    val bundle = Bundle()
                    // The stored form is an array of objects with n for the name, t for the type
                    // and v for the value as a string. For example,
                    // [{"n":"count","t":"l","v":"42"}] restores putLong("count", 42).
                    val array = JSONArray(data)
                    for (index in 0 until array.length()) {
                        // Errors are caught per entry, so a malformed entry or unparsable number
                        // drops only that value and the rest of the bundle still loads.
                        try {
                            val entry = array.getJSONObject(index)
                            val name = entry.getString("n")
                            val type = entry.getString("t")
                            when (type) {
                                "s" -> bundle.putString(name, entry.getString("v"))
                                "d" -> bundle.putDouble(name, entry.getString("v").toDouble())
                                "l" -> bundle.putLong(name, entry.getString("v").toLong())
                                "ia" -> {
                                    V1_2.a()
                                    // Array entries are restored only while the array flag is
                                    // enabled; with the flag off, they are skipped without a
                                    // warning.
                                    if (host.config.isEnabled(null, Flags.ARRAY_BUNDLE_VALUES)) {
                                        val values = JSONArray(entry.getString("v"))
                                        val length = values.length()
                                        val intArray = IntArray(length)
                                        for (position in 0 until length) {
                                            intArray[position] = values.optInt(position)
                                        }
                                        bundle.putIntArray(name, intArray)
                                    }
                                }
                                "la" -> {
                                    V1_2.a()
                                    if (host.config.isEnabled(null, Flags.ARRAY_BUNDLE_VALUES)) {
                                        val values = JSONArray(entry.getString("v"))
                                        val length = values.length()
                                        val longArray = LongArray(length)
                                        for (position in 0 until length) {
                                            longArray[position] = values.optLong(position)
                                        }
                                        bundle.putLongArray(name, longArray)
                                    }
                                }
                                else -> {
                                    val logger = host.logger
                                    MeasurementHost.checkInitialized(logger)
                                    logger.warning.log(type, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (e: JSONException) {
                            val logger = host.logger
                            MeasurementHost.checkInitialized(logger)
                            logger.warning.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val logger = host.logger
                            MeasurementHost.checkInitialized(logger)
                            logger.warning.log("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    // Cached only when the outer array parses. If the stored string is not a JSON
                    // array, the outer catch leaves third null and the default bundle is used.
                    third = bundle
                } catch (e: JSONException) {
                    val logger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warning.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            if (third == null) {
                // Falls back to the default bundle set by the constructor, which is empty, so a
                // missing or unreadable preference gives an empty result.
                third = second as Bundle
            }
        }
        val persisted = third as Bundle
        Preconditions.checkNotNull(persisted)
        // Returns a new Bundle built from the cached one, so keys the caller adds or removes do
        // not change the cache.
        return Bundle(persisted)
    }

    /**
     * Persists the given bundle as JSON under the preference key, replacing any earlier value.
     */
    fun saveBundle(bundle: Bundle?) {
        // A null argument is treated as an empty bundle, which removes the stored key.
        val copy = if (bundle == null) Bundle() else Bundle(bundle)
        val store = fourth as PreferencesStore
        val preferences = store.getPreferences()
        val host = store.host as MeasurementHost
        val editor = preferences.edit()
        val size = copy.size()
        val key = first as String
        // An empty bundle removes the key instead of writing an empty JSON array.
        if (size == 0) {
            editor.remove(key)
        } else {
            val array = JSONArray()
            for (name in copy.keySet()) {
                val value = copy.get(name)
                if (value != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", name)
                        V1_2.a()
                        // The flag is read for each entry. With it enabled, int and long arrays
                        // are also written. Arrays.toString produces text like [1, 2, 3], which
                        // the loader parses back with JSONArray.
                        val arraysEnabled = host.config.isEnabled(null, Flags.ARRAY_BUNDLE_VALUES)
                        val logger = host.logger
                        if (arraysEnabled) {
                            if (value is String) {
                                entry.put("v", value.toString())
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("v", value.toString())
                                entry.put("t", "l")
                            } else if (value is IntArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "ia")
                            } else if (value is LongArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "la")
                            } else if (value is Double) {
                                entry.put("v", value.toString())
                                entry.put("t", "d")
                            } else {
                                MeasurementHost.checkInitialized(logger)
                                logger.warning.log(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                continue
                            }
                        } else {
                            // Without the flag, only String, Long and Double are kept. A Double
                            // 1.5 becomes {"n":name,"v":"1.5","t":"d"}.
                            entry.put("v", value.toString())
                            if (value is String) {
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("t", "l")
                            } else if (value is Double) {
                                entry.put("t", "d")
                            } else {
                                MeasurementHost.checkInitialized(logger)
                                logger.warning.log(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                continue
                            }
                        }
                        array.put(entry)
                    } catch (e: JSONException) {
                        val logger = host.logger
                        MeasurementHost.checkInitialized(logger)
                        logger.warning.log(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            editor.putString(key, array.toString())
        }
        // apply commits the edit to memory and writes to disk asynchronously.
        editor.apply()
        // The cache becomes the full copy, including values dropped from the JSON. Reads in this
        // process can therefore include values that are gone after a reload.
        third = copy
    }

    /**
     * Sets up the preference-backed bundle role. The key must be non-empty. second holds the empty
     * default bundle, and third stays null until the first load or save.
     */
    constructor(store: PreferencesStore, key: String) {
        kind = 10
        fourth = store
        Preconditions.checkNotEmpty(key)
        first = key
        second = Bundle()
    }

    /**
     * Creates four named fixed pools: 2 threads for IO-bound work, threadCount threads each for
     * decoding and for background work, and 1 thread for lightweight background work.
     */
    constructor(threadCount: Int) {
        kind = 0
        first = Executors.newFixedThreadPool(2, NamedThreadFactory("FrescoIoBoundExecutor", 0))
        second = Executors.newFixedThreadPool(threadCount, NamedThreadFactory("FrescoDecodeExecutor", 0))
        third = Executors.newFixedThreadPool(threadCount, NamedThreadFactory("FrescoBackgroundExecutor", 0))
        fourth = Executors.newFixedThreadPool(1, NamedThreadFactory("FrescoLightWeightBackgroundExecutor", 0))
        Executors.newScheduledThreadPool(threadCount, NamedThreadFactory("FrescoBackgroundExecutor", 0))
    }

    /**
     * Stores the batch id, request time, device preferences and integrations in slot order for
     * kind 6.
     */
    constructor(batchId: String, requestTime: String, devicePreferences: DevicePreferences, integrations: ArrayList<*>) {
        kind = 6
        first = batchId
        second = requestTime
        third = devicePreferences
        fourth = integrations
    }

    /**
     * Creates a channel with capacity Int.MAX_VALUE, along with a forwarding callback. When the
     * scope's context has a Job, a completion handler is registered on it; without a Job, nothing
     * is registered.
     */
    constructor(scope: CoroutineScope, onComplete: OnCompleteHandler, consumeMessage: MessageConsumer) {
        kind = 7
        first = scope
        second = consumeMessage
        third = ChannelFactory.create(Int.MAX_VALUE, 6, null)
        fourth = ForwardingCallback(20)
        val job = scope.coroutineContext.get(JobKey.INSTANCE)
        job?.invokeOnCompletion(EventForwarder(15, onComplete, this))
    }

    /**
     * Each instance gets its own Lock, which serializes getViewModel for this store.
     */
    constructor(store: n0_2, factory: k0_2, defaultExtras: CreationExtras) {
        kind = 11
        first = store
        second = factory
        third = defaultExtras
        fourth = Lock()
    }

    /**
     * Kind 13 leaves every slot null. Any other kind gets a pool of 10, the NodeMap that dfs reads
     * edges from, a result list and a marking set. The marker parameter only selects this
     * overload.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        if (kind == 13) {
            return
        }
        first = Pools.SimplePool<Any>(10)
        second = NodeMap(0)
        third = ArrayList<Any?>()
        fourth = HashSet<Any?>()
    }

    /**
     * Fails with IllegalStateException when the platform has no AutofillManager, and throws again
     * when the view has no autofill id, so a constructed instance always holds both values.
     */
    constructor(view: AndroidComposeView, autofillTree: AutofillTree) {
        kind = 12
        first = view
        second = autofillTree
        val autofillManager = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        third = autofillManager
        e2_2.w(view)
        val holder = AutofillIdLookup.autofillIdOf(view)
        val autofillId = if (holder != null) holder.value as AutofillId? else null
        if (autofillId == null) {
            throw Errors.create("Required value was null.")
        }
        fourth = autofillId
    }

    /**
     * Dispatch state starts as Unknown, and the layout coordinates stay null, so dispatchToView
     * throws until they are assigned.
     */
    constructor(filter: InteropFilter) {
        kind = 4
        fourth = filter
        second = DispatchState.Unknown
    }

    /**
     * The marshaller is built from the same Context and SdkInstance that the repository queries
     * use.
     */
    constructor(context: Context, dataAccessor: DataAccessor, sdkInstance: SdkInstance) {
        kind = 8
        first = context
        second = dataAccessor
        third = sdkInstance
        fourth = EntityMarshaller(context, sdkInstance, 0)
    }

    /**
     * Places the server, callback, future and address in the slots that onCompleted reads.
     */
    constructor(server: AsyncServer, callback: ConnectHandle, future: ResultFuture, remoteAddress: InetSocketAddress) {
        kind = 3
        fourth = server
        first = callback
        second = future
        third = remoteAddress
    }

    /**
     * The lazy cache starts empty, and the eager map stays null until getViewManagersMap first
     * builds it.
     */
    constructor(packages: ArrayList<*>, context: com.facebook.react.runtime.a_2) {
        kind = 5
        third = HashMap<String, ViewManager<*, *>>()
        fourth = null
        first = packages
        second = context
    }

    /**
     * The value and velocity vectors are not created here; each is made on the first call that
     * needs it.
     */
    constructor(animations: Animations) {
        kind = 1
        first = animations
    }

    /**
     * Wraps the single spec in SpecAnimations and passes it on to the Animations constructor.
     */
    constructor(spec: FloatAnimationSpec) : this(SpecAnimations(0, spec))
}
