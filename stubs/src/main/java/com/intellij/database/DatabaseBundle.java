// Stand-in for the database plug-in's message bundle under its newer name: messages/DatabaseBundle.properties of the stand-ins.
package com.intellij.database;

import java.util.function.Supplier;

public final class DatabaseBundle {
  public static String message(String key, Object... params) {
    return DatabaseMessages.message(key, params);
  }

  public static Supplier<String> messagePointer(String key, Object... params) {
    return () -> message(key, params);
  }
}
