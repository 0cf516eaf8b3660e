/*
 * Declares a final subclass of yk0 that adds no members.
 */
package unnamed;

public final class PlaceholderCallback extends yk0 {
}
