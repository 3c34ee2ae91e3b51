/*
 * Gives names to int values whose upper 16 bits are 0x7f0a, a range no other table in this package
 * uses. As a result, a value from here cannot equal one from the drawable, layout, plural or
 * string tables. Values rise strictly in ASCII order of the names. Because the fields are static
 * final constants, they are compiled into each class that reads them.
 */
package app.resources;

public final class IdRes {
  /**
   * Upper-case letters sort before lower-case ones in ASCII. That is why BOTTOM, END, START and
   * TOP take the four smallest values, 0x7f0a0001 through 0x7f0a001b, ahead of barrier at
   * 0x7f0a007e.
   */
  public static final int BOTTOM=0x7f0a0001;

  public static final int END=0x7f0a0009;

  public static final int START=0x7f0a0019;

  public static final int TOP=0x7f0a001b;

  public static final int barrier=0x7f0a007e;

  public static final int btQaCopyData=0x7f0a0092;

  public static final int btQaLogs=0x7f0a0093;

  public static final int btnConnectDevice=0x7f0a009f;

  public static final int btnNegative=0x7f0a00b1;

  public static final int btnOpenSettings=0x7f0a00b3;

  public static final int btnPositive=0x7f0a00b5;

  public static final int btnUndo=0x7f0a00c9;

  public static final int btnUpgrade=0x7f0a00ca;

  public static final int cardViewParent=0x7f0a00d6;

  public static final int cbLorneFenMark=0x7f0a00d9;

  public static final int cbQaTimeSyncDisabled=0x7f0a00da;

  public static final int cbTermsConditionsAndPrivacyPolicy=0x7f0a00db;

  public static final int clBatteryStatus=0x7f0a00fd;

  public static final int clParent=0x7f0a0117;

  public static final int content=0x7f0a0135;

  public static final int cvPassword=0x7f0a0152;

  public static final int cvStep0=0x7f0a0159;

  /**
   * The same word does not carry the same number across classes. For example, error here is
   * 0x7f0a0198, while StringRes.lbl_error is 0x7f13011e and DrawableRes.ic_error is 0x7f0800fb.
   */
  public static final int empty=0x7f0a0192;

  public static final int error=0x7f0a0198;

  public static final int etInput=0x7f0a01a1;

  public static final int etInputPassword=0x7f0a01a2;

  public static final int flLoading=0x7f0a01bb;

  public static final int img_close=0x7f0a01ea;

  public static final int img_status=0x7f0a01eb;

  public static final int ivBatteryStatus=0x7f0a0203;

  public static final int ivBlockingLayer=0x7f0a0205;

  public static final int layoutEnglish=0x7f0a023c;

  public static final int layoutHebrew=0x7f0a023d;

  public static final int loading=0x7f0a0264;

  public static final int mcvRoot=0x7f0a0283;

  public static final int parent_layout=0x7f0a02d9;

  public static final int part1=0x7f0a02db;

  public static final int part2=0x7f0a02dc;

  public static final int progressBar=0x7f0a02fa;

  public static final int spQaDescription=0x7f0a0360;

  public static final int spQaRegion=0x7f0a0361;

  public static final int spinKit=0x7f0a0367;

  public static final int toolbar=0x7f0a03ae;

  public static final int tooltip_nav_up=0x7f0a03b0;

  public static final int tvActionLbl=0x7f0a03bc;

  public static final int tvBatteryStatus=0x7f0a03c6;

  public static final int tvBatteryStatusAvailability=0x7f0a03c7;

  public static final int tvBatteryStatusTitle=0x7f0a03c8;

  public static final int tvError=0x7f0a03ec;

  public static final int tvLabel=0x7f0a03fb;

  public static final int tvMessage=0x7f0a0400;

  public static final int tvPairingCode=0x7f0a0414;

  public static final int tvPassWordStrengthHint=0x7f0a0416;

  public static final int tvSyncTime=0x7f0a0431;

  public static final int tvTermsConditionsAndPrivacyPolicy=0x7f0a0434;

  public static final int tvTitle=0x7f0a043d;

  public static final int twGeneral=0x7f0a0450;

  public static final int txtTrialLabel=0x7f0a045a;

  public static final int txt_message=0x7f0a045c;
}
