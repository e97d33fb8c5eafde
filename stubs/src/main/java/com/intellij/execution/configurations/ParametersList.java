// Stand-in for the host's command-line parameter list: a list of strings.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;

public class ParametersList {
  private final List<String> myParameters = new ArrayList<>();

  public void add(String parameter) {
    myParameters.add(parameter);
  }

  public void addProperty(String name, String value) {
    defineProperty(name, value);
  }

  public void defineProperty(String name, String value) {
    add("-D" + name + "=" + value);
  }

  public List<String> getList() {
    return myParameters;
  }

  /** Puts the parameters, in their order, before the ones there. */
  public void prependAll(String... parameters) {
    myParameters.addAll(0, java.util.Arrays.asList(parameters));
  }

  public void addParametersString(String parameters) {
    if (parameters == null) return;
    for (String p : parameters.trim().split("\\s+")) {
      if (!p.isEmpty()) add(p);
    }
  }

  /** The parameters of a command-line text: split at white space, double quotes grouping (and dropped). */
  public static List<String> parse(String parameters) {
    List<String> result = new java.util.ArrayList<>();
    StringBuilder current = null;
    boolean quoted = false;
    for (char c : parameters.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        if (current == null) current = new StringBuilder();
      }
      else if (Character.isWhitespace(c) && !quoted) {
        if (current != null) result.add(current.toString());
        current = null;
      }
      else {
        if (current == null) current = new StringBuilder();
        current.append(c);
      }
    }
    if (current != null) result.add(current.toString());
    return result;
  }
}
