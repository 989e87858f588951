/*
 * Provides a coroutine scope that gets a fresh job after it is cancelled, so it can launch again.
 * Each read of coroutineContext wraps the current context in ScopedContext, which hands out its
 * job wrapped in ScopedJob. Calling cancel on that wrapper cancels the real job and then calls
 * renewContext, which builds the base context plus a new job from jobProvider. All other members
 * forward to the wrapped context or job. Only a cancel through the wrapper renews; a job that
 * fails or is cancelled any other way stays in place.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectClause0
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] that creates a new [Job] whenever the previous one has been cancelled.
 */
class ScopedCoroutineScope(
    private val context: CoroutineContext = AppDispatchers.default(),
    private val jobProvider: () -> Job = { Job() },
) : CoroutineScope {

    // Replaced only by renewContext; the job from jobProvider overrides any job already in
    // context.
    private var currentContext = context + jobProvider()

    // Built anew on each read around the context current at that moment, so a context kept from an
    // earlier read still holds the old job.
    override val coroutineContext: CoroutineContext
        get() = ScopedContext(currentContext)

    private fun renewContext() {
        currentContext = context + jobProvider()
    }

    private inner class ScopedContext(private val delegate: CoroutineContext) : CoroutineContext {

        // Hands out the job wrapped, so that cancelling it renews the scope's context.
        override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
            // The !! holds because currentContext is always context plus a job from jobProvider.
            // Each lookup returns a new wrapper around the same job.
            return if (key == Job) {
                ScopedJob(delegate[Job]!!) as E
            } else {
                delegate[key]
            }
        }

        /**
         * fold, minusKey and plus forward to the plain context, so a context derived through them,
         * such as one a launch builds, holds the bare job, and cancelling that job does not renew
         * the scope.
         */
        override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
            return delegate.fold(initial, operation)
        }

        override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
            return delegate.minusKey(key)
        }

        override fun plus(context: CoroutineContext): CoroutineContext {
            return delegate.plus(context)
        }
    }

    @OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private inner class ScopedJob(private val delegate: Job) : Job {

        /**
         * The old job is cancelled first, taking its children with it, and only then is a new job
         * put in place for later launches.
         */
        override fun cancel(cause: CancellationException?) {
            delegate.cancel(cause)
            renewContext()
        }

        override fun invokeOnCompletion(
            onCancelling: Boolean,
            invokeImmediately: Boolean,
            handler: CompletionHandler
        ): DisposableHandle {
            return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler)
        }

        override fun getCancellationException(): CancellationException {
            return delegate.getCancellationException()
        }

        override val children: Sequence<Job>
            get() = delegate.children

        override val parent: Job?
            get() = delegate.parent

        @Deprecated("Since 1.2.0, binary compatibility with versions <= 1.1.x", level = DeprecationLevel.HIDDEN)
        override fun cancel(cause: Throwable?): Boolean {
            // A cause that is not a CancellationException is passed on as null, and true is
            // returned in every case.
            cancel(cause as? CancellationException)
            return true
        }

        override val isActive: Boolean
            get() = delegate.isActive

        override fun attachChild(child: ChildJob): ChildHandle {
            return delegate.attachChild(child)
        }

        override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
            return delegate.fold(initial, operation)
        }

        /**
         * Forwards to the bare job, so looking up Job here returns the unwrapped job, not this
         * wrapper.
         */
        override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
            return delegate[key]
        }

        override val key: CoroutineContext.Key<*>
            get() = delegate.key

        override val isCancelled: Boolean
            get() = delegate.isCancelled

        override val isCompleted: Boolean
            get() = delegate.isCompleted

        override val onJoin: SelectClause0
            get() = delegate.onJoin

        override fun invokeOnCompletion(handler: CompletionHandler): DisposableHandle {
            return delegate.invokeOnCompletion(handler)
        }

        override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
            return delegate.minusKey(key)
        }

        override fun plus(context: CoroutineContext): CoroutineContext {
            return delegate.plus(context)
        }

        override fun start(): Boolean {
            return delegate.start()
        }

        override suspend fun join() {
            delegate.join()
        }
    }
}
