package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the Extract Function dialog decided: the new function's name, form, visibility and parameters. */
public interface JSExtractFunctionSettings {
  String getMethodName();

  JSAttributeList.AccessType getAccessType();

  /** Whether the function is written as a function expression assigned to the name. */
  boolean makeFunctionExpression();

  boolean makeStatic();

  JSExtractFunctionHandler.IntroductionScope getIntroductionScope();

  /** The parameters as chosen in the dialog, or null when the dialog changed none. */
  ParametersInfo getParametersInfo();

  /** A parameter as the dialog shows it: its name, type and whether it is passed. */
  class ParameterInfo {
    public final String name;
    public final String type;
    public final boolean used;

    public ParameterInfo(String name, String type, boolean used) {
      this.name = name;
      this.type = type;
      this.used = used;
    }
  }

  /** The variables the extracted code reads, in parameter order, with their options. */
  class ParametersInfo {
    public final Map<JSVariable, ParameterInfo> variableOptions = new LinkedHashMap<>();
  }
}
