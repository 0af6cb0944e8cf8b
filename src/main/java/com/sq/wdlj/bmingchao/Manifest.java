package com.sq.wdlj.bmingchao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Generated from the manifest; change the permission name there, not here.
     */
    public static final String bmingchao="getui.permission.GetuiService.com.sq.wdlj.bmingchao";
  }
}
