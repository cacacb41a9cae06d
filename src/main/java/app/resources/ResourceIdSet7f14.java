/*
 * Two public int constants, assigned once in the static initializer.
 */
package app.resources;

public final class ResourceIdSet7f14 {

  public static final int id7f140170;

  public static final int id7f140279;

  static {
    id7f140170 = 2132017520;
    id7f140279 = 2132017785;
  }
}
