package ada.Info;

import android.content.Context;

import ada.Addons.MyBillingManager;

/** The app's paid version: true once a purchase has been verified and stored. */
public class InfoLib
{
	public static boolean isVersion(Context context)
	{
		return MyBillingManager.isPurchased(context);
	}
}
