/*
 * Acts as a general holder whose four untyped slots are filled by one of several constructors, and
 * whose methods each cast those slots to the types they expect. The slots can hold job dispatch
 * with a set of running job names, a map of weak resource references, an image loader builder,
 * in-app campaign fetching and eligibility checks, a SystemIdInfo query and insert, a two-queue
 * bitmap pool, a lock-guarded page event update, a one-time initialization behind a mutex, or an
 * emoji trie built from metadata. No state is shared across uses except the four slots themselves.
 * A method only works on an instance built by the constructor that put its expected types in those
 * slots; otherwise its cast fails.
 */
package app.inapp4

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import androidx.appcompat.app.q_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import arraycollections.CompactMap
import arraycollections.LongKeyedArray
import bitmaps.BitmapEntry
import app.callbacks.LifecycleCallback
import app.callbacks.PageEventHolder
import campaigns.Campaign
import comparators.EntryComparator
import inapp2.ControllerLogMessage
import coreutils.CoreUtils
import datastore.InitializationBlock
import datastore.PersistentStore
import datastore.CacheState as StoreState
import logging.Logger
import emoji.EmojiGlyph
import emoji.EmojiTrie
import emojimeta.EmojiMetadataTable
import engine.CachedResource
import engine.Engine
import engine.ResourceKey
import engine.ResourceWeakReference
import evaluation.EvaluationStatus
import executors.TaskExecutor
import helpers.Checks
import helpers.CursorColumns
import helpers.DatabaseQueries
import helpers.IdentifierUtils
import imageloader.ConfiguredImageLoader
import imageloader.LoaderComponents
import imageloader.LoaderLazyInitializer
import imagerequest.RequestDefaults
import imageutils.ImageDefaults
import imageutils.LoaderOptions
import inappcore.ActivityMissingMessage
import inappcore.CampaignEligibleMessage
import inappcore.CampaignEvaluator
import inappcore.EligibleCampaignsMessage
import inappcore.EmptyCampaignListMessage
import inappcore.EvaluationStartMessage
import inappcore.EvaluationStatusMessage
import inapp2.InAppLifecycleHolder
import inapp2.InAppModuleFactory
import inappcore.ScreenUtils
import inappcore.SelectedCampaignMessage
import inappcore.ShowCheckMessage
import inappcore.ShowDecisionMessage
import inappcore.UnavailableCampaignTracker
import events.TriggeringEvent
import inappmodel.CampaignPayload
import inappmodel.CampaignsMetaResponse
import io.intercom.android.sdk.survey.ui.components.f_2
import java.lang.ref.ReferenceQueue
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import app.jobs.Job
import jobs.JobCheckMessage
import jobs.JobCompletionCallback
import jobs.JobErrorMessage
import jobs.JobRunnable
import jobs.JobSubmitMessage
import kotlin.jvm.internal.I_2
import defaultlog.DefaultLogger
import network.CampaignError
import network.CampaignListRequest
import network.CampaignRequest
import positionlogs.PositionCheckMessage
import inapp2.InAppCache
import repository.RemoteRepository
import repository.RepositoryErrorMessage
import repository.RepositoryLogMessage
import sdkcore.ConfigFailure
import sdkcore.ConfigSuccess
import sdk.SdkInstance
import signals.CompletionSignal
import sqlite.QueryStatement
import kotlinx.coroutines.sync.Mutex as AsyncMutex
import tasks.ControllerRunnable
import threads.NamedThreadFactory

/**
 * Holds four untyped slots whose meaning depends on the constructor that filled them.
 */
@Suppress("UNCHECKED_CAST")
class InAppManager {

    /**
     * Depending on the constructor, holds the logger, a context, a priority queue, an executor, a
     * CompactMap or the emoji metadata table; the four-argument constructor can place a database,
     * mutex or page event holder here.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the set of running job names, the key-to-reference map, the second bitmap queue, a
     * SparseArray, the SdkInstance, the code point char array, the request defaults or a
     * completion signal, depending on the constructor.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the task executor, the reference queue, a list, a LongKeyedArray, the in-app
     * controller, the emoji trie or the loader components (null after the context-only
     * constructor); updateState overwrites it with a callback.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the job completion callback, the pool lock object, a CompactMap, the remote
     * repository, the typeface or the loader options; methods also read it as an Engine, a
     * PersistentStore or a ReentrantLock.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Stores the values unchanged, for uses the other constructors do not cover, such as the
     * database pair, the mutex and signal pair or the two page event holders with a lock.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Registers the weak reference with the queue in third so the collector can enqueue it, and
     * replaces any entry under the same key; it locks this, as removeEntry does.
     */
    @Synchronized
    fun putEntry(key: ResourceKey, resource: CachedResource) {
        val reference = ResourceWeakReference(key, resource, third as ReferenceQueue<Any?>)
        // put returns the reference the key held before, or null when the key is new.
        val previous = (second as HashMap<Any?, Any?>).put(key, reference) as ResourceWeakReference?
        if (previous != null) {
            // Clearing the displaced reference's resource makes removeEntry return early for it,
            // so the engine is not told to release that resource.
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * The first two lazy values receive this instance with index 0 or 1 and run only on first
     * access, so they see the slots as they are at that moment.
     */
    fun build(): ConfiguredImageLoader {
        val defaults = second as RequestDefaults
        val lazyFirst = lazy(LoaderLazyInitializer(this, 0))
        val lazySecond = lazy(LoaderLazyInitializer(this, 1))
        val lazyThird = lazy(f_2(24))
        // The context-only constructor leaves third null, so the loader then gets five empty
        // component lists.
        var components = third as LoaderComponents?
        if (components == null) {
            val empty = emptyList<Nothing>()
            components = LoaderComponents(empty, empty, empty, empty, empty)
        }
        val options = fourth as LoaderOptions
        val context = first as Context
        return ConfiguredImageLoader(context, defaults, lazyFirst, lazySecond, lazyThird, components, options)
    }

    /**
     * Only priority jobs are checked: one whose name is already in the running set is refused, and
     * any non-priority job is always allowed.
     */
    fun shouldRun(job: Job): Boolean {
        if (job.isPriority) {
            val isRunning = (second as HashSet<Any?>).contains(job.name)
            (first as DefaultLogger).log(message = JobCheckMessage(0, this, job, isRunning))
            if (isRunning) {
                return false
            }
        }
        return true
    }

    /**
     * Removes the entry under the lock, then, outside the lock, wraps the still-held resource and
     * reports it to the engine in fourth.
     */
    fun removeEntry(reference: ResourceWeakReference) {
        // synchronized is inline, so each return inside this block leaves removeEntry itself,
        // skipping the engine call.
        val resource = synchronized(this) {
            (second as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            // The resource is null here when putEntry displaced this reference.
            reference.resource ?: return
        }
        val engineResource = CachedResource(resource, true, false, reference.key, fourth as Engine)
        (fourth as Engine).onResourceReleased(reference.key, engineResource)
    }

    /**
     * A non-empty task list in third runs an InitializationBlock under the store's coordinator
     * lock; a null or empty list reads the state directly. Either way the result goes into the
     * in-memory cache.
     */
    suspend fun runInitialization() {
        val initTasks = third as List<*>?
        val store = fourth as PersistentStore
        val state: StoreState = if (initTasks != null && !initTasks.isEmpty()) {
            store.getCoordinator().lock(InitializationBlock(store, this, null))
        } else {
            PersistentStore.readState(store, false)
        }
        (fourth as PersistentStore).inMemoryCache.tryUpdate(state)
    }

    /**
     * Returns true only when the job passed shouldRun and was handed to submit; a refusal or any
     * thrown error is logged and yields false.
     */
    fun submitJob(job: Job): Boolean {
        val logger = first as DefaultLogger
        try {
            if (shouldRun(job)) {
                logger.log(message = JobSubmitMessage(this, job, 0))
                (second as HashSet<Any?>).add(job.name)
                val executor = third as TaskExecutor
                val onComplete = fourth as JobCompletionCallback
                executor.submit(JobRunnable(job, onComplete, 0))
                return true
            }
            logger.log(message = JobSubmitMessage(this, job, 1))
            return false
        } catch (e: Throwable) {
            logger.log(1, e, message = JobErrorMessage(this, 0))
            return false
        }
    }

    fun execute2(runnable: Runnable) {
        (first as q_2).execute(runnable)
    }

    /**
     * Uses submit, while runTask uses execute; in both, errors thrown while handing over the
     * runnable are logged, not rethrown.
     */
    fun executeTask(runnable: Runnable) {
        try {
            (third as TaskExecutor).submit(runnable)
        } catch (e: Throwable) {
            (first as DefaultLogger).log(1, e, message = JobErrorMessage(this, 1))
        }
    }

    /**
     * Returns true only when the campaign has a position, that position is neither active nor
     * visible for the activity, and the campaign is not already shown there; the push primer flag
     * is only logged.
     */
    fun shouldShowCampaign(
        campaign: Campaign,
        inAppCache: InAppCache,
        activityName: String,
    ): Boolean {
        val sdkInstance = second as SdkInstance
        sdkInstance.logger.log(message = ShowCheckMessage(this, campaign, 0))
        val position = campaign.meta.position
        if (position == null) {
            sdkInstance.logger.log(message = ShowCheckMessage(this, campaign, 1))
            return false
        }
        val isPositionActive = InAppLifecycleHolder.isPositionActive(position, activityName)
        val meta = campaign.meta
        // An activity with no entry in the visible-position map counts as not visible.
        val isPositionVisible =
            InAppLifecycleHolder.visiblePositionsByActivity[activityName]?.contains(position) ?: false
        Logger.print(message = PositionCheckMessage(position, isPositionVisible, 4))
        val campaignId = meta.campaignId
        val isCampaignVisible =
            inAppCache.shownCampaignsByActivity[activityName]?.contains(campaignId) ?: false
        val isPushPrimerCampaign = inAppCache.pushPrimerCampaignIds.contains(campaignId)
        val canShowCampaign = !isPositionActive && !isPositionVisible && !isCampaignVisible
        sdkInstance.logger.log(
            message = ShowDecisionMessage(
                this,
                campaign,
                isPositionActive,
                isPositionVisible,
                isCampaignVisible,
                isPushPrimerCampaign,
                canShowCampaign
            )
        )
        return canShowCampaign
    }

    /**
     * Returns the payload on success; a disabled module, a failed response (after sendError
     * reports it) or a thrown error all give null.
     */
    fun fetchCampaign(
        campaign: Campaign,
        event: TriggeringEvent?,
    ): CampaignPayload? {
        // Without a current activity, the request carries an empty screen name.
        val screenName = InAppLifecycleHolder.getActivityName() ?: ""
        val sdkInstance = second as SdkInstance
        val appContexts = InAppModuleFactory.getCache(sdkInstance).inAppContexts
        val context = first as Context
        val deviceType = CoreUtils.getDeviceType(context)
        val identifiers = IdentifierUtils.getIdentifiers(context, sdkInstance)
        val repository = fourth as RemoteRepository
        val repositoryInstance = repository.sdkInstance
        repositoryInstance.logger.log(message = RepositoryLogMessage(repository, 1))
        var campaignResponse: CampaignPayload? = null
        try {
            if (repository.isModuleEnabled()) {
                val meta = campaign.meta
                val campaignRequest = CampaignRequest(
                    repository.localRepository.baseRequest(),
                    meta.campaignId,
                    screenName,
                    appContexts,
                    event,
                    meta.campaignContext,
                    deviceType,
                    identifiers
                )
                campaignResponse = when (val result = repository.getCampaign(campaignRequest)) {
                    is ConfigFailure -> {
                        repository.sendError(result.error as CampaignError, campaignRequest)
                        null
                    }

                    is ConfigSuccess<*> -> result.data as CampaignPayload
                }
            }
        } catch (e: Throwable) {
            repositoryInstance.logger.log(1, e, message = RepositoryLogMessage(repository, 2))
        }
        sdkInstance.logger.log(message = ControllerLogMessage(17, this, campaignResponse))
        return campaignResponse
    }

    /**
     * Always returns a response: a disabled module, a failure or a thrown error yields an empty
     * one, while a success is passed to processCampaignList first.
     */
    fun fetchCampaigns(
        campaigns: List<Campaign>,
    ): CampaignsMetaResponse {
        val screenName = InAppLifecycleHolder.getActivityName() ?: ""
        val sdkInstance = second as SdkInstance
        val appContexts = InAppModuleFactory.getCache(sdkInstance).inAppContexts
        val context = first as Context
        val deviceType = CoreUtils.getDeviceType(context)
        val identifiers = IdentifierUtils.getIdentifiers(context, sdkInstance)
        val repository = fourth as RemoteRepository
        val repositoryInstance = repository.sdkInstance
        repositoryInstance.logger.log(message = RepositoryLogMessage(repository, 3))
        var response: CampaignsMetaResponse
        try {
            if (!repository.isModuleEnabled()) {
                response = CampaignsMetaResponse(0, emptyList(), emptyList())
            } else {
                val campaignRequest = CampaignListRequest(
                    repository.localRepository.baseRequest(),
                    campaigns,
                    screenName,
                    appContexts,
                    deviceType,
                    identifiers
                )
                response = when (val result = repository.getCampaignList(campaignRequest)) {
                    is ConfigFailure -> {
                        val error = result.error as CampaignError
                        repositoryInstance.logger.log(message = RepositoryErrorMessage(repository, error, 2))
                        val deliveryLogger = InAppModuleFactory.getDeliveryLogger(repositoryInstance)
                        val requestedCampaigns = campaignRequest.campaigns
                        // The mandatory-parameter code is used only when the error flags it and
                        // the request listed campaigns; every other failure, including one with an
                        // empty list, gets the generic code.
                        if (error.isMandatoryParamMissing && !requestedCampaigns.isEmpty()) {
                            deliveryLogger.logRequestId("DLV_MAND_PARM_MIS", requestedCampaigns)
                        } else {
                            deliveryLogger.logRequestId("DLV_API_FLR", requestedCampaigns)
                        }
                        repositoryInstance.logger.log(message = RepositoryErrorMessage(repository, error, 0))
                        CampaignsMetaResponse(0, emptyList(), emptyList())
                    }

                    is ConfigSuccess<*> -> {
                        val metaResponse = result.data as CampaignsMetaResponse
                        repository.processCampaignList(metaResponse, campaignRequest)
                        metaResponse
                    }
                }
            }
        } catch (e: Throwable) {
            repositoryInstance.logger.log(1, e, message = RepositoryLogMessage(repository, 4))
            response = CampaignsMetaResponse(0, emptyList(), emptyList())
        }
        sdkInstance.logger.log(message = ControllerLogMessage(18, this, response))
        return response
    }

    /**
     * Evaluates the candidates in the order orderCampaigns gives and returns the first that
     * passes; the result is null for an empty input, a missing activity or no passing campaign.
     */
    fun selectCampaign(
        campaigns: List<Campaign>,
    ): Campaign? {
        val sdkInstance = second as SdkInstance
        if (campaigns.isEmpty()) {
            sdkInstance.logger.log(message = EmptyCampaignListMessage(this, 0))
            return null
        }
        val evaluator = CampaignEvaluator(sdkInstance, 0)
        val globalState = (fourth as RemoteRepository).localRepository.getGlobalState()
        val appContexts = InAppModuleFactory.getCache(sdkInstance).inAppContexts
        val context = first as Context
        sdkInstance.logger.log(message = EvaluationStartMessage(evaluator, 1))
        val candidates = evaluator.orderCampaigns(campaigns)
        val deliveryLogger = InAppModuleFactory.getDeliveryLogger(sdkInstance)
        deliveryLogger.logRequestId("ATM", candidates)
        val selected = I_2(0)
        val activityName = InAppLifecycleHolder.getActivityName()
        // Without an activity name nothing is evaluated; every candidate is reported to the
        // unavailable tracker instead.
        if (activityName == null) {
            sdkInstance.logger.log(1, message = ActivityMissingMessage(14, evaluator))
            UnavailableCampaignTracker.trackActivityMissing(candidates, sdkInstance)
            return null
        }
        var index = 0
        while (index < candidates.size) {
            val campaign = candidates[index]
            val status = evaluator.evaluateCampaign(
                campaign,
                appContexts,
                activityName,
                globalState,
                ScreenUtils.getCurrentOrientation(context),
                CoreUtils.hasNotificationPermission(context),
                context
            )
            val ordinal = status.ordinal
            // Ordinal 8 marks a campaign that passed evaluation.
            if (ordinal == 8) {
                sdkInstance.logger.log(message = CampaignEligibleMessage(evaluator, campaign, 1))
                selected.d = campaign
                break
            }
            // A status with ordinal 10 is logged at another level and recorded as
            // CAMPAIGN_PURPOSE_SERVED instead of its own value; every other failing status is
            // recorded as is.
            if (ordinal != 10) {
                deliveryLogger.logEvaluationStatus(campaign, status)
            } else {
                sdkInstance.logger.log(3, message = EvaluationStatusMessage(evaluator, campaign, status, 1))
                deliveryLogger.logEvaluationStatus(campaign, EvaluationStatus.CAMPAIGN_PURPOSE_SERVED)
            }
            index++
        }
        // The break skips index++, so index still points at the selected campaign: with 4
        // candidates and selection at index 1, indices 2 and 3 get the priority status.
        if (selected.d != null) {
            // Campaigns after the selected one lost to a higher priority campaign.
            val currentTime = CoreUtils.currentIsoTime()
            for (remaining in index + 1 until candidates.size) {
                deliveryLogger.logPriorityStatus(candidates[remaining], "PRT_HIGH_PRT_CMP_AVL", currentTime)
            }
        }
        sdkInstance.logger.log(message = SelectedCampaignMessage(evaluator, selected, 0))
        return selected.d as Campaign?
    }

    /**
     * Runs the same evaluation as selectCampaign but keeps every passing campaign in evaluation
     * order, and logs no priority status for the others.
     */
    fun filterCampaigns(
        campaigns: List<Campaign>,
    ): List<Campaign> {
        val sdkInstance = second as SdkInstance
        if (campaigns.isEmpty()) {
            sdkInstance.logger.log(message = EmptyCampaignListMessage(this, 1))
            return emptyList()
        }
        val evaluator = CampaignEvaluator(sdkInstance, 0)
        val globalState = (fourth as RemoteRepository).localRepository.getGlobalState()
        val appContexts = InAppModuleFactory.getCache(sdkInstance).inAppContexts
        val context = first as Context
        sdkInstance.logger.log(message = EvaluationStartMessage(evaluator, 0))
        val candidates = evaluator.orderCampaigns(campaigns)
        val deliveryLogger = InAppModuleFactory.getDeliveryLogger(sdkInstance)
        deliveryLogger.logRequestId("ATM", candidates)
        val activityName = InAppLifecycleHolder.getActivityName()
        if (activityName == null) {
            sdkInstance.logger.log(1, message = ActivityMissingMessage(13, evaluator))
            UnavailableCampaignTracker.trackActivityMissing(candidates, sdkInstance)
            return emptyList()
        }
        val eligibleCampaigns = ArrayList<Campaign>()
        val size = candidates.size
        for (index in 0 until size) {
            val campaign = candidates[index]
            val status = evaluator.evaluateCampaign(
                campaign,
                appContexts,
                activityName,
                globalState,
                ScreenUtils.getCurrentOrientation(context),
                CoreUtils.hasNotificationPermission(context),
                context
            )
            val ordinal = status.ordinal
            // Ordinal 8 marks a campaign that passed evaluation.
            if (ordinal != 8) {
                if (ordinal != 10) {
                    deliveryLogger.logEvaluationStatus(campaign, status)
                } else {
                    sdkInstance.logger.log(3, message = EvaluationStatusMessage(evaluator, campaign, status, 0))
                    deliveryLogger.logEvaluationStatus(campaign, EvaluationStatus.CAMPAIGN_PURPOSE_SERVED)
                }
            } else {
                sdkInstance.logger.log(message = CampaignEligibleMessage(evaluator, campaign, 0))
                eligibleCampaigns.add(campaign)
            }
        }
        sdkInstance.logger.log(message = EligibleCampaignsMessage(evaluator, eligibleCampaigns, 0))
        return eligibleCampaigns
    }

    /**
     * Binds null when the work spec id is null, reads at most the first matching row and returns
     * null when there is none; the cursor and statement are released in finally even when a column
     * lookup throws.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val statement = QueryStatement.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        val workSpecId = id.workSpecId
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        statement.bindLong(2, id.generation.toLong())
        val database: WorkDatabase = first as WorkDatabase_Impl
        // Room throws here if the call is made inside a suspending transaction, because this query
        // blocks.
        database.assertNotSuspendingTransaction()
        val cursor = DatabaseQueries.query(database, statement)
        var info: SystemIdInfo? = null
        try {
            val workSpecIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                // A NULL work_spec_id column gives a null id instead of failing.
                val storedWorkSpecId = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null
                val generation = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                info = SystemIdInfo(storedWorkSpecId, generation, systemId)
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return info
    }

    /**
     * setTransactionSuccessful is reached only if the insert returns normally, so a thrown insert
     * ends the transaction without committing it.
     */
    fun insertSystemIdInfo(info: SystemIdInfo) {
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as SystemIdInfoInsertAdapter).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Keeps both queues together below 120 entries, recycling from the first queue before the second.
    fun trimPool() {
        // The variant 8 constructor puts a plain lock object in fourth; if fourth is null, the !!
        // operator throws.
        synchronized(fourth!!) {
            // Each poll takes the queue head by the shared comparator: with 60 entries in first
            // and 70 in second, the total is 130, so 11 entries leave first, giving 119.
            while ((second as PriorityQueue<*>).size + (first as PriorityQueue<*>).size >= 120 &&
                !(first as PriorityQueue<*>).isEmpty()
            ) {
                ((first as PriorityQueue<*>).poll() as BitmapEntry).bitmap.recycle()
            }
            // This loop only runs when first emptied before the total dropped below 120.
            while ((second as PriorityQueue<*>).size + (first as PriorityQueue<*>).size >= 120 &&
                !(second as PriorityQueue<*>).isEmpty()
            ) {
                ((second as PriorityQueue<*>).poll() as BitmapEntry).bitmap.recycle()
            }
        }
    }

    /**
     * A null state keeps the current third; the block runs with both holders under the lock, and
     * the lock is released in finally even if the block throws.
     */
    fun updateState(state: LifecycleCallback?, block: (PageEventHolder, PageEventHolder) -> Unit) {
        val lock = fourth as ReentrantLock
        try {
            lock.lock()
            if (state != null) {
                third = state
            }
            block(first as PageEventHolder, second as PageEventHolder)
        } finally {
            lock.unlock()
        }
    }

    // Runs the initialization once; the signal is checked again after taking the lock.
    suspend fun runIfNeeded() {
        if ((second as CompletionSignal).isCompleted()) {
            return
        }
        val mutex = first as AsyncMutex
        mutex.lock()
        try {
            // The second check covers a coroutine that completed initialization while this one
            // waited for the mutex.
            if ((second as CompletionSignal).isCompleted()) {
                return
            }
            // The signal is completed only after runInitialization returns; if it throws, the
            // signal stays open and the finally releases the mutex, so a later call tries again.
            runInitialization()
            (second as CompletionSignal).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Works like submitJob, but hands the job to execute, returns nothing and logs under different
     * message codes.
     */
    fun executeJob(job: Job) {
        val logger = first as DefaultLogger
        try {
            if (shouldRun(job)) {
                logger.log(message = JobSubmitMessage(this, job, 3))
                (second as HashSet<Any?>).add(job.name)
                val executor = third as TaskExecutor
                val onComplete = fourth as JobCompletionCallback
                executor.execute(JobRunnable(job, onComplete, 1))
                return
            }
            logger.log(message = JobSubmitMessage(this, job, 4))
        } catch (e: Throwable) {
            logger.log(1, e, message = JobErrorMessage(this, 2))
        }
    }

    fun runTask(runnable: Runnable) {
        try {
            (third as TaskExecutor).execute(runnable)
        } catch (e: Throwable) {
            (first as DefaultLogger).log(1, e, message = JobErrorMessage(this, 3))
        }
    }

    /**
     * Sets up job dispatch: an empty running-name set, a task executor and a completion callback
     * that receives this instance.
     */
    constructor(logger: DefaultLogger) {
        first = logger
        second = HashSet<Any?>()
        third = TaskExecutor(2)
        fourth = JobCompletionCallback(0, this)
    }

    /**
     * Value 8 builds the bitmap pool, with two queues of initial capacity 120 sharing one
     * comparator and a lock object; value 13 builds the reference map and queue; any other value
     * fills the slots with empty containers.
     */
    constructor(variant: Int) {
        when (variant) {
            8 -> {
                fourth = Any()
                val comparator = EntryComparator(6)
                second = PriorityQueue(120, comparator)
                first = PriorityQueue(120, comparator)
                third = ArrayList<Any?>()
            }

            13 -> {
                val executor: Executor = Executors.newSingleThreadExecutor(NamedThreadFactory(1))
                second = HashMap<Any?, Any?>()
                third = ReferenceQueue<Any?>()
                first = executor
                // The map and reference queue are assigned before the runnable is started, so it
                // never sees them unset.
                executor.execute(ControllerRunnable(28, this))
            }

            else -> {
                first = CompactMap(0)
                second = SparseArray<Any?>()
                third = LongKeyedArray(null)
                fourth = CompactMap(0)
            }
        }
    }

    /**
     * Campaign setup: the fetch and selection methods read the context from first, the SDK
     * instance from second and the repository from fourth.
     */
    constructor(context: Context, sdkInstance: SdkInstance) {
        first = context
        second = sdkInstance
        third = InAppModuleFactory.getController(sdkInstance)
        fourth = InAppModuleFactory.getRepository(context, sdkInstance)
    }

    /**
     * Reads the glyph count, gives each glyph two chars for its code point, then inserts every
     * glyph into the trie.
     */
    constructor(typeface: Typeface, metadataTable: EmojiMetadataTable) {
        fourth = typeface
        first = metadataTable
        third = EmojiTrie(1024)
        // A zero offset means the field is absent, so the count is 0. Otherwise the int at the
        // field gives the relative start of the vector, whose first int is its length.
        val listOffset = metadataTable.fieldOffset(6)
        val glyphCount: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadataTable.tablePosition
            val vectorStart = metadataTable.byteBuffer.getInt(vectorPosition) + vectorPosition
            glyphCount = metadataTable.byteBuffer.getInt(vectorStart)
        } else {
            glyphCount = 0
        }
        // Two chars per glyph fit any code point after conversion to UTF-16: 3 glyphs give 6
        // chars.
        second = CharArray(glyphCount * 2)
        val countOffset = metadataTable.fieldOffset(6)
        val glyphTotal: Int
        if (countOffset != 0) {
            val vectorPosition = countOffset + metadataTable.tablePosition
            val vectorStart = metadataTable.byteBuffer.getInt(vectorPosition) + vectorPosition
            glyphTotal = metadataTable.byteBuffer.getInt(vectorStart)
        } else {
            glyphTotal = 0
        }
        for (index in 0 until glyphTotal) {
            val glyph = EmojiGlyph(this, index)
            val idItem = glyph.getMetadataItem()
            val idOffset = idItem.fieldOffset(4)
            val codepoint = if (idOffset != 0) idItem.byteBuffer.getInt(idOffset + idItem.tablePosition) else 0
            // The code point goes into slots index*2 and index*2+1; a missing field writes code
            // point 0.
            Character.toChars(codepoint, second as CharArray, index * 2)
            val lengthItem = glyph.getMetadataItem()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorPosition = lengthOffset + lengthItem.tablePosition
                val vectorStart = lengthItem.byteBuffer.getInt(vectorPosition) + vectorPosition
                codepointsLength = lengthItem.byteBuffer.getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // A glyph whose code point list is absent or empty has length 0 and fails this check.
            Checks.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val endItem = glyph.getMetadataItem()
            val endOffset = endItem.fieldOffset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorPosition = endOffset + endItem.tablePosition
                val vectorStart = endItem.byteBuffer.getInt(vectorPosition) + vectorPosition
                endLength = endItem.byteBuffer.getInt(vectorStart)
            } else {
                endLength = 0
            }
            // The trie receives the glyph with the range 0 to lastIndex.
            val lastIndex = endLength - 1
            (third as EmojiTrie).put(glyph, 0, lastIndex)
        }
    }

    /**
     * Context-only setup for build: the application context, the default request options, no
     * components and fresh loader options.
     */
    constructor(context: Context) {
        first = context.applicationContext
        second = ImageDefaults.defaultRequestOptions
        third = null
        fourth = LoaderOptions()
    }

    /**
     * Leaves all four slots null; they must be assigned before any method reads them.
     */
    constructor()
}
