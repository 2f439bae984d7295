package com.welrarix.xindaiquan;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.welrarix.xindaiquan.permission.JPUSH_MESSAGE";
  }
}
