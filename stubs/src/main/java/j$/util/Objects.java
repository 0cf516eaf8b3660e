/* Stand-in for the Android desugar library's j$.util.Objects: java.util.Objects under its name. */
package j$.util;

public final class Objects {

    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
