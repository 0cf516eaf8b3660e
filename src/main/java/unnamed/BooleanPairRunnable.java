/*
 * Captures two flags when built and forwards them, first then second, to SettingsBridge.applyFlags
 * each time run is called.
 */
package unnamed;

public final class BooleanPairRunnable implements Runnable {
   public final boolean first;
   public final boolean second;

   public BooleanPairRunnable(String name, boolean first, boolean second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      SettingsBridge.applyFlags(this.first, this.second);
   }
}
