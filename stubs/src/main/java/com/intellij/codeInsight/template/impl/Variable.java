// Stand-in for the host's template variable: name, expression text, default value, whether the caret stops at it.
package com.intellij.codeInsight.template.impl;

public class Variable {
  private final String myName;
  private final String myExpressionString;
  private String myDefaultValueString;
  private boolean myAlwaysStopAt;

  public Variable(String name, String expressionString, String defaultValueString, boolean alwaysStopAt) {
    myName = name;
    myExpressionString = expressionString;
    myDefaultValueString = defaultValueString;
    myAlwaysStopAt = alwaysStopAt;
  }

  public String getName() {
    return myName;
  }

  public String getExpressionString() {
    return myExpressionString;
  }

  public String getDefaultValueString() {
    return myDefaultValueString;
  }

  public boolean isAlwaysStopAt() {
    return myAlwaysStopAt;
  }

  public void setDefaultValueString(String defaultValueString) {
    myDefaultValueString = defaultValueString;
  }

  public void setAlwaysStopAt(boolean alwaysStopAt) {
    myAlwaysStopAt = alwaysStopAt;
  }
}
