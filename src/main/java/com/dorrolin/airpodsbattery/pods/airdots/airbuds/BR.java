/*
 * Holds the data binding identifier _all, whose value is zero.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

public class BR {
  public static final int _all = 0;
}
