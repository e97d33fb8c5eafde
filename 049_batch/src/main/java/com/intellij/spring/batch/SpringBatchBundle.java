/*
 * Formats localized Spring Batch messages by key, filling in the parameters through CommonBundle.
 */
package com.intellij.spring.batch;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class SpringBatchBundle {
  public static final String BUNDLE = "messages.SpringBatchBundle";
  /**
   * Loaded once when the class initializes; ResourceBundle.getBundle throws
   * MissingResourceException if the bundle is absent.
   */
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private SpringBatchBundle() {
  }

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
