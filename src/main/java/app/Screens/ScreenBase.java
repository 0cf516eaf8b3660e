package app.Screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The base of the screen views in fragment_all_bg: initScreen runs once, when the screen is first
 * attached, so that the screen's static helpers find it; open shows one screen and hides the
 * others.
 */
public class ScreenBase extends RelativeLayout
{
	/** The index that the screen shown last was opened with. */
	public static int currentIndex;

	public ScreenBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private boolean initialized;

	/** Binds the screen's views; runs when the screen is first attached. */
	public void initScreen()
	{
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if(!initialized)
		{
			initialized = true;
			initScreen();
		}
	}

	/**
	 * Shows the screen, fading it in when displayAnim holds, hides the other screens beside it
	 * and then posts after, if any, to run on the screen.
	 */
	public static void open(int index, Runnable after, ScreenBase screen, boolean animate, boolean displayAnim)
	{
		currentIndex = index;
		ViewGroup parent = (ViewGroup) screen.getParent();
		for(int i = 0; parent != null && i < parent.getChildCount(); i++)
		{
			View child = parent.getChildAt(i);
			if(child instanceof ScreenBase && child != screen)
			{
				child.setVisibility(View.GONE);
			}
		}
		screen.setVisibility(View.VISIBLE);
		if(displayAnim)
		{
			screen.setAlpha(0f);
			screen.animate().alpha(1f).setDuration(250L);
		}
		if(after != null)
		{
			screen.post(after);
		}
	}
}
