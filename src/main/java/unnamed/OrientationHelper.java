/*
 * Abstract measurement interface for a RecyclerView layout manager along one axis. Subclasses
 * report decorated child edges and sizes, padding-adjusted bounds, total space and measure modes,
 * and they shift children. The factory returns an AxisOrientationHelper for orientation 0 or 1 and
 * rejects any other value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
   /**
    * Starts at Integer.MIN_VALUE; nothing in this class changes it.
    */
   public int mLastTotalSpace = Integer.MIN_VALUE;
   public final Rect mTmpRect = new Rect();
   public final androidx.recyclerview.widget.i mLayoutManager;

   public OrientationHelper(androidx.recyclerview.widget.i layoutManager) {
      this.mLayoutManager = layoutManager;
   }

   public static OrientationHelper createOrientationHelper(androidx.recyclerview.widget.i layoutManager, int orientation) {
      if (orientation != 0) {
         if (orientation == 1) {
            return new AxisOrientationHelper(layoutManager, (byte) 1);
         }
         // Any other orientation, such as 2, is reported through ErrorHelper.throwIllegalArgument;
         // null is returned only if that call comes back.
         ErrorHelper.throwIllegalArgument("invalid orientation");
         return null;
      }
      return new AxisOrientationHelper(layoutManager, (byte) 0);
   }

   public abstract int getDecoratedEnd(View view);

   public abstract int getDecoratedMeasurement(View view);

   public abstract int getDecoratedMeasurementInOther(View view);

   public abstract int getDecoratedStart(View view);

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getMode();

   public abstract int getModeInOther();

   public abstract int getStartAfterPadding();

   public abstract int getTotalSpace();

   public abstract int getTransformedEndPadding(View view);

   public abstract int getTransformedStartPadding(View view);

   public abstract void offsetChildren(int amount);
}
