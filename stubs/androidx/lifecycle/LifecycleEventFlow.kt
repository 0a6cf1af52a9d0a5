package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Stand-in for lifecycle-runtime-ktx 2.7's `Lifecycle.eventFlow` (this build uses lifecycle
 * 2.6.2, which lacks it): the lifecycle's events as a flow, from the current state on, observed
 * on the main thread while the flow is collected.
 */
val Lifecycle.eventFlow: Flow<Lifecycle.Event>
    get() = callbackFlow {
        val observer = LifecycleEventObserver { _, event -> trySend(event) }
        addObserver(observer)
        awaitClose { removeObserver(observer) }
    }.flowOn(Dispatchers.Main.immediate)
