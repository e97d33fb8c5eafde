// Stand-in for the host's name helpers: splits a camel-case name into its words.
package com.intellij.psi.codeStyle;

public class NameUtil {
  /** "SqlInsert" gives "Sql", "Insert"; a run of capitals stays one word ("HTMLTable": "HTML", "Table"). */
  public static String[] nameToWords(String name) {
    return splitNameIntoWords(name);
  }

  public static String[] splitNameIntoWords(String name) {
    return name.split("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])");
  }
}
