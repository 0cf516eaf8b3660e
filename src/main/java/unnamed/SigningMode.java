/*
 * Declares three modes with ordinals 0 for DEFAULT, 1 for SIGNED and 2 for FIXED.
 */
package unnamed;

public enum SigningMode {
   DEFAULT,
   SIGNED,
   FIXED;
}
