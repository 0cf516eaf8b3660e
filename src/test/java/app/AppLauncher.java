package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what the screen shows (README: "Start the app").
 * Not a test of its own: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
	@Test
	public void launch()
	{
		RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
		print(root, "  ");
	}

	private static void print(View view, String indent)
	{
		if(view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
		if(view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for(int i = 0; i < group.getChildCount(); i++)
			{
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
