// Stand-in for the host's pattern helpers: compiles a regular expression, or gives the default where it is not valid; finds a first match among lines.
package com.intellij.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PatternUtil {
  /** The first group of the first line the pattern is found in, or null. */
  public static String getFirstMatch(java.util.List<String> lines, Pattern pattern) {
    for (String line : lines) {
      java.util.regex.Matcher m = pattern.matcher(line);
      if (m.find()) return m.group(1);
    }
    return null;
  }

  public static Pattern compileSafe(String pattern, Pattern defaultPattern) {
    try {
      return Pattern.compile(pattern);
    }
    catch (PatternSyntaxException e) {
      return defaultPattern;
    }
  }
}
