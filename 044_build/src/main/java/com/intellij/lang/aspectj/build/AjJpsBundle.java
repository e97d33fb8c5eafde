/*
 * Looks up message texts by key in the "messages.AjJpsBundle" resource bundle and formats them
 * with the given parameters through CommonBundle. The bundle is loaded on first use and held
 * through a soft reference, so it can be reclaimed and loaded again later.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.CommonBundle;
import com.intellij.reference.SoftLazyValue;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public class AjJpsBundle {
  private static SoftLazyValue<ResourceBundle> ourBundle = new SoftLazyValue<ResourceBundle>() {
    @NotNull
    @Override
    protected ResourceBundle compute() {
      return ResourceBundle.getBundle(BUNDLE);
    }
  };

  @NonNls private static final String BUNDLE = "messages.AjJpsBundle";

  private AjJpsBundle() { }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, @NonNls Object... params) {
    return CommonBundle.message(ourBundle.getValue(), key, params);
  }
}
