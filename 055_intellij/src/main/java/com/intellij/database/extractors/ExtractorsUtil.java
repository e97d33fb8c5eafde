package com.intellij.database.extractors;

import java.util.Locale;

public class ExtractorsUtil {
  private static final String[] UNITS = {"K", "M", "G", "T"};

  /** 512 gives "512 B", 1536 gives "1.5 KB". */
  public static String getPresentableSize(long size) {
    if (size < 1024) return size + " B";
    double value = size;
    int unit = -1;
    while (value >= 1024 && unit < UNITS.length - 1) {
      value /= 1024;
      unit++;
    }
    return String.format(Locale.ENGLISH, "%.1f %sB", value, UNITS[unit]);
  }
}
