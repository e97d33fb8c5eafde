// Stand-in for the host's message dialogs: nothing is shown; OK (for a choice, the initial value) is the answer unless a test dialog gives one; a message goes to the test dialog where one is set.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

public class Messages {
  public static final int OK = 0;
  public static final int YES = 0;
  public static final int NO = 1;
  public static final int CANCEL = 2;

  public static void showErrorDialog(Project project, String message, String title) {
    if (ourTestDialog != null) ourTestDialog.show(message);
  }

  public static void showErrorDialog(String message, String title) {
    if (ourTestDialog != null) ourTestDialog.show(message);
  }

  public static void showInfoMessage(Project project, String message, String title) {
    if (ourTestDialog != null) ourTestDialog.show(message);
  }

  public static void showErrorDialog(java.awt.Component component, String message, String title) {
    if (ourTestDialog != null) ourTestDialog.show(message);
  }

  public static void showInfoMessage(java.awt.Component component, String message, String title) {
    if (ourTestDialog != null) ourTestDialog.show(message);
  }

  public static javax.swing.Icon getWarningIcon() {
    return null;
  }

  public static int showYesNoDialog(String message, String title, javax.swing.Icon icon) {
    return showYesNoDialog((Project)null, message, title, icon);
  }

  public static int showYesNoDialog(Project project, String message, String title, javax.swing.Icon icon) {
    // Always YES with no dialog, unlike the host, which returns the button pressed.
    return YES;
  }

  public static int showYesNoDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon) {
    return YES;
  }

  public static int showYesNoCancelDialog(String message, String title, String yesText, String noText, String cancelText, javax.swing.Icon icon,
                                          DialogWrapper.DoNotAskOption doNotAskOption) {
    return YES;
  }

  /** No dialog is shown: no text is entered. */
  public static String showInputDialog(Project project, String message, String title, javax.swing.Icon icon) {
    // Always null, unlike the host's, which returns the text entered.
    return null;
  }

  /**
   * Empty: no dialog, where the host shows a warning.
   */
  public static void showWarningDialog(Project project, String message, String title) {
  }

  public static void showInfoMessage(String message, String title) {
    if (ourTestDialog != null) ourTestDialog.show(message);
  }

  private static TestDialog ourTestDialog;

  /** Sets the answer later dialogs give; returns the one set before. */
  public static TestDialog setTestDialog(TestDialog dialog) {
    TestDialog old = ourTestDialog;
    ourTestDialog = dialog;
    return old;
  }

  /** The index of the value chosen, -1 for cancel. */
  public static int showChooseDialog(String message, String title, String[] values, String initialValue, javax.swing.Icon icon) {
    // Without a test dialog this gives the initial value's index, e.g. 1 for "b" in {"a","b"}, or
    // -1, read as cancel, if it is absent.
    return ourTestDialog != null ? ourTestDialog.show(message) : java.util.Arrays.asList(values).indexOf(initialValue);
  }

  public static javax.swing.Icon getQuestionIcon() {
    return null;
  }

  public static String showInputDialog(Project project, String message, String title, javax.swing.Icon icon, String initialValue, InputValidator validator) {
    return showInputDialog(project, message, title, icon);
  }

  public static String showInputDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon) {
    return showInputDialog((Project)null, message, title, icon);
  }

  public static javax.swing.Icon getInformationIcon() {
    return null;
  }

  public static int showOkCancelDialog(String message, String title, javax.swing.Icon icon) {
    return ourTestDialog != null ? ourTestDialog.show(message) : OK;
  }
}
