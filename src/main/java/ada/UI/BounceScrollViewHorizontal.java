/*
 * Lets the view scroll up to 40 dp past either horizontal end. The limit is converted to pixels on
 * each overscroll call, and the platform scroller brings the view back.
 */
package ada.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that overscrolls a little at its ends and springs back. */
public class BounceScrollViewHorizontal extends HorizontalScrollView
{
	private static final float MAX_OVERSCROLL_DP = 40f;

	public BounceScrollViewHorizontal(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
	{
		// Converts dp to pixels by screen density, so at density 2.0 the limit is 80 px; only the
		// horizontal limit is replaced.
		int bounce = (int) (MAX_OVERSCROLL_DP * getResources().getDisplayMetrics().density);
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, bounce,
				maxOverScrollY, isTouchEvent);
	}
}
