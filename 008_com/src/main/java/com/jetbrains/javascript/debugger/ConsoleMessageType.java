package com.jetbrains.javascript.debugger;

import com.intellij.execution.ui.ConsoleViewContentType;

/**
 * Kinds of console messages of a page, by the code the browser sends.
 */
public enum ConsoleMessageType {
  INFO(0, ConsoleViewContentType.NORMAL_OUTPUT), WARNING(1, ConsoleViewContentType.NORMAL_OUTPUT), ERROR(2, ConsoleViewContentType.ERROR_OUTPUT);

  private final int code;
  private final ConsoleViewContentType contentType;

  ConsoleMessageType(int code, ConsoleViewContentType contentType) {
    this.code = code;
    this.contentType = contentType;
  }

  public ConsoleViewContentType getContentType() {
    return contentType;
  }

  /** The type of a code, or null for an unknown one. */
  public static ConsoleMessageType find(int code) {
    for (ConsoleMessageType type : values()) {
      if (type.code == code) {
        return type;
      }
    }
    return null;
  }
}
