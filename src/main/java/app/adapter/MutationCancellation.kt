package app.adapter

import java.util.concurrent.CancellationException

/** Why a mutation was cancelled: a newer mutation took its place. */
class MutationCancellation : CancellationException("Mutation interrupted")
