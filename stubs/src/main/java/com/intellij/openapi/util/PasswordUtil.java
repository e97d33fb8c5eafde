// Stand-in for the host's password scrambling: each character's code, xor-ed with a fixed mask, as four hex digits.
package com.intellij.openapi.util;

public class PasswordUtil {
  private static final int MASK = 0xdfaa;

  public static String encodePassword(String password) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < password.length(); i++) result.append(String.format("%04x", password.charAt(i) ^ MASK));
    return result.toString();
  }

  public static String decodePassword(String encoded) throws NumberFormatException {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i + 4 <= encoded.length(); i += 4) result.append((char)(Integer.parseInt(encoded.substring(i, i + 4), 16) ^ MASK));
    return result.toString();
  }
}
