/*
 * Gives each bindable property name a fixed int id from 0 to 24. After _all, the names run in
 * alphabetical order, so each id is that name's place in the list.
 */
package com.evnevo.familykeeper;

public class BR {
  /**
   * _all takes 0, ahead of every named property. Every id below is distinct, so each id maps back
   * to exactly one name.
   */
  public static final int _all = 0;

  public static final int active = 1;

  public static final int configuration = 2;

  public static final int detectedWord = 3;

  public static final int duration = 4;

  public static final int expanded = 5;

  public static final int fromHour = 6;

  public static final int fromMinute = 7;

  public static final int generalScreenTime = 8;

  public static final int hour = 9;

  public static final int label = 10;

  public static final int message = 11;

  public static final int minute = 12;

  public static final int schedule = 13;

  public static final int scheduledTime = 14;

  public static final int second = 15;

  public static final int section = 16;

  public static final int selected = 17;

  public static final int specificDays = 18;

  public static final int subtitle = 19;

  public static final int toHour = 20;

  public static final int toMinute = 21;

  public static final int userInfo = 22;

  public static final int validationMessage = 23;

  public static final int viewModel = 24;
}
