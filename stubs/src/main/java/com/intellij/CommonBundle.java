// Stand-in for the host's message-bundle lookup: the key's text from the bundle, formatted with the parameters.
package com.intellij;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class CommonBundle {
  /** The host's common texts: "action.close" and the like, by their key. */
  public static String message(String key, Object... params) {
    return message(ResourceBundle.getBundle("messages.CommonBundle"), key, params);
  }

  public static String message(ResourceBundle bundle, String key, Object... params) {
    String value = bundle.getString(key);
    return params.length > 0 ? MessageFormat.format(value, params) : value;
  }

  public static String getYesButtonText() {
    return "Yes";
  }

  public static String getNoButtonText() {
    return "No";
  }

  public static String getCancelButtonText() {
    return "Cancel";
  }

  public static String getErrorTitle() {
    return "Error";
  }
}
