/*
 * Small replacement for the renamed internals of androidx.core's NotificationCompat styles: kind 11
 * is the big-text style, whose text NotificationBuilder hands on.
 */
package unnamed;

public final class NotificationStyle {

    public final byte kind;
    public CharSequence bigText;

    public NotificationStyle(byte kind) {
        this.kind = kind;
    }
}
