package com.intellij.jsp.impl;

import com.intellij.psi.PsiType;
import com.intellij.psi.xml.XmlTag;

import java.util.List;

/**
 * An EL function of a tag library: its declaring tag, result type and parameter types.
 */
public interface FunctionDescriptor {
  XmlTag getTag();

  PsiType getResultType();

  /** The result type's text, as the TLD gives it. */
  String getFunctionReturnType();

  /** The parameter types' texts, as the TLD gives them. */
  List<String> getFunctionParameters();
}
