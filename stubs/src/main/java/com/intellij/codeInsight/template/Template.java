// Stand-in for the host's live template: text segments and variables, kept in order; its text shows variables as $NAME$.
package com.intellij.codeInsight.template;

import java.util.ArrayList;
import java.util.List;

public class Template {
  private final StringBuilder myText = new StringBuilder();
  private final List<String> myVariableNames = new ArrayList<>();

  public void addTextSegment(String text) {
    myText.append(text);
  }

  public void addVariable(String name, Expression expression, Expression defaultValueExpression, boolean isAlwaysStopAt) {
    myVariableNames.add(name);
    myText.append('$').append(name).append('$');
  }

  public void addVariable(String name, Expression expression, boolean isAlwaysStopAt) {
    addVariable(name, expression, expression, isAlwaysStopAt);
  }

  public List<String> getVariableNames() {
    return myVariableNames;
  }

  public String getTemplateText() {
    return myText.toString();
  }

  public void setToReformat(boolean toReformat) {
  }
}
