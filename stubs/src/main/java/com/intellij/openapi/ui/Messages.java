// Stand-in for the host's message dialogs: nothing is shown; OK is the answer.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

public class Messages {
  public static final int OK = 0;
  public static final int YES = 0;
  public static final int NO = 1;
  public static final int CANCEL = 2;

  public static void showErrorDialog(Project project, String message, String title) {
  }

  public static void showErrorDialog(String message, String title) {
  }

  public static void showInfoMessage(Project project, String message, String title) {
  }

  public static void showErrorDialog(java.awt.Component component, String message, String title) {
  }

  public static void showInfoMessage(java.awt.Component component, String message, String title) {
  }

  public static javax.swing.Icon getWarningIcon() {
    return null;
  }

  public static int showYesNoDialog(Project project, String message, String title, javax.swing.Icon icon) {
    return YES;
  }

  public static int showYesNoDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon) {
    return YES;
  }

  public static int showYesNoCancelDialog(String message, String title, String yesText, String noText, String cancelText, javax.swing.Icon icon,
                                          DialogWrapper.DoNotAskOption doNotAskOption) {
    return YES;
  }

  public static void showInfoMessage(String message, String title) {
  }
}
