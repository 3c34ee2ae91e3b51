/*
 * Mirrors ten colour IDs of R.color as int constants of one final class, so Java code can name
 * them from app.resources; each field holds the ID that R assigns, and the class keeps no state.
 */
package app.resources;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

/**
 * Colour resource IDs, read from the generated R (no numbers are pinned for colours).
 */
public final class ColorRes {
  public static final int border_color = R.color.border_color;

  public static final int dark_gray = R.color.dark_gray;

  public static final int dark_gray_60 = R.color.dark_gray_60;

  public static final int green = R.color.green;

  public static final int green_120 = R.color.green_120;

  public static final int light_gray_40 = R.color.light_gray_40;

  public static final int orange_90 = R.color.orange_90;

  public static final int purple = R.color.purple;

  public static final int success_80 = R.color.success_80;

  public static final int yellow_90 = R.color.yellow_90;
}
