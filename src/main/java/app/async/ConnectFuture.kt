package app.async

import app.async.future.ResultFuture

/** The outcome of one socket connect: the connected socket, or why it failed. */
class ConnectFuture : ResultFuture()
