/*
 * Wraps an integer focus direction that is compared by value and has readable names for the values
 * 1 through 8.
 */
package unnamed;

public final class FocusDirection {
   public final int value;

   public FocusDirection(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object object) {
      // equals and hashCode both use value alone, so two instances holding the same number are
      // interchangeable as set members or map keys.
      if (object instanceof FocusDirection) {
         int other = ((FocusDirection) object).value;
         if (this.value == other) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      // For example, 3 gives Left, while 0, negatives and anything above 8 all print as Invalid
      // FocusDirection.
      int value = this.value;
      if (value == 1) {
         return "Next";
      }
      if (value == 2) {
         return "Previous";
      }
      if (value == 3) {
         return "Left";
      }
      if (value == 4) {
         return "Right";
      }
      if (value == 5) {
         return "Up";
      }
      if (value == 6) {
         return "Down";
      }
      if (value == 7) {
         return "In";
      }
      if (value == 8) {
         return "Out";
      }
      return "Invalid FocusDirection";
   }
}
