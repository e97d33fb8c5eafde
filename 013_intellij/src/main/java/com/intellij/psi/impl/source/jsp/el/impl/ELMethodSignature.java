package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.openapi.util.text.StringUtil;

import java.util.List;

/**
 * The method signature a tag library gives a deferred method attribute, e.g. "java.lang.String action(int, java.util.Date)".
 */
public class ELMethodSignature {
  private final String myReturnType;
  private final List<String> myParameterTypes;

  public ELMethodSignature(String signature) {
    int paren = signature.indexOf('(');
    String head = (paren < 0 ? signature : signature.substring(0, paren)).trim();
    int space = head.lastIndexOf(' ');
    myReturnType = space < 0 ? "void" : head.substring(0, space).trim();
    String parameters = paren < 0 ? "" : StringUtil.trimEnd(signature.substring(paren + 1).trim(), ")");
    myParameterTypes = StringUtil.split(parameters, ",");
  }

  /** A Java method header of the signature under the name, its parameters named p0, p1, …: "java.lang.String name(int p0, java.util.Date p1)". */
  public String getSignatureForMethodName(String name) {
    StringBuilder sb = new StringBuilder(myReturnType).append(' ').append(name).append('(');
    for (int i = 0; i < myParameterTypes.size(); i++) {
      if (i > 0) sb.append(", ");
      sb.append(myParameterTypes.get(i).trim()).append(" p").append(i);
    }
    return sb.append(')').toString();
  }
}
