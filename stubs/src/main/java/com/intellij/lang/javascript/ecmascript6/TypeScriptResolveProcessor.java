// Stand-in for the JavaScript plug-in's TypeScript resolve processor (resolve engine not rebuilt): argument checks find no problem.
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.ResolveResultSink;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

public class TypeScriptResolveProcessor extends SinkResolveProcessor<ResolveResultSink> {
  public TypeScriptResolveProcessor(String name, PsiFile file, PsiElement place) {
    super(name, place, new ResolveResultSink(place, name));
  }

  /** The problem message for the argument types, or null. */
  public static String checkParameterTypes(Ref<PsiElement> element, List<JSType> argumentTypes, Object context, boolean isNew) {
    return null;
  }

  /** Generic parameter name to the type the call's arguments give it; the stand-in infers none. */
  public static java.util.Map<String, JSType> addGenericArgumentsFromCall(PsiElement element, JSCallExpression call, Object context) {
    return new java.util.HashMap<>();
  }
}
