package ada.Carousel.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Hosts a ViewPager, its first child, and lets the pages beside the current one show unless the
 * overlap is off.
 */
public class PagerContainer extends FrameLayout
{
	private ViewPager pager;
	private ViewPager.OnPageChangeListener selectListener;

	public PagerContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setClipChildren(false);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		pager = (ViewPager) getChildAt(0);
		pager.setClipChildren(false);
	}

	public ViewPager getViewPager()
	{
		return pager;
	}

	/** Replaces the listener told of the selected page; null only removes it. */
	public void setSelectListener(ViewPager.OnPageChangeListener listener)
	{
		if(selectListener != null)
		{
			pager.removeOnPageChangeListener(selectListener);
		}
		selectListener = listener;
		if(listener != null)
		{
			pager.addOnPageChangeListener(listener);
		}
	}

	/** With overlap, the side pages show beside the current one. */
	public void setOverlapEnabled(boolean enabled)
	{
		setClipChildren(!enabled);
		pager.setClipChildren(!enabled);
	}
}
