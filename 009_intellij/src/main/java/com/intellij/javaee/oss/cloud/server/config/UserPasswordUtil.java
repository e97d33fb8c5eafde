/*
 * Reads credentials from Swing fields and rejects bad input with a ConfigurationException carrying
 * a user-readable message. Username and password must not be empty, and the password must exactly
 * match its confirmation.
 */
package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.util.text.StringUtil;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserPasswordUtil {
  public static String getUsername(final JTextField usernameField) throws ConfigurationException {
    final String username = usernameField.getText();
    // isEmpty rejects null and the empty string, but a username made only of spaces passes.
    if (StringUtil.isEmpty(username)) {
      throw new ConfigurationException("Username should not be empty");
    }
    return username;
  }

  public static String getPassword(final JPasswordField passwordField, final JPasswordField passwordConfirmationField) throws ConfigurationException {
    final String password = new String(passwordField.getPassword());
    if (StringUtil.isEmpty(password)) {
      throw new ConfigurationException("Password should not be empty");
    }
    // Emptiness is checked first, so two empty fields report an empty password rather than a
    // match; the comparison is exact and case-sensitive.
    final String confirmation = new String(passwordConfirmationField.getPassword());
    if (!password.equals(confirmation)) {
      throw new ConfigurationException("Password and confirmation do not match");
    }
    return password;
  }
}
