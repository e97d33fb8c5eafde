package com.intellij.lang.ecmascript6.resolve;

import com.intellij.lang.ecmascript6.psi.ES6ExportDefaultAssignment;
import com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclaration;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

/**
 * Which code forms an external module: a file that imports or exports (an ES6 module), or a
 * TypeScript module declared by a quoted name.
 */
public class ES6PsiUtil {
  private ES6PsiUtil() {
  }

  /** The external module the element lies in, or null. */
  @Nullable
  public static PsiElement findExternalModule(@Nullable PsiElement element) {
    for (PsiElement e = element; e != null; e = e.getParent()) {
      if (e instanceof TypeScriptModule && isExternalModule(e)) return e;
      if (e instanceof PsiFile) return isExternalModule(e) ? e : null;
    }
    return null;
  }

  public static boolean isExternalModule(@Nullable PsiElement element) {
    if (element instanceof TypeScriptModule) {
      String name = ((TypeScriptModule)element).getName();
      return name != null && (name.startsWith("\"") || name.startsWith("'"));
    }
    if (!(element instanceof JSFile)) return false;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof ES6ImportExportDeclaration || child instanceof ES6ExportDefaultAssignment ||
          ES6ImportHandler.isExportedWithNameOrDefault(child)) {
        return true;
      }
    }
    return false;
  }
}
