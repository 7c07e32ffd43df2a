/*
 * Holds one binding id, _all, with the value zero.
 */
package se.draverex.historylib;

public class BR {
  public static final int _all = 0;
}
