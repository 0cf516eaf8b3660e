/*
 * Plain stand-ins for the renamed library internals that the app's small library classes
 * (AnimationEndCallback, IndexedList, ConfigOrBuilder, ClassKey, NoOpCloseable, PlaceholderCallback,
 * NoProxySelector, AbstractDefaultBase, ForwardingWrapper, TypedPair, FetchRequest, ChainedWrapper,
 * CancellationListener) extend or name: marker types and bases with only what those classes use.
 */
package unnamed;

/** A runnable waiting to run. */
interface PendingRunnable extends Runnable {
}

/** Marks a read-only collection. */
interface CollectionMarker {
}

/** Marks a message's read access. */
interface MessageAccessor {
}

/** The qualifier of a key without one. */
final class NoQualifier {
}

/** Something that can be closed. */
interface CloseableHandle {
    void close();
}

/** A callback base. */
abstract class yk0 {
}

/** Argument failures. */
final class Errors {
    static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

/** A module's contract. */
interface ModuleContract {
}

/** A module base, built with its owner and flags. */
abstract class BaseModule {
    final Object owner;
    final int flags;

    BaseModule(Object owner, int flags) {
        this.owner = owner;
        this.flags = flags;
    }
}

/** What a wrapper wraps. */
interface WrapperSource {
}

/** A wrapper base. */
abstract class BaseWrapper {
    final WrapperSource source;

    BaseWrapper(WrapperSource source) {
        this.source = source;
    }
}

/** The two elements of a pair. */
final class LeftElement {
}

final class RightElement {
}

/** A request and its options. */
final class RequestSpec {
}

final class RequestOptions {
}

/** A chain of calls. */
interface Chain {
}
