/*
 * Collects, in one final class, the attribute arrays of nine styleables and the attribute indexes
 * that go with them. Each int[] field is passed as the attrs argument of
 * Context.obtainStyledAttributes, and each int field after it, named after the array plus an
 * attribute, is a position in the TypedArray that call returns. An index only means something for
 * a TypedArray built from its own array.
 */
package app.resources;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

/**
 * Styleable arrays and attribute indexes of the app's custom views, read from the generated R:
 * aapt assigns them when it links the resources, so they are never typed in as numbers.
 */
public final class ResStyleable {
  /**
   * Array for BatteryStatusView; the three indexes below read its battery_status,
   * battery_status_available and battery_status_title values from the resulting TypedArray.
   */
  public static final int[] BatteryStatusView = R.styleable.BatteryStatusView;

  public static final int BatteryStatusView_battery_status = R.styleable.BatteryStatusView_battery_status;

  public static final int BatteryStatusView_battery_status_available = R.styleable.BatteryStatusView_battery_status_available;

  public static final int BatteryStatusView_battery_status_title = R.styleable.BatteryStatusView_battery_status_title;

  /**
   * Array for CircularProgressView with five attributes; read each value through its index
   * constant rather than a counted position, since only R fixes the positions.
   */
  public static final int[] CircularProgressView = R.styleable.CircularProgressView;

  public static final int CircularProgressView_backgroundColor = R.styleable.CircularProgressView_backgroundColor;

  public static final int CircularProgressView_max = R.styleable.CircularProgressView_max;

  public static final int CircularProgressView_progress = R.styleable.CircularProgressView_progress;

  public static final int CircularProgressView_progressColor = R.styleable.CircularProgressView_progressColor;

  public static final int CircularProgressView_stroke = R.styleable.CircularProgressView_stroke;

  /**
   * Array for CustomCheckBoxView, mixing a platform attribute with one of the app's own.
   */
  public static final int[] CustomCheckBoxView = R.styleable.CustomCheckBoxView;

  /**
   * Index of the platform android:checked attribute inside CustomCheckBoxView's array; the
   * android_ prefix marks an attribute from the platform namespace rather than one declared by the
   * app.
   */
  public static final int CustomCheckBoxView_android_checked = R.styleable.CustomCheckBoxView_android_checked;

  public static final int CustomCheckBoxView_ccv_text = R.styleable.CustomCheckBoxView_ccv_text;

  /**
   * Array for CustomErrorPasswordEditTextView: the platform hint plus four cepv_ attributes.
   */
  public static final int[] CustomErrorPasswordEditTextView = R.styleable.CustomErrorPasswordEditTextView;

  /**
   * Index of android:hint as listed in this view's array; the same attribute carries its own index
   * in each styleable that lists it.
   */
  public static final int CustomErrorPasswordEditTextView_android_hint = R.styleable.CustomErrorPasswordEditTextView_android_hint;

  public static final int CustomErrorPasswordEditTextView_cepv_error = R.styleable.CustomErrorPasswordEditTextView_cepv_error;

  public static final int CustomErrorPasswordEditTextView_cepv_imeOptions = R.styleable.CustomErrorPasswordEditTextView_cepv_imeOptions;

  public static final int CustomErrorPasswordEditTextView_cepv_label = R.styleable.CustomErrorPasswordEditTextView_cepv_label;

  public static final int CustomErrorPasswordEditTextView_cepv_reset_when_non_empty = R.styleable.CustomErrorPasswordEditTextView_cepv_reset_when_non_empty;

  /**
   * Array for CustomSwitchMaterial, whose two csm_ indexes follow.
   */
  public static final int[] CustomSwitchMaterial = R.styleable.CustomSwitchMaterial;

  public static final int CustomSwitchMaterial_csm_add_listener_delay = R.styleable.CustomSwitchMaterial_csm_add_listener_delay;

  public static final int CustomSwitchMaterial_csm_delay = R.styleable.CustomSwitchMaterial_csm_delay;

  /**
   * Array for SafePasswordView, the largest here with thirteen attributes; every spv_ index below
   * is only valid against a TypedArray obtained with this array.
   */
  public static final int[] SafePasswordView = R.styleable.SafePasswordView;

  public static final int SafePasswordView_spv_check_a_character = R.styleable.SafePasswordView_spv_check_a_character;

  public static final int SafePasswordView_spv_check_digit = R.styleable.SafePasswordView_spv_check_digit;

  public static final int SafePasswordView_spv_check_lower_case = R.styleable.SafePasswordView_spv_check_lower_case;

  public static final int SafePasswordView_spv_check_special_character = R.styleable.SafePasswordView_spv_check_special_character;

  public static final int SafePasswordView_spv_check_upper_case = R.styleable.SafePasswordView_spv_check_upper_case;

  public static final int SafePasswordView_spv_hide_progress_and_hint = R.styleable.SafePasswordView_spv_hide_progress_and_hint;

  public static final int SafePasswordView_spv_hint = R.styleable.SafePasswordView_spv_hint;

  public static final int SafePasswordView_spv_imeOptions = R.styleable.SafePasswordView_spv_imeOptions;

  public static final int SafePasswordView_spv_max_length = R.styleable.SafePasswordView_spv_max_length;

  public static final int SafePasswordView_spv_min_length = R.styleable.SafePasswordView_spv_min_length;

  public static final int SafePasswordView_spv_show_progress_bar = R.styleable.SafePasswordView_spv_show_progress_bar;

  public static final int SafePasswordView_spv_show_strength_hint = R.styleable.SafePasswordView_spv_show_strength_hint;

  public static final int SafePasswordView_spv_validate_password_strength = R.styleable.SafePasswordView_spv_validate_password_strength;

  /**
   * Array for SegmentedProgressBar with its single attribute, number_of_segments.
   */
  public static final int[] SegmentedProgressBar = R.styleable.SegmentedProgressBar;

  public static final int SegmentedProgressBar_number_of_segments = R.styleable.SegmentedProgressBar_number_of_segments;

  /**
   * Array for TrialView, read through the two tv_ indexes after it.
   */
  public static final int[] TrialView = R.styleable.TrialView;

  public static final int TrialView_tv_bg_color = R.styleable.TrialView_tv_bg_color;

  public static final int TrialView_tv_trial_label = R.styleable.TrialView_tv_trial_label;

  /**
   * Array for UnderLineButtonView; its three underline indexes end the class.
   */
  public static final int[] UnderLineButtonView = R.styleable.UnderLineButtonView;

  public static final int UnderLineButtonView_underlineColor = R.styleable.UnderLineButtonView_underlineColor;

  public static final int UnderLineButtonView_underlineTopMargin = R.styleable.UnderLineButtonView_underlineTopMargin;

  public static final int UnderLineButtonView_underlineWidth = R.styleable.UnderLineButtonView_underlineWidth;
}
