package app.Screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.RootActivity;
import app.WeatherApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForecastSettings;
import unnamed.GraphicsSettings;
import unnamed.ItemState;
import unnamed.MiscSettings;
import unnamed.UnitSettings;

/**
 * The options popup of a settings row: its items, filled by ScreenSettings.onItemClick with the
 * stored option checked, shown as a single-choice list. A choice is stored by its section and the
 * rows show it; the status-bar section stores its own.
 */
public class ScreenSettingsContext
{
	public static final List<ItemState> items = new ArrayList<>();

	private final Context context;

	public ScreenSettingsContext(Context context)
	{
		this.context = context;
		items.clear();
	}

	public static ItemState getItem(int index)
	{
		return items.get(index);
	}

	public void addItem(int id, int stringId)
	{
		items.add(new ItemState(context, id, context.getString(stringId), null));
	}

	public void addIconItem(int id, String label, int[] icons)
	{
		items.add(new ItemState(context, id, label, icons));
	}

	/** Opens the popup of a row; a row without options opens none. */
	public static void open(View row)
	{
		final ScreenSettings screen = ScreenSettings.get();
		RootActivity activity = WeatherApp.activity();
		if(screen == null || activity == null)
		{
			return;
		}
		screen.onItemClick(new ScreenSettingsContext(activity), row);
		if(items.isEmpty())
		{
			return;
		}
		CharSequence[] labels = new CharSequence[items.size()];
		int checked = -1;
		for(int i = 0; i < labels.length; i++)
		{
			labels[i] = items.get(i).label;
			checked = items.get(i).isChecked() ? i : checked;
		}
		final int[] ids = new int[labels.length];
		for(int i = 0; i < ids.length; i++)
		{
			ids[i] = items.get(i).id;
		}
		new AlertDialog.Builder(activity)
				.setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						choose(ids[which]);
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						screen.refreshAll();
					}
				})
				.show();
	}

	/** Stores the chosen option and shows it in its row. */
	public static void choose(int optionId)
	{
		ScreenSettings screen = ScreenSettings.get();
		RootActivity activity = WeatherApp.activity();
		if(screen == null || activity == null)
		{
			return;
		}
		if(UnitSettings.onOptionSelected(optionId, activity) || GraphicsSettings.onOptionSelected(optionId, activity)
				|| MiscSettings.onOptionSelected(optionId, activity) || ForecastSettings.onOptionSelected(optionId, activity))
		{
			screen.initScreen();
		}
		else
		{
			screen.barSettings.onOptionSelected(optionId, activity);
		}
	}
}
