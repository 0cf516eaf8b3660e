/*
 * Part of the library stand-ins (see AdsLibraryStubs): a component container as Firebase's
 * factories and the pager's accessibility action see it.
 */
package unnamed;

public class Scope {
    Object pager;
}
