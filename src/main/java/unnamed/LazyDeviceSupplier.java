/*
 * Singleton source that wraps a new DeviceFactory in a LazyHolder at construction. get returns the
 * holder's value, cast to DeviceFactory.
 */
package unnamed;

public final class LazyDeviceSupplier implements InstanceSource {

   public static final LazyDeviceSupplier INSTANCE;
   public final LazyHolder holder;


   static {
      LazyDeviceSupplier supplier = new LazyDeviceSupplier();
      INSTANCE = supplier;
   }

   public LazyDeviceSupplier() {
      DeviceFactory factory = new DeviceFactory();
      LazyHolder lazyHolder = new LazyHolder(factory);
      this.holder = lazyHolder;
   }

   @Override
   public final Object get() {
      return (DeviceFactory)this.holder.value;
   }
}
