package com.torrato.weather;

/**
 * Holds the app's custom push permission name as a constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.torrato.weather.permission.MIPUSH_RECEIVE";
  }
}
