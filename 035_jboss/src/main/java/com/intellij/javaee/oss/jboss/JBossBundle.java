/*
 * Supplies localized texts for the JBoss integration from the resources.jboss bundle and formats
 * any parameters into the message. The integration's name is itself read from that bundle under
 * JBossIntegration.name.
 */
package com.intellij.javaee.oss.jboss;

import com.intellij.CommonBundle;
import com.intellij.javaee.oss.JavaeeBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public class JBossBundle extends JavaeeBundle {
  @NonNls private static final String PATH = "resources.jboss";
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(PATH);

  public static String getText(@PropertyKey(resourceBundle = PATH) String key, Object... params) {
    return CommonBundle.message(BUNDLE, key, params);
  }

  @Override
  @NotNull
  protected String getName() {
    return getText("JBossIntegration.name");
  }
}
