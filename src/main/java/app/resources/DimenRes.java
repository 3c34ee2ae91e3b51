package app.resources;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

/**
 * Dimension resource IDs, read from the generated R (no numbers are pinned for dimens).
 */
public final class DimenRes {
  public static final int offset_8 = R.dimen.offset_8;
}
