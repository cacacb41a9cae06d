/*
 * Declares four public int constants, each a blank final assigned once in the static initializer
 * when the class initializes.
 */
package app.resources;

public final class ResourceIdSet7f08 {

  public static final int id7f0800c0;

  public static final int id7f08010d;

  public static final int id7f080188;

  public static final int id7f080189;

  static {
    id7f0800c0 = 2131230912;
    id7f08010d = 2131230989;
    id7f080188 = 2131231112;
    id7f080189 = 2131231113;
  }
}
