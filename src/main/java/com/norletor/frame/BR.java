package com.norletor.frame;

/**
 * Used {@link android.databinding.DataBinder} classes for listing of available layout variables.
 */
public class BR {
  /**
   * Zero is the data binding id meaning every variable changed.
   */
  public static final int _all = 0;

  public static final int fileSize = 1;

  public static final int progress = 2;

  public static final int speed = 3;

  public static final int taskName = 4;
}
