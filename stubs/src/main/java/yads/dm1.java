/* Plain stand-in for a renamed Yandex Ads internal: the cancellation hook that CancellationListener calls. */
package yads;

public final class dm1 {

    private dm1() {
    }

    public static void b() {
    }
}
