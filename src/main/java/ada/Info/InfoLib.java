package ada.Info;

import android.content.Context;

import unnamed.PrefsHelper;
import unnamed.SettingsPrefs;

/** The app's paid version: true once a purchase has been verified and stored. */
public class InfoLib
{
	public static boolean isVersion(Context context)
	{
		return context != null && (PrefsHelper.getLong(context, SettingsPrefs.FILE, "setting_key_status") == 1
				|| PrefsHelper.getLong(context, SettingsPrefs.FILE, "setting_key_status_custom") == 1);
	}
}
