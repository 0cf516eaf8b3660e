package unnamed;

public final class CharIsMatcher extends WidgetUtils {
    public final char match;

    public CharIsMatcher(char match) {
        this.match = match;
    }

    public final boolean needsEscaping(char c) {
        return c == this.match;
    }

    public final String toString() {
        char[] charArray = "\\u\u0000\u0000\u0000\u0000".toCharArray();
        char c = this.match;
        for (int i = 5; i >= 2; i--) {
            charArray[i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        return "CharMatcher.is('" + String.copyValueOf(charArray) + "')";
    }
}
