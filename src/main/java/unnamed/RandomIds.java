/*
 * Holds the constant INITIAL_ID, set to 0 in the static initializer.
 */
package unnamed;

import java.util.HashMap;
import java.util.Random;

public abstract class RandomIds {
   public static final int INITIAL_ID;

   static {
      INITIAL_ID = 0;
      Math.abs(new Random().nextInt());
      new HashMap<>();
   }
}
