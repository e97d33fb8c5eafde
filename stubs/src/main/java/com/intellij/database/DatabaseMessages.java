// Stand-in for the database plug-in's message bundle: messages/DatabaseBundle.properties of the stand-ins.
package com.intellij.database;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

public class DatabaseMessages {
  public static String message(String key, Object... params) {
    return CommonBundle.message(ResourceBundle.getBundle("messages/DatabaseBundle"), key, params);
  }
}
