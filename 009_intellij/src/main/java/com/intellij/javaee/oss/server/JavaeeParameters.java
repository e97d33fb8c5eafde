package com.intellij.javaee.oss.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a server script's command line, in order.
 */
public class JavaeeParameters {
  private final List<String> myParameters = new ArrayList<String>();

  public void add(String parameter) {
    myParameters.add(parameter);
  }

  public String[] get() {
    return myParameters.toArray(new String[0]);
  }
}
