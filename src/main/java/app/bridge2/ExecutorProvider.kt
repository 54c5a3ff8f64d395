/*
 * Maps an integer kind to one of four executor qualifiers, fetches the Executor registered in the
 * DependencyContainer under that qualifier, and returns it wrapped by
 * ExecutorDispatchers.fromExecutor. The companion holds five shared instances for kinds 0 to 4.
 * Kinds 0 and 4, and any unlisted number, all resolve through the default qualifier.
 */
package app.bridge2

import components.ComponentProvider
import components.QualifiedKey
import concurrent.BlockingExecutor
import concurrent.DefaultExecutor
import concurrent.IoExecutor
import concurrent.LightExecutor
import container.DependencyContainer
import dispatch.ExecutorDispatchers
import java.util.concurrent.Executor

// Wraps the executor registered under each qualifier.
class ExecutorProvider2(@JvmField val kind: Int) : ComponentProvider {
	/**
	 * The container lookup runs on every call. If the container holds something other than an
	 * Executor for the key, the cast throws ClassCastException.
	 */
	override fun provide(
		container: DependencyContainer
	): Any = when (kind) {
		1 -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(
			IoExecutor::class.java,
			Executor::class.java)
		) as Executor)

		2 -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(
			BlockingExecutor::class.java,
			Executor::class.java)) as Executor)

		3 -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(
			LightExecutor::class.java,
			Executor::class.java)) as Executor)

		else -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(
			DefaultExecutor::class.java,
			Executor::class.java)) as Executor)
	}

	companion object {
		@JvmField
		val defaultExecutorProvider: ExecutorProvider2 = ExecutorProvider2(
			0
		)

		@JvmField
		val ioExecutorProvider: ExecutorProvider2 = ExecutorProvider2(
			1
		)

		@JvmField
		val blockingExecutorProvider: ExecutorProvider2 = ExecutorProvider2(
			2
		)

		@JvmField
		val lightExecutorProvider: ExecutorProvider2 = ExecutorProvider2(
			3
		)

		@JvmField
		val fallbackExecutorProvider: ExecutorProvider2 = ExecutorProvider2(
			4
		)
	}
}
