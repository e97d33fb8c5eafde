// Stand-in for the host's validation problem of a dialog: its message.
package com.intellij.openapi.ui;

public class ValidationInfo {
  public final String message;

  public ValidationInfo(String message) {
    this.message = message;
  }
}
