// Stand-in for the host's password prompt: no dialog is shown, so no password is given.
package com.intellij.ide.passwordSafe.ui;

public class PasswordSafePromptDialog {
  public static String askPassword(String title, String message, Class<?> requestor, String key, boolean resetPassword) {
    return null;
  }
}
