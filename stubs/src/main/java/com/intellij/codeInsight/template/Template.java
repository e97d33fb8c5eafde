// Stand-in for the host's live template: text segments and variables, kept in order; its text shows variables as $NAME$.
package com.intellij.codeInsight.template;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Template {
  private final StringBuilder myText = new StringBuilder();
  private final List<String> myVariableNames = new ArrayList<>();
  private final Map<String, Expression> myExpressions = new HashMap<>();

  public void addTextSegment(String text) {
    myText.append(text);
  }

  public void addVariable(String name, Expression expression, Expression defaultValueExpression, boolean isAlwaysStopAt) {
    myVariableNames.add(name);
    if (expression != null || defaultValueExpression != null) myExpressions.put(name, expression != null ? expression : defaultValueExpression);
    myText.append('$').append(name).append('$');
  }

  public void addVariable(String name, Expression expression, boolean isAlwaysStopAt) {
    addVariable(name, expression, expression, isAlwaysStopAt);
  }

  public List<String> getVariableNames() {
    return myVariableNames;
  }

  /** The expression that gives the variable's value, or null. */
  public Expression getExpression(String name) {
    return myExpressions.get(name);
  }

  public String getTemplateText() {
    return myText.toString();
  }

  public void setToReformat(boolean toReformat) {
  }
}
