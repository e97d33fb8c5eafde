package com.intellij.javascript.trace;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of spy-js tracing; the run configuration type ids are read from here too.
 */
public class TraceBundle {
  @NonNls
  public static final String BUNDLE = "messages.TraceBundle";

  private TraceBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
