/*
 * Looks up AspectJ plugin messages by key in the messages.AspectJBundle resource bundle and
 * formats them with the given parameters.
 */
package com.intellij.lang.aspectj;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the AspectJ plugin (IDE side).
 */
public class AspectJBundle {
  @NonNls private static final String BUNDLE = "messages.AspectJBundle";

  private AspectJBundle() { }

  /**
   * The bundle is fetched on each call; ResourceBundle caches it.
   */
  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, @NonNls Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle(BUNDLE), key, params);
  }
}
