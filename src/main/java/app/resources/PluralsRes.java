/*
 * Holds four int constants with the upper half 0x7f11, numbered 0x7f110001 through 0x7f110004
 * without gaps, in name order.
 */
package app.resources;

public final class PluralsRes {
  public static final int plural_hour_s=0x7f110001;

  public static final int plural_hours=0x7f110002;

  public static final int plural_minute_s=0x7f110003;

  public static final int plural_minutes=0x7f110004;
}
