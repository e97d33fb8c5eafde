// Stand-in for the host's support of scripts inside markup files: no script declarations here.
package com.intellij.psi.impl.source.html;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.xml.XmlFile;

public class ScriptSupportUtil {
  private ScriptSupportUtil() {
  }

  public static void clearCaches(XmlFile element) {
  }

  public static boolean processDeclarations(XmlFile element, PsiScopeProcessor processor, ResolveState state, PsiElement lastParent,
                                            PsiElement place) {
    return true;
  }
}
