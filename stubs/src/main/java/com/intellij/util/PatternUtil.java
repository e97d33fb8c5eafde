// Stand-in for the host's pattern helpers: compiles a regular expression, or gives the default where it is not valid.
package com.intellij.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PatternUtil {
  public static Pattern compileSafe(String pattern, Pattern defaultPattern) {
    try {
      return Pattern.compile(pattern);
    }
    catch (PatternSyntaxException e) {
      return defaultPattern;
    }
  }
}
