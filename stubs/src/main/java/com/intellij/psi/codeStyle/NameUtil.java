// Stand-in for the host's name helpers: splits a camel-case or underscored name into its words.
package com.intellij.psi.codeStyle;

public class NameUtil {
  /** "SqlInsert" gives "Sql", "Insert"; a run of capitals stays one word ("HTMLTable": "HTML", "Table"). */
  public static String[] nameToWords(String name) {
    return splitNameIntoWords(name);
  }

  /** The camel-case words, also split where characters other than letters and digits ("_") stand, which are left out. */
  public static String[] splitNameIntoWords(String name) {
    java.util.List<String> words = new java.util.ArrayList<>();
    for (String part : name.split("[^A-Za-z0-9]+")) {
      if (!part.isEmpty()) words.addAll(java.util.Arrays.asList(part.split("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])")));
    }
    return words.toArray(new String[0]);
  }
}
