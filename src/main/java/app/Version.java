/*
 * Adds source and version parameters to request URLs, puts either a premium badge or the settings
 * listeners on a layout depending on the InfoLib.isVersion check, and counts uses by unpurchased
 * installs against a fixed limit. All three read or write settings through the shared preference
 * helpers.
 */
package app;

import ada.Addons.MyBillingManager;
import ada.Info.InfoLib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.Screens.ScreenSettings;

import unnamed.AppHolder;
import unnamed.ItemClickListener;
import unnamed.PrefsHelper;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;
import unnamed.TypefaceProvider;
import unnamed.SettingsPrefs;

public class Version
{
	/**
	 * Holds the view id generated for the most recently added badge image; it is 0 until a badge
	 * has been added.
	 */
	public static int premIconId;

	public static String appendSourceParams(Context context, String url)
	{
		if(url == null)
		{
			return url;
		}

		if(context == null)
		{
			context = AppHolder.getAppContext();
			if(context == null)
			{
				return null;
			}
		}

		int source = SettingsPrefs.getProviderMode(context);
		// Mode 0 is kept only when InfoLib.isVersion passes, and then source=custom is added;
		// otherwise the stored source is switched to 1 and the next branch adds source=wbit.
		// Example: mode 0 failing the check turns "…?q=x" into "…?q=x&source=wbit&v=1034".
		if(source == 0)
		{
			if(!InfoLib.isVersion(context))
			{
				SettingsPrefs.setSource(context, 1);
				source = 1;
			}
			else
			{
				url += "&source=custom";
			}
		}

		if(source == 1)
		{
			url += "&source=wbit";
		}

		// Every non-null result ends with this parameter, and a mode other than 0 or 1 gets only
		// this one; parameters are joined with '&', never '?'.
		url += "&v=1034";
		return url;
	}

	public static void setupPremiumBadge(Activity activity, RelativeLayout rootLayout)
	{
		TypefaceProvider.initialize();

		if(!InfoLib.isVersion(activity))
		{
			ImageView imageView = new ImageView(activity);
			imageView.setId((premIconId = View.generateViewId()));
			imageView.setTag("rrrr");
			int w = ViewUtils.dpToPx(37.0f);

			final RelativeLayout.LayoutParams layoutParams =
					new RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.rightMargin = ViewUtils.dpToPx(12.0f);
			imageView.setLayoutParams(layoutParams);

			imageView.setImageResource(ResourceUtils.getDrawableId("prem_icon"));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setAdjustViewBounds(true);
			imageView.setPadding(0, ViewUtils.dpToPx(4.0f), 0, 0);
			rootLayout.addView(imageView);
			rootLayout.setOnClickListener(new ItemClickListener((byte) 28));
		}
		else
		{
			activity.registerForContextMenu(rootLayout);
			ScreenSettings.setListeners(rootLayout);
		}
	}

	public static boolean isUsageLimitReached()
	{
		Context context = AppHolder.getAppContext();
		if(context == null)
		{
			return false;
		}

		if(MyBillingManager.isPurchased(context))
		{
			return false;
		}

		try
		{
			int count = PrefsHelper.getInt(context, "com.deluxeware.weathernow.datasettingsv6", "setting_count");
			// An unset count starts at 0. Each call under the limit stores count+1 and returns
			// false, so from a fresh start the first 16 calls return false and the 17th, reading
			// 16, returns true without raising the count. Purchased installs and read errors
			// return false.
			if(count == -1)
			{
				count = 0;
			}
			if(count > 15)
			{
				return true;
			}

			PrefsHelper.putInt(context, "com.deluxeware.weathernow.datasettingsv6", "setting_count", count + 1);
		}
		catch(Exception ignored)
		{
		}
		return false;
	}
}
