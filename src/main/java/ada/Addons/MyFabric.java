/*
 * Provides two static helpers. send logs an analytics event after making its names valid.
 * checkForUpdate compares a remote latest version with a built-in version code and, when the
 * remote one is newer, posts an update notification at most once per stored interval and shows an
 * update dialog that cannot be cancelled. The remote JSON and its version are cached in shared
 * preferences and fetched again when missing or old. The static updateDialogShown flag and the
 * dialog's own shown flag keep more than one dialog from being shown, and onDismiss clears both.
 */
package ada.Addons;

import ada.Info.InfoLib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import app.WeatherApp;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsHelper;
import unnamed.AppHolder;
import unnamed.NetworkUtils;
import unnamed.StatusHolder;
import unnamed.SettingsPrefs;
import unnamed.ApiConstants;
import unnamed.MiscUtils;
import unnamed.ResourceUtils;
import unnamed.HtmlHelper;
import unnamed.ChannelHelper;

public class MyFabric {

    /**
     * Set while the update dialog is shown and cleared on dismiss. While it is true,
     * checkForUpdate returns true at once.
     */
    public static boolean updateDialogShown = false;
    //////////////////////////////////////////////////////////////////////////////////////
    public static void send(final String eventName, final String paramKey, final String paramValue)
    {
        // Any exception or out-of-memory error is swallowed, so logging never breaks the caller; a
        // null activity also ends in the catch.
        try {
            final FirebaseAnalytics fa = WeatherApp.activity().firebaseAnalytics;
            Bundle params = new Bundle();
            // A null paramKey sends the event with an empty bundle.
            if (paramKey != null) {
                String paramKeyName = sanitizeEventName(paramKey);
                params.putString(paramKeyName, paramValue);
            }
            String eventNameStr = sanitizeEventName(eventName);

            fa.a.zzh(eventNameStr, params);
        } catch (Exception e) {
            e.getLocalizedMessage();
        } catch (OutOfMemoryError e) {
            e.getLocalizedMessage();
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static String sanitizeEventName(String name) {

        // A null name becomes "event". Otherwise every character other than an ASCII letter, digit
        // or underscore becomes an underscore.
        if (name == null) {
            name = "event";
        } else {
            name = name.replaceAll("[^a-zA-Z0-9_]", "_");
        }

        // Empty names and names starting with a non-letter get the "event_" prefix. For example,
        // "3d view" becomes "3d_view" and then "event_3d_view".
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            name = "event_" + name;
        }

        // Names with a reserved prefix get "earth_" in front, so "ga_x" becomes "earth_ga_x".
        if (name.startsWith("firebase_") ||
                name.startsWith("google_") ||
                name.startsWith("ga_"))
            name = "earth_" + name;

        // Keeps at most the first 40 characters, so a 45-character name loses its last 5.
        return name.substring(0, Math.min(name.length(), 40));
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static boolean checkForUpdate(final Context ctx)
    {
        if (updateDialogShown) {
            return true;
        }

        final UpdateDialog updateDialog = new UpdateDialog();

        // Stays 0 unless a valid response is parsed, and 0 never exceeds the built-in code, so no
        // prompt follows.
        int actualVersion = 0;
        String storeId = null;
        String alerty = null;

        long currentTime = SettingsPrefs.nowMillis();
        long weatherTime = 0;
        int code = 0;

        boolean needQuery = true;

        try {
            // A failed read leaves code at 0.
            code = PrefsHelper.getInt(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_v");
        } catch (Exception ignored) { }
        // A stored -1 is treated as unset, and the stored version is reset to 0.
        if (code == -1)
        {
            try {
                PrefsHelper.putInt(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_v", 0);
                code = 0;
            } catch (Exception ignored) { }
        }

        try {
            weatherTime = PrefsHelper.getLong(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_t");
        } catch (Exception ignored) { }
        // A stored -1 time records the current time but keeps the local value at 0, which forces a
        // fetch on this call.
        if (weatherTime == -1)
        {
            try {
                PrefsHelper.putLong(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_t", SettingsPrefs.nowMillis());
                weatherTime = 0;
            } catch (Exception ignored) { }
        }

        // A zero version or time always leaves needQuery true.
        if (code == 0 || weatherTime == 0)
        {
        }else {
            // The cache is used while the stored time is less than a day behind, in milliseconds
            // as SettingsPrefs.nowMillis gives them.
            long maxTime = 86400L * 1000L;
            if (currentTime-weatherTime<maxTime) {
                needQuery = false;
            } else {

                PrefsHelper.putLong(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_t",currentTime);
                needQuery = true;
            }
        }

        // Status 1 marks a usable response; it is set directly when the cached body is used.
        StatusHolder statusHolder = new StatusHolder();

        String version = null;
        try {version = PrefsHelper.getString(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_version");} catch (Exception ignored) { }
        // The cached body is used only when it exists and no fetch is needed; otherwise the body
        // is fetched.
        if (version != null && !needQuery){
            statusHolder.status = 1;
        }else version = NetworkUtils.requestUrl(ctx, ApiConstants.userAgent, ApiConstants.requestKey, 3,
                    NetworkUtils.serverUrl(ctx) + "/version.php?app_id=" + ctx.getPackageName(), statusHolder);

        // The response must have status 1 and start with the exact JSON prefix; anything else
        // leaves actualVersion at 0.
        if(statusHolder.getStatus().intValue() == 1 && version != null && version.startsWith("{\"Actual version\":"))
        {
            JSONObject json = null;
            try {
                json = new JSONObject(version);
                if(json.has("Actual version"))
                {
                    // Only a body that contains the version key is cached, so a bad fetch does not
                    // overwrite a good cached body.
                    PrefsHelper.putString(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_version",version);

                    String ver = json.getString("Actual version");
                    // A version that is not a number leaves actualVersion at 0.
                    try {if(ver!=null) actualVersion = Integer.parseInt(ver);} catch (Exception ignored) {}
                    try {if(json.has("store_id")) storeId = json.getString("store_id");} catch (Exception ignored) {}
                    try { if(json.has("alert")) alerty = json.getString("alert"); }
                    catch (Exception ignored) { }
                    // An empty alert becomes null so the dialog uses its default text. A null
                    // alert throws here, and that is caught.
                    try { if(alerty.isEmpty()) alerty = null; }
                    catch (Exception ignored) { }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Stores the version and the current time after a successful parse of a fetched body; a
        // cached body keeps the time it was fetched at, so the cache expires.
        if (actualVersion!=0 && needQuery)
        {
            PrefsHelper.putLong(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_t",SettingsPrefs.nowMillis());
            PrefsHelper.putInt(ctx, "com.deluxeware.weathernow.datasettingsv6", "setting_key_code_v",actualVersion);
        }

        // A remote "1016" is above 1015 and leads to a prompt, while "1015" returns false.
        int versionCode = 1015;
        if(versionCode >= actualVersion)
        {
            return false;
        }else
        {
            // A fresh dialog is not yet shown, so this copies false and the dialog block below can
            // run.
            updateDialogShown = updateDialog.shown;

            {
                Context context = AppHolder.getAppContext();
                try {
                    // The notification part is skipped when InfoLib.isVersion is true.
                    if (!InfoLib.isVersion(context)) {
                        currentTime = SettingsPrefs.nowMillis();
                        long notificationShow = PrefsHelper.getLong(context,
                                "com.deluxeware.weathernow.datasettingsv6", "setting_key_need_see_notification_update");

                        boolean showNotice = false;
                        // The first time through, the current time is recorded and the
                        // notification is posted.
                        if (notificationShow == -1) {
                            PrefsHelper.putLong(context,
                                    "com.deluxeware.weathernow.datasettingsv6",
                                    "setting_key_need_see_notification_update",
                                    currentTime);
                            showNotice = true;
                        } else {
                            long diff = currentTime - notificationShow;
                            // The notification repeats once three days have passed, or when the
                            // clock has gone back.
                            long days = 259200L * 1000L;
                            if (diff > days || currentTime < notificationShow) {
                                showNotice = true;
                            }
                        }

                        if (showNotice) {

                            // A fixed id means a new update notification replaces the previous
                            // one.
                            int id = 112;

                            int resId = ResourceUtils.getStringResId(context, "alerty_title");
                            String title = context.getString(resId);

                            resId = ResourceUtils.getStringResId(context, "alerty_text");
                            String textTmp = context.getString(resId);
                            String text = HtmlHelper.fromHtml(context, textTmp);

                            NotificationManager mNotifyMgr
                                    = (NotificationManager) context
                                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);

                            // Opens the store id when there is one, otherwise this app's own
                            // package. If building the intent fails, it stays null and the
                            // notification and its timestamp are skipped.
                            Intent intent = null;
                            try {
                                if (storeId != null) {
                                    intent = MiscUtils.createLaunchIntent(WeatherApp.activity(), storeId);
                                } else {
                                    intent = MiscUtils.createLaunchIntent(WeatherApp.activity(),
                                            WeatherApp.activity().getPackageName());
                                }
                            } catch (Exception ignored) {

                            }
                            if (intent != null) {

                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                                String CHANNEL_ID = "Updater";
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID);

                                builder.setContentTitle(title);
                                builder.setContentText(text);
                                builder.setContentIntent(pi);

                                resId = ResourceUtils.EarthIcon;
                                builder.setSmallIcon(resId);

                                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                        ResourceUtils.getLargeIconRes(context)));

                                builder.setPriority(NotificationCompat.PRIORITY_MAX);

                                builder.setSound(null);
                                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));

                                builder.setAutoCancel(true);

                                // Notification channels exist only from API 26; a missing channel
                                // is created here with default importance.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    builder.setOnlyAlertOnce(true);
                                    NotificationChannel channel = mNotifyMgr.getNotificationChannel(CHANNEL_ID);
                                    if (channel == null) {
                                        ChannelHelper.setup();
                                        channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                                        channel.setDescription("Weather updater");
                                        channel.setShowBadge(true);
                                        mNotifyMgr.createNotificationChannel(channel);
                                    } else {
                                        channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                                    }
                                }

                                Notification finalNotify = builder.build();

                                mNotifyMgr.notify(id, finalNotify);

                                // The time is stored only after the notification is posted, so the
                                // gap is counted from the last one actually shown.
                                PrefsHelper.putLong(context,
                                        "com.deluxeware.weathernow.datasettingsv6",
                                        "setting_key_need_see_notification_update",
                                        SettingsPrefs.nowMillis());
                            }
                        }
                    }
                } catch (Exception ignored) { }
            }

            // Shown only when no dialog is flagged and an activity exists. The title field carries
            // the store id and message carries the optional alert text.
            if (!updateDialogShown && WeatherApp.activity()!=null)
            {
                updateDialogShown = true;
                updateDialog.title = storeId;
                updateDialog.message = alerty;
                updateDialog.show(WeatherApp.activity().getFragmentManager(), "xxx");
            }
        }

        return true;
    }
    //////////////////////////////////////////////////////////////////////////////////////
    public static class UpdateDialog extends DialogFragment {

        /**
         * True once show has run, or once a fragment with the same tag is found already present.
         */
        public boolean shown;
        /**
         * Holds the store id used by the button, not the dialog title.
         */
        public String title;
        public String message;
        //////////////////////////////////////////////////////////////////////////////////
        public UpdateDialog()
        {
            shown = false;
            title = null;
            message = null;
        }
        //////////////////////////////////////////////////////////////////////////////////
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

            // Together with the dialog settings and the back-key handler below, this leaves the
            // button as the only way to close the dialog.
            builder.setCancelable(false);

            final int[] resId = new int[1];

            resId[0] = ResourceUtils.getStringResId(WeatherApp.activity(), "alerty_title");
            builder.setTitle(getString(resId[0]));

            resId[0] = ResourceUtils.getStringResId(WeatherApp.activity(), "alerty_text");

            String textTmp = getString(resId[0]);
            // A custom alert text replaces the default resource text when one is given.
            String finalText = message==null? textTmp:message;
            String text = HtmlHelper.fromHtml(WeatherApp.activity(), finalText);
            String button  = getString(ResourceUtils.getStringResId(WeatherApp.activity(), "alerty_button"));

            final AlertDialog.Builder builderDialog = builder.setMessage(text)
                    .setPositiveButton(button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            // Opens the store id, which may be null. If no intent can be built, it
                            // opens a web store page chosen by whether the package name contains
                            // "amazon".
                            String storeId1 = UpdateDialog.this.title;
                            Intent i = MiscUtils.createLaunchIntent(WeatherApp.activity(), storeId1);
                            try {
                                if (i != null) {
                                    WeatherApp.activity().startActivity(i);
                                } else {
                                    i = new Intent(Intent.ACTION_VIEW);
                                    if (WeatherApp.activity().getPackageName().toLowerCase().contains("amazon"))
                                        storeId1 = "http://www.amazon.com/gp/mas/dl/android?p=" + WeatherApp.activity().getPackageName();
                                    else storeId1 = "https://play.google.com/store/apps/details?id=" + WeatherApp.activity().getPackageName();

                                    i.setData(Uri.parse(storeId1));
                                    WeatherApp.activity().startActivity(i);
                                }
                            } catch (ActivityNotFoundException e) {
                                // If no activity can handle the first intent, the web page
                                // fallback is tried; a failure there propagates.
                                i = new Intent(Intent.ACTION_VIEW);

                                if (WeatherApp.activity().getPackageName().toLowerCase().contains("amazon"))
                                    storeId1 = "http://www.amazon.com/gp/mas/dl/android?p=" + WeatherApp.activity().getPackageName();
                                else storeId1 = "https://play.google.com/store/apps/details?id=" + WeatherApp.activity().getPackageName();

                                i.setData(Uri.parse(storeId1));
                                WeatherApp.activity().startActivity(i);
                            }
                        }
                    });

            Dialog dialog = builderDialog.create();

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key keeps the dialog open.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });

            return dialog;
        }
        //////////////////////////////////////////////////////////////////////////////////
        @Override
        public final void onDismiss(DialogInterface dialog) {

            // Clears both flags so a later checkForUpdate can show the dialog again.
            updateDialogShown = false;
            shown = false;

            super.onDismiss(dialog);
        }
        //////////////////////////////////////////////////////////////////////////////////
        @Override
        public final void show(FragmentManager manager, String tag) {
            // A second call on the same dialog does nothing.
            if (shown) {
                return;
            } else {
                Fragment f = manager.findFragmentByTag(tag);
                // A fragment already registered under the tag counts as shown, so no second dialog
                // is added.
                if (f != null) { shown = true; return; }
            }
            super.show(manager, tag);
            shown = true;
        }
    }
}
