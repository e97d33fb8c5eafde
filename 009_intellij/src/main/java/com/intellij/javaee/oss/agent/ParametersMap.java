package com.intellij.javaee.oss.agent;

import java.util.HashMap;
import java.util.Map;

/**
 * String parameters of an agent call; save/load give the text form that crosses the process boundary
 * (one "key=value" a line, backslash escapes for newline, "=" and backslash; a null value is left out).
 */
public class ParametersMap extends HashMap<String, String> {
  public String save() {
    StringBuilder result = new StringBuilder();
    for (Map.Entry<String, String> e : entrySet()) {
      if (e.getValue() == null) continue; // read back as absent, which is null too
      result.append(escape(e.getKey())).append('=').append(escape(e.getValue())).append('\n');
    }
    return result.toString();
  }

  public static ParametersMap load(String text) {
    ParametersMap result = new ParametersMap();
    for (String line : text.split("\n")) {
      if (line.isEmpty()) continue;
      int eq = separator(line);
      result.put(unescape(line.substring(0, eq)), unescape(line.substring(eq + 1)));
    }
    return result;
  }

  private static int separator(String line) {
    for (int i = 0; i < line.length(); i++) {
      if (line.charAt(i) == '\\') i++;
      else if (line.charAt(i) == '=') return i;
    }
    throw new IllegalArgumentException("no '=' in " + line);
  }

  private static String escape(String s) {
    return s.replace("\\", "\\\\").replace("=", "\\=").replace("\n", "\\n");
  }

  private static String unescape(String s) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' && i + 1 < s.length()) {
        c = s.charAt(++i);
        result.append(c == 'n' ? '\n' : c);
      }
      else {
        result.append(c);
      }
    }
    return result.toString();
  }
}
