/*
 * Abstract base whose constructor always passes null and zero to its parent.
 */
package unnamed;

public abstract class AbstractDefaultBase extends BaseModule implements ModuleContract {

   public static final int DEFAULT_VALUE = 0;


   protected AbstractDefaultBase() {
      super(null, 0);
   }
}
