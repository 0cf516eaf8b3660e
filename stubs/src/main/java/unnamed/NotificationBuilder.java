/*
 * Small replacement for the renamed internals of androidx.core's NotificationCompat.Builder, which
 * the app's code reaches through their field names: it collects the notification's parts and hands
 * them on to android.app.Notification.Builder.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public final class NotificationBuilder {

    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private Uri sound;
    private NotificationStyle style;
    private int flags;

    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    /** Carries the small icon. */
    public final Notification notification = new Notification();
    public int priority;
    public String category;
    public boolean autoCancel;
    public boolean ongoing;
    public int color = Notification.COLOR_DEFAULT;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** The text cut to the length a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        return text == null || text.length() <= MAX_TEXT_LENGTH ? text : text.subSequence(0, MAX_TEXT_LENGTH);
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    public void setFlag(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setPriority(priority)
                .setCategory(category)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setColor(color)
                .setSound(sound);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        built.flags |= flags;
        return built;
    }
}
