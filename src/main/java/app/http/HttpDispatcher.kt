package app.http

import java.util.concurrent.Executor

/** A call whose callbacks run on [callbackExecutor]. */
class HttpDispatcher(val callbackExecutor: Executor, val delegate: HttpCall) : HttpCall
