/*
 * Small replacements for the renamed library internals that WidgetUtils.kt's library part reaches
 * (Guava's future helper and hashing, kotlinx.coroutines' awaitAll, timeouts and flows,
 * kotlin-stdlib's Result and Duration, kotlinx.serialization's name index, Play services' feature
 * constants): only the members called, doing the plain work they name. No app code runs them.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Guava's AbstractFuture internals
class ListenerNode {
    companion object {
        @JvmField
        val TOMBSTONE = ListenerNode()
    }
}

class WaiterNode {
    @JvmField
    var next: WaiterNode? = null

    @JvmField
    var thread: Thread? = null

    companion object {
        @JvmField
        val TOMBSTONE = WaiterNode()
    }
}

class PendingFuture {
    @JvmField
    var listeners: ListenerNode = ListenerNode.TOMBSTONE

    @JvmField
    var value: Any? = null

    @JvmField
    var waiters: WaiterNode? = null
}

// kotlinx.coroutines internals
interface DeferredResult

interface TaskContinuation

interface IncompleteState

open class JobBase : DeferredResult {
    var started = false

    fun start() {
        started = true
    }
}

object NoItems {
    @JvmField
    val instance: List<Any?> = emptyList()
}

class AwaitAllTask(val deferreds: Array<DeferredResult>)

class CancellableTask(val mode: Int, val delegate: Any?) {
    private var state: Any? = null
    private var handler: Any? = null

    fun initCancellability() {}

    fun getState(): Any? = state

    fun invokeOnCancellation(handler: DisposeAllHandler) {
        this.handler = handler
    }

    /**
     * Returns the stored state at once and never suspends, unlike kotlinx.coroutines' cancellable
     * continuation, which reports suspension while no result is set.
     */
    fun getResult(): Any? = state
}

class AwaitNode(val task: AwaitAllTask, val continuation: CancellableTask) {
    @JvmField
    var handle: Any? = null

    companion object {
        @JvmField
        val disposerOffset: Long = 0L
    }
}

class DisposeAllHandler(val nodes: Array<AwaitNode>) {
    fun disposeAll() {
        for (node in nodes) {
            node.handle = null
        }
    }
}

object UnsafeAccess {
    @JvmField
    val unsafe: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as sun.misc.Unsafe
    }
}

interface FlowSource {
    suspend fun collect(collector: Any)
}

class ValueHolder {
    @JvmField
    var value: Any? = null
}

class PredicateCollector(val predicate: yads.sw5, val holder: ValueHolder, val kind: Byte)

class FirstValueCollector(val holder: ValueHolder, val kind: Byte)

class FlowAbortException(@JvmField val owner: Any?) : RuntimeException()

interface SuspendBlock

abstract class ContinuationImplBase : SuspendBlock {
    abstract fun invoke(receiver: Any?, completion: Any?): Any?
}

class TimeoutTask(@JvmField val timeMillis: Long, @JvmField val continuation: Continuation<Any?>) : Runnable {
    @JvmField
    val jobContext: Any? = null

    private var state: Any? = null

    fun tryComplete(result: Any?): Any? {
        state = result
        return result
    }

    /**
     * Does nothing, unlike kotlinx.coroutines' timeout coroutine, which cancels itself with a
     * timeout exception when it runs.
     */
    override fun run() {}
}

class TimeoutFailure(@JvmField val owner: Any?) : RuntimeException()

class CompletedFailure(@JvmField val cause: Throwable, val handled: Boolean)

class HandleDisposer(val handle: Any?)

object DelaySupport {
    interface Delay {
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: Any?): Any?
    }

    @JvmStatic
    fun getDelay(context: CoroutineContext): Delay = object : Delay {
        // Returns the block without scheduling it, where a real Delay runs it after timeMillis and
        // returns a handle that cancels it.
        override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: Any?): Any? = block
    }
}

interface ContinuationRef

class DispatchedWrapper : ContinuationRef

/** The members of kotlinx.coroutines' JobSupport and intrinsics, and Guava's checks, the app's merged classes named. */
object CoroutineInternals {
    @JvmField
    val noValue = Any()

    @JvmField
    val completingMarker = Any()

    @JvmStatic
    fun unboxState(state: Any?): Any? = state

    /**
     * Hands back the handler without registering it, so it is never called on completion as it
     * would be in kotlinx.coroutines' JobSupport.
     */
    @JvmStatic
    fun invokeOnCompletion(job: Any, onCancelling: Boolean, handler: Any): Any? = handler

    @JvmStatic
    fun intercepted(continuation: TaskContinuation): Any? = continuation

    @JvmStatic
    fun startWithReceiver(block: SuspendBlock, receiver: Any?, completion: Any?): Any? = null

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}

// kotlin-stdlib internals
class FailureResult(@JvmField val exception: Throwable)

object ResultUtils {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? FailureResult)?.exception
}

fun interface DefaultProvider {
    fun invoke(key: Any?): Any?
}

class DefaultingMap(private val map: LinkedHashMap<*, *>, private val defaults: DefaultProvider) : Map<Any?, Any?> by (map as Map<Any?, Any?>)

enum class TimeScale(val nanos: Long) {
    NANOSECONDS(1L),
    MILLISECONDS(1_000_000L)
}

/** kotlin.time's Duration as a long of nanoseconds. */
object DurationMath {
    /**
     * Plain multiplication that can overflow, whereas kotlin.time's toDuration switches to a
     * millisecond form or clamps to infinite for large values.
     */
    @JvmStatic
    fun toDuration(value: Long, unit: TimeScale): Long = value * unit.nanos

    @JvmStatic
    fun plus(millis: Long, nanos: Long): Long = millis * TimeScale.MILLISECONDS.nanos + nanos

    @JvmStatic
    fun isInfinite(duration: Long): Boolean = duration == Long.MAX_VALUE || duration == Long.MIN_VALUE

    @JvmStatic
    fun toLong(duration: Long, unit: TimeScale): Long = duration / unit.nanos
}

// kotlinx.serialization-json internals
interface ElementDescriptor {
    fun getElementIndex(name: String): Int
    fun getKind(): Any?
}

class TextFormat {
    class Configuration {
        @JvmField
        var useAlternativeNames = false
    }

    class SchemaCache {
        @JvmField
        val map: Any = ConcurrentHashMap<Any?, Any?>()
    }

    @JvmField
    val configuration = Configuration()

    @JvmField
    val schemaCache = SchemaCache()
}

class NameIndexFactory(val descriptor: ElementDescriptor, val format: TextFormat, val kind: Byte) {
    fun invoke(): Any = emptyMap<String, Int>()
}

object KindConstants {
    @JvmField
    val classKind = Any()
}

class CacheKey(val kind: Byte)

// Play services base
class ApiFeature(val name: String)
