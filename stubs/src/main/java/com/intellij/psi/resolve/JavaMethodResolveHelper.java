// Stand-in for the host's overload resolution: of the methods added, those whose parameters fit the argument types win; no fitting or several fitting ones are a resolve error, a member reached statically a static error.
package com.intellij.psi.resolve;

import com.intellij.pom.java.LanguageLevel;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.infos.MethodCandidateInfo;
import com.intellij.psi.scope.PsiScopeProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JavaMethodResolveHelper {
  public enum ErrorType {
    NONE, STATIC, RESOLVE
  }

  private final PsiElement myArgumentList;
  private final PsiType[] myArgumentTypes;
  private final List<MethodCandidateInfo> myCandidates = new ArrayList<>();
  private final Set<MethodCandidateInfo> myStaticErrors = new HashSet<>();

  public JavaMethodResolveHelper(PsiElement argumentList, PsiType[] argumentTypes) {
    myArgumentList = argumentList;
    myArgumentTypes = argumentTypes;
  }

  protected MethodCandidateInfo createCandidateInfo(PsiMethod method, PsiSubstitutor substitutor, boolean inStaticContext,
                                                    PsiElement currentFileContext, boolean varargsPosition, PsiElement argumentList,
                                                    PsiType[] argumentTypes, LanguageLevel level) {
    return new MethodCandidateInfo(method, substitutor, varargsPosition, inStaticContext, argumentList, currentFileContext, argumentTypes,
                                   PsiType.EMPTY_ARRAY, level);
  }

  public void addMethod(PsiMethod method, PsiSubstitutor substitutor, boolean staticError) {
    // The language level is fixed at Java 8 here, whereas the platform's helper takes the level of
    // the file holding the argument list.
    MethodCandidateInfo info = createCandidateInfo(method, substitutor == null ? PsiSubstitutor.EMPTY : substitutor, staticError,
                                                   myArgumentList, false, myArgumentList, myArgumentTypes, LanguageLevel.JDK_1_8);
    myCandidates.add(info);
    if (staticError) myStaticErrors.add(info);
  }

  /** The stand-in's walk has no levels to tell apart. */
  public void handleEvent(PsiScopeProcessor.Event event, Object associated) {
  }

  private List<MethodCandidateInfo> applicable() {
    List<MethodCandidateInfo> result = new ArrayList<>();
    for (MethodCandidateInfo info : myCandidates) {
      if (info.isApplicable()) result.add(info);
    }
    return result;
  }

  /** The fitting methods; all of them when none fits. */
  public List<JavaMethodCandidateInfo> getMethods() {
    // Every fitting method is kept here, while the platform's helper also drops the less specific
    // overloads through its conflict resolvers.
    List<MethodCandidateInfo> applicable = applicable();
    List<JavaMethodCandidateInfo> result = new ArrayList<>();
    for (MethodCandidateInfo info : applicable.isEmpty() ? myCandidates : applicable) {
      result.add(new JavaMethodCandidateInfo(info.getElement(), info.getSubstitutor()));
    }
    return result;
  }

  public ErrorType getResolveError() {
    if (myCandidates.isEmpty()) return ErrorType.NONE;
    List<MethodCandidateInfo> applicable = applicable();
    // Here two or more fitting overloads always give RESOLVE, even where the platform would settle
    // on the most specific one.
    if (myArgumentTypes != null && applicable.size() != 1) return ErrorType.RESOLVE;
    for (MethodCandidateInfo info : applicable) {
      if (myStaticErrors.contains(info)) return ErrorType.STATIC;
    }
    return ErrorType.NONE;
  }
}
