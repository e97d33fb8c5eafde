// Stand-in for the JavaScript plug-in's TypeScript resolve processor (resolve engine not rebuilt): argument checks find no problem.
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

public class TypeScriptResolveProcessor extends ResolveProcessor {
  public TypeScriptResolveProcessor(String name, PsiFile file, PsiElement place) {
    super(name, place);
  }

  /** The problem message for the argument types, or null. */
  public static String checkParameterTypes(Ref<PsiElement> element, List<JSType> argumentTypes, Object context, boolean isNew) {
    return null;
  }

  public static void addGenericArgumentsFromCall(PsiElement element, JSCallExpression call, Object context) {
  }
}
