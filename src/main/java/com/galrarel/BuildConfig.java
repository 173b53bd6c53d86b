package com.galrarel;

/**
 * 基本信息,是否是debug模式
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
}
