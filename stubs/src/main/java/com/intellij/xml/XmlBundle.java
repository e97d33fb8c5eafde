// Stand-in for the XML plug-in's messages: the key itself.
package com.intellij.xml;

public class XmlBundle {
  private XmlBundle() {
  }

  public static String message(String key, Object... params) {
    return key;
  }
}
