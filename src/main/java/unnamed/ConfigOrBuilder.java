/*
 * Declares no members of its own and only extends MessageAccessor.
 */
package unnamed;

public interface ConfigOrBuilder extends MessageAccessor {
}
