// Stand-in for the host's live template: a key, a group, a text with $VARIABLES$ and the variables' definitions.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateImpl extends Template {
  private final String myKey;
  private final String myGroup;
  private String myString;
  private final List<Variable> myVariables = new ArrayList<>();

  public TemplateImpl(String key, String group) {
    this(key, null, group);
  }

  public TemplateImpl(String key, String string, String group) {
    myKey = key;
    myString = string;
    myGroup = group;
  }

  public String getKey() {
    return myKey;
  }

  /** The template text; built from the added segments where no text was set. */
  public String getString() {
    return myString != null ? myString : getTemplateText();
  }

  public void setString(String string) {
    myString = string;
  }

  @Override
  public String getTemplateText() {
    return myString != null ? myString : super.getTemplateText();
  }

  public List<Variable> getVariables() {
    return myVariables;
  }

  public void addVariable(String name, String expression, String defaultValue, boolean isAlwaysStopAt) {
    myVariables.add(new Variable(name, expression, defaultValue, isAlwaysStopAt));
  }

  @Override
  public void addVariable(String name, Expression expression, Expression defaultValueExpression, boolean isAlwaysStopAt) {
    super.addVariable(name, expression, defaultValueExpression, isAlwaysStopAt);
    // The platform's variable keeps the expressions it is given; this stub records empty
    // expression and default texts, so TemplateManager takes such a variable's value only from the
    // expression the superclass stores.
    myVariables.add(new Variable(name, "", "", isAlwaysStopAt));
  }

  public TemplateImpl copy() {
    TemplateImpl copy = new TemplateImpl(myKey, getString(), myGroup);
    copy.myVariables.addAll(myVariables);
    return copy;
  }
}
