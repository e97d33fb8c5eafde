// Stand-in for the CoffeeScript plug-in's message bundle: messages read from org/bralarex/CsBundle.properties.
package org.bralarex;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class CsBundle {
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle("org.bralarex.CsBundle");

  public static String message(String key, Object... params) {
    return CommonBundle.message(ourBundle, key, params);
  }
}
