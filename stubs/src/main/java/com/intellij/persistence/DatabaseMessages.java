// Stand-in for the persistence plug-in's message bundle: the key stands for its message.
package com.intellij.persistence;

public class DatabaseMessages {
  public static String message(String key, Object... params) {
    return key;
  }
}
