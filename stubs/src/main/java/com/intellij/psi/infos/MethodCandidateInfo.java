// Stand-in for the host's method candidate of a call: the method, its substitutor and the argument types it is checked against.
package com.intellij.psi.infos;

import com.intellij.pom.java.LanguageLevel;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiEllipsisType;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;

public class MethodCandidateInfo {
  private final PsiMethod myMethod;
  private final PsiSubstitutor mySubstitutor;
  private final PsiType[] myArgumentTypes;

  public MethodCandidateInfo(PsiElement candidate, PsiSubstitutor substitutor, boolean varargsPosition, boolean staticsProblem,
                             PsiElement argumentList, PsiElement currFileContext, PsiType[] argumentTypes, PsiType[] typeArguments,
                             LanguageLevel languageLevel) {
    myMethod = (PsiMethod)candidate;
    mySubstitutor = substitutor;
    myArgumentTypes = argumentTypes;
  }

  public PsiMethod getElement() {
    return myMethod;
  }

  public PsiSubstitutor getSubstitutor() {
    return mySubstitutor;
  }

  /** Whether the arguments fit the parameters (without argument types, any method fits); a last T... takes the rest. */
  public boolean isApplicable() {
    if (myArgumentTypes == null) return true;
    PsiParameter[] parameters = myMethod.getParameterList().getParameters();
    boolean varargs = parameters.length > 0 && parameters[parameters.length - 1].getType() instanceof PsiEllipsisType;
    if (varargs ? myArgumentTypes.length < parameters.length - 1 : myArgumentTypes.length != parameters.length) return false;
    for (int i = 0; i < myArgumentTypes.length; i++) {
      PsiType type = parameters[Math.min(i, parameters.length - 1)].getType();
      if (varargs && i >= parameters.length - 1) type = ((PsiEllipsisType)type).getComponentType();
      if (!mySubstitutor.substitute(type).isAssignableFrom(myArgumentTypes[i])) return false;
    }
    return true;
  }
}
