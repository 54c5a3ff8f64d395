package inapp.view

import inapp2.InAppModuleFactory
import sdk.SdkInstance
import inapp.model.CampaignPayload
import layout.ViewCreationMeta
import db.SupportStatement
import android.content.Context
import androidx.work.impl.WorkDatabase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses supply the SQL. One compiled statement is shared, and a caller that finds it busy
 * gets a fresh one.
 */
abstract class SqlStatementCache {

    private val inUse = AtomicBoolean(false)

    /**
     * Compiled on first use and kept for the life of this object.
     */
    private val statementLazy: Lazy<SupportStatement> = lazy {
        compileStatement()
    }

    private lateinit var database: WorkDatabase
    lateinit var context: Context
    lateinit var campaignPayload: CampaignPayload
    lateinit var viewCreationMeta: ViewCreationMeta

    constructor(database: WorkDatabase) {
        this.database = database
    }

    constructor(
        context: Context,
        campaignPayload: CampaignPayload,
        viewCreationMeta: ViewCreationMeta,
    ) {
        this.context = context
        this.campaignPayload = campaignPayload
        this.viewCreationMeta = viewCreationMeta
    }

    abstract fun getSql(): String

    /**
     * Acquires a [SupportStatement] object for executing SQL queries.
     * If the statement is not in use, it will return a previously prepared statement.
     * Otherwise, it will compile and return a new statement.
     *
     * @return The acquired [SupportStatement] for executing SQL queries.
     * @see [compileStatement]
     * @see [release]
     */
    fun acquire(): SupportStatement {
        database.a()
        // Only the caller that flips the flag gets the shared statement. Concurrent callers each
        // compile their own, and release ignores those.
        return if (inUse.compareAndSet(false, true)) {
            statementLazy.value
        } else {
            compileStatement()
        }
    }

    /**
     * Compiles and retrieves the SQL statement for further execution.
     *
     * @return The compiled [SupportStatement] instance.
     * @see [acquire]
     * @see [release]
     */
    fun compileStatement(): SupportStatement {
        val sql = getSql()
        database.a()
        database.b()
        return database.h().N().k(sql)
    }

    /**
     * Release method to indicate that a statement is no longer in use. This will allow the statement to be used again.
     * It verifies if the provided [SupportStatement] object is obtained from [statementLazy]. If so,
     * it sets the `inUse` flag to false indicating that the statement is not being used.
     *
     * This method should be called when the execution of a query is complete, using the [SupportStatement]
     * received from the [acquire] method. It ensures proper resource management and allows the statement
     * to be reused for other queries.
     *
     * @param statement The [SupportStatement] object being released.
     * @see [acquire]
     * @see [compileStatement]
     */
    fun release(statement: SupportStatement) {
        // Reading the lazy value here compiles the shared statement if it was never built.
        if (statement === statementLazy.value) {
            inUse.set(false)
        }
    }

    companion object {
        /**
         * Forwards the report to the in-app handler for this SdkInstance.
         */
        @JvmStatic
        fun reportPayload(
            payload: CampaignPayload,
            reason: String,
            sdkInstance: SdkInstance
        ) {
            InAppModuleFactory.provideInAppHandler(sdkInstance)
                .report(payload, reason)
        }
    }
}
