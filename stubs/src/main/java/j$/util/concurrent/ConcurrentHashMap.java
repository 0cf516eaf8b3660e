/* Stand-in for the Android desugar library's j$.util.concurrent.ConcurrentHashMap: java.util's. */
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
