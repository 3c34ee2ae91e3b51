/*
 * Holds seventeen int constants whose values all have the upper half 0x7f0d and rise strictly in
 * name order, from activity_qa_device at 0x7f0d002f to tooltip_paired at 0x7f0d0114. There are
 * gaps between neighbours, so one entry cannot be reached from another by adding one.
 */
package app.resources;

public final class LayoutRes {
  public static final int activity_qa_device=0x7f0d002f;

  public static final int activity_sync_time=0x7f0d0034;

  public static final int base_white_toolbar=0x7f0d003a;

  public static final int battery_status_view=0x7f0d003b;

  public static final int custom_check_box_view=0x7f0d004d;

  public static final int custom_confirmation_snackbar=0x7f0d004e;

  public static final int custom_error_edittext_view=0x7f0d0050;

  public static final int custom_error_password_edittext_view=0x7f0d0051;

  public static final int custom_snackbar=0x7f0d0053;

  public static final int custom_trial_view=0x7f0d0054;

  public static final int fragment_dialog_warning=0x7f0d0079;

  public static final int fragment_language_picker=0x7f0d007e;

  public static final int layout_loading_blocking=0x7f0d00ab;

  public static final int layout_pin_view=0x7f0d00ad;

  public static final int layout_warning_message=0x7f0d00ae;

  public static final int safe_password_view=0x7f0d00fa;

  public static final int tooltip_paired=0x7f0d0114;
}
