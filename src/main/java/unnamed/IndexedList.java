/*
 * Adapts AbstractList so that size() and remove(int) are final and forward to the subclass's
 * count() and removeAt(int). Element access still comes from each subclass.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Subclasses supply count and removeAt, and size reports count.
 */
public abstract class IndexedList extends AbstractList implements List, CollectionMarker {
   public IndexedList() {
   }

   public abstract int count();

   public abstract Object removeAt(int index);

   @Override
   public final Object remove(int index) {
      return this.removeAt(index);
   }

   @Override
   public final int size() {
      return this.count();
   }

   public IndexedList(int i) {
   }
}
