/*
 * Maps each listed name to an int constant, with the names in alphabetical order and the values
 * running from 0 to 15 without gaps.
 */
package com.torderel.openmerchantsdk;

public class BR {
  /**
   * _all holds 0, and the named entries count up from 1 in the same order as their names.
   */
  public static final int _all = 0;
  public static final int accountName = 1;
  public static final int act = 2;
  public static final int adapter = 3;
  public static final int context = 4;
  public static final int cotent = 5;
  public static final int currentStateLabel = 6;
  public static final int emptyIconRes = 7;
  public static final int fragment = 8;
  public static final int item = 9;
  public static final int itemModel = 10;
  public static final int manager = 11;
  public static final int model = 12;
  public static final int serviceMoney = 13;
  public static final int state = 14;
  public static final int viewmodel = 15;
}
