// Stand-in for the host's MessageType: plain.
package com.intellij.openapi.ui;

public class MessageType {
  public static final MessageType ERROR = new MessageType();
  public static final MessageType WARNING = new MessageType();
  public static final MessageType INFO = new MessageType();

  /**
   * Null here; the host gives each type an icon.
   */
  public javax.swing.Icon getDefaultIcon() {
    return null;
  }

  public java.awt.Color getPopupBackground() {
    return null;
  }
}
