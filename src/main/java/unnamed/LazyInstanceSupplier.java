/*
 * Singleton source that wraps a new SettingsFactory in a LazyHolder at construction. get returns
 * the holder's value, cast back to SettingsFactory.
 */
package unnamed;

public final class LazyInstanceSupplier implements InstanceSource {

   public static final LazyInstanceSupplier INSTANCE;
   public final LazyHolder holder;


   static {
      LazyInstanceSupplier supplier = new LazyInstanceSupplier();
      INSTANCE = supplier;
   }

   public LazyInstanceSupplier() {
      SettingsFactory factory = new SettingsFactory();
      LazyHolder lazyHolder = new LazyHolder(factory);
      this.holder = lazyHolder;
   }

   @Override
   public final Object get() {
      return (SettingsFactory)this.holder.value;
   }
}
