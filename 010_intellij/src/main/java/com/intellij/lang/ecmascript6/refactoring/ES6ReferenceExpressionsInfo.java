package com.intellij.lang.ecmascript6.refactoring;

import com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclarationPart;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier;
import com.intellij.lang.ecmascript6.psi.ES6ImportedBinding;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportPsiUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveResult;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * How names that resolve through imports are imported.
 */
public class ES6ReferenceExpressionsInfo {
  private ES6ReferenceExpressionsInfo() {
  }

  /**
   * The import part the name resolved to and how to import the name again: a binding of its own is
   * the module's default export; a specifier imports its name, an alias inside one ("x as y") the
   * specifier's name under the alias. Null when the name did not resolve through an import.
   */
  @Nullable
  public static Pair<PsiElement, ES6ImportPsiUtil.CreateImportExportInfo> getImportInfo(@NotNull String name, @NotNull JSResolveResult result,
                                                                                         @Nullable PsiElement context) {
    ES6ImportExportDeclarationPart part = result.getES6Import();
    if (part instanceof ES6ImportSpecifier) {
      return Pair.create(part, new ES6ImportPsiUtil.CreateImportExportInfo(name, ES6ImportPsiUtil.ImportExportType.SPECIFIER));
    }
    if (part instanceof ES6ImportedBinding) {
      PsiElement parent = part.getParent();
      ES6ImportPsiUtil.CreateImportExportInfo info = parent instanceof ES6ImportSpecifier
        ? new ES6ImportPsiUtil.CreateImportExportInfo(((ES6ImportSpecifier)parent).getName(), name, ES6ImportPsiUtil.ImportExportType.SPECIFIER)
        : new ES6ImportPsiUtil.CreateImportExportInfo(name, ES6ImportPsiUtil.ImportExportType.DEFAULT);
      return Pair.create(part, info);
    }
    return null;
  }
}
