package ada.Info;

import android.content.Context;

import ada.Addons.MyBillingManager;

/**
 * The app's paid version: true once a purchase has been verified and stored. The native library's
 * live-wallpaper parts are not rebuilt here: their calls are plain stand-ins.
 */
public class InfoLib
{
	public static boolean isVersion(Context context)
	{
		return MyBillingManager.isPurchased(context);
	}

	/** Destroys the native wallpaper instance (stand-in: there is none to free). */
	public static void destroywp(long handle)
	{
	}

	/** Starts the native library's wallpaper service (stand-in: it has none to start). */
	public static void startService(Context context)
	{
	}
}
