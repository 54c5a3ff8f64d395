package app.util

import executors.ImmediateExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ContinuationCompletionListener
import navigation.Argument
import navigation.ArgumentBuilder
import navigation.ArgumentType
import navigation.NamedArgument
import tasks.PendingTask
import java.util.concurrent.CancellationException

/**
 * Task and navigation argument utilities.
 */
object TaskUtils {

    /**
     * Returns the task's result, suspending until the task completes.
     */
    @JvmStatic
    suspend fun await(task: PendingTask): Any? {
        // When the task has already completed, the result is returned without suspending. The
        // exception is checked before cancellation.
        if (task.isComplete()) {
            task.getException()?.let { throw it }
            if (task.canceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.getResult()
        }
        // The listener runs on the executor named `ImmediateExecutor`.
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(ImmediateExecutor.INSTANCE, ContinuationCompletionListener(cont))
        }
    }

    /**
     * Builds a navigation argument with the given name and configuration builder.
     */
    @JvmStatic
    fun buildNavArgument(builder: ArgumentBuilder.() -> Unit, name: String): NamedArgument {
        val TemplateInput = ArgumentBuilder().apply { builder() }.spec
        // An explicit type wins. Otherwise the type is inferred from the default value.
        val TemplateInput2 = TemplateInput.type
            ?: ArgumentType.Companion.inferFromValueType(TemplateInput.defaultValue)
        val TemplateInput3 = Argument(TemplateInput2, TemplateInput.isNullable, TemplateInput.defaultValue, TemplateInput.defaultValuePresent)
        return NamedArgument(name, TemplateInput3)
    }

    /** A task already completed with [value]. */
    @JvmStatic
    fun <T> completed(value: T): com.google.android.gms.tasks.Task<T> = com.google.android.gms.tasks.Tasks.forResult(value)

    /** [completed], under the name other callers use. */
    @JvmStatic
    fun <T> forResult(result: T): com.google.android.gms.tasks.Task<T> = completed(result)

    /** One task for the list [tasks]: already complete, its result the list itself. */
    @JvmStatic
    fun combine(tasks: List<*>): com.google.android.gms.tasks.Task<List<*>> = com.google.android.gms.tasks.Tasks.forResult(tasks)
}
