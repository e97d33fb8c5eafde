/*
 * Loads the messages.SpringSecurityBundle resource bundle once, at class initialisation, and
 * formats a message by key and parameters through CommonBundle. The private constructor prevents
 * instances.
 */
package com.intellij.spring.security;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class SpringSecurityBundle {
  public static final String BUNDLE = "messages.SpringSecurityBundle";
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle(BUNDLE);

  private SpringSecurityBundle() {
  }

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
