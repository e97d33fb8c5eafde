package com.intellij.lang.typescript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportPsiUtil;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.util.JSStubBasedPsiTreeUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Imports a name from a module (named, not by a path) into a file, unless the file already has it.
 */
public class TypeScriptAddImportExecutor {
  @NotNull private final String myName;
  @NotNull private final PsiFile myFile;

  public TypeScriptAddImportExecutor(@NotNull String name, @Nullable Editor editor, @NotNull PsiFile file) {
    myName = name;
    myFile = file;
  }

  /**
   * Does nothing where the file already binds the name through an import of the module; else adds
   * the import of the module's export (its default export where the type says so) under the name.
   */
  public void createImportOrUseExisting(@Nullable String exportedName, @Nullable PsiElement context, @NotNull String moduleName,
                                        @NotNull ES6ImportPsiUtil.ImportExportType type) {
    for (PsiElement declared : JSStubBasedPsiTreeUtil.resolveLocallyWithMergedResults(myName, myFile)) {
      ES6ImportDeclaration declaration = PsiTreeUtil.getParentOfType(declared, ES6ImportDeclaration.class);
      ES6FromClause from = declaration == null ? null : declaration.getFromClause();
      ASTNode literal = from == null ? null : from.getNode().findChildByType(JSTokenTypes.STRING_LITERAL);
      if (literal != null && StringUtil.unquoteString(literal.getText()).equals(StringUtil.unquoteString(moduleName))) return;
    }
    ES6ImportPsiUtil.insertImport(myFile, new ES6ImportPsiUtil.CreateImportExportInfo(exportedName, myName, type), moduleName);
  }
}
