// Stand-in for the JavaScript plug-in's TypeScript qualified item processor (resolve engine not rebuilt): plain.
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

public class TypeScriptQualifiedItemProcessor {
  public static boolean processNamespaceChildren(ResolveProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place,
                                                 JSQualifiedNamedElement namespace) {
    return true;
  }
}
