/*
 * Pairs a qualifier class with a type class to form a key whose equality and hash cover both
 * fields. of() uses NoQualifier as the qualifier for an unqualified type, and toString leaves the
 * qualifier out in that case.
 */
package unnamed;

public final class ClassKey {
   public final Class wrapperClass;
   public final Class typeClass;

   public ClassKey(Class wrapperClass, Class typeClass) {
      this.wrapperClass = wrapperClass;
      this.typeClass = typeClass;
   }

   public static ClassKey of(Class typeClass) {
      return new ClassKey(NoQualifier.class, typeClass);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ClassKey.class == other.getClass()) {
         ClassKey key = (ClassKey)other;
         return this.typeClass.equals(key.typeClass) && this.wrapperClass.equals(key.wrapperClass);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.wrapperClass.hashCode() + this.typeClass.hashCode() * 31;
   }

   @Override
   public final String toString() {
      Class typeClass = this.typeClass;
      Class wrapperClass = this.wrapperClass;
      // For example, a qualifier Named with type String gives "@" followed by Named's full name, a
      // space and "java.lang.String".
      return wrapperClass == NoQualifier.class ? typeClass.getName() : "@" + wrapperClass.getName() + " " + typeClass.getName();
   }
}
