/*
 * Builds the text of an ES6 import from a CreateImportExportInfo and splices it into a file's
 * tree. insertJSImport turns the target file into a module path relative to the importing file's
 * folder. It then hands that path to insertImport, which parses the statement in the file's
 * dialect. The statement goes after the last import, or before the first child when there is none,
 * with a newline node to separate it. The file node is then told that its tree changed.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Writes ES6 imports: "import name from 'module'" for a default export, "import {name} from
 * 'module'" (or "{name as alias}") for a named one.
 */
public class ES6ImportPsiUtil {
  private ES6ImportPsiUtil() {
  }

  /**
   * DEFAULT writes the imported name alone, and SPECIFIER writes it in braces.
   */
  public enum ImportExportType {
    DEFAULT, SPECIFIER
  }

  /** What to import: the name the module exports (none for its default export), the name it gets here, and how. */
  public static class CreateImportExportInfo implements Serializable {
    @Nullable private final String myExportedName;
    @Nullable private final String myImportedName;
    @NotNull private final ImportExportType myImportType;

    /**
     * ("Pet", DEFAULT) gives exported null and imported "Pet"; ("Pet", SPECIFIER) gives "Pet" for
     * both.
     */
    public CreateImportExportInfo(@NotNull String name, @NotNull ImportExportType type) {
      this(type == ImportExportType.DEFAULT ? null : name, name, type);
    }

    public CreateImportExportInfo(@Nullable String exportedName, @Nullable String importedName, @NotNull ImportExportType type) {
      myExportedName = exportedName;
      myImportedName = importedName;
      myImportType = type;
    }

    @Nullable
    public String getExportedName() {
      return myExportedName;
    }

    @Nullable
    public String getImportedName() {
      return myImportedName;
    }

    @NotNull
    public ImportExportType getImportType() {
      return myImportType;
    }

    /**
     * All three fields are compared, with nulls counted as equal, and hashCode hashes the same
     * three fields, so equal infos hash alike.
     */
    @Override
    public boolean equals(Object o) {
      if (!(o instanceof CreateImportExportInfo)) return false;
      CreateImportExportInfo other = (CreateImportExportInfo)o;
      return Objects.equals(myExportedName, other.myExportedName) && Objects.equals(myImportedName, other.myImportedName) &&
             myImportType == other.myImportType;
    }

    @Override
    public int hashCode() {
      return Objects.hash(myExportedName, myImportedName, myImportType);
    }
  }

  /** Imports what the info names from the target file, by its path from the file's folder without the extension. */
  public static void insertJSImport(@NotNull PsiFile file, @NotNull CreateImportExportInfo info, @NotNull PsiFile target, @Nullable Editor editor) {
    VirtualFile from = file.getVirtualFile(), to = target.getVirtualFile();
    // Nothing is inserted when either file has no virtual file or the importing file has no
    // folder.
    if (from == null || from.getParent() == null || to == null) return;
    String path = FileUtil.getRelativePath(from.getParent().getPath(), to.getPath(), '/');
    // When no relative path can be formed between the two files, no import is added.
    if (path == null) return;
    int dot = path.lastIndexOf('.');
    // The extension is cut only if the last dot comes after the last slash: "../models/pet.js"
    // becomes "../models/pet", and a dot in a folder name stays.
    if (dot > path.lastIndexOf('/')) path = path.substring(0, dot);
    // A path that does not start with a dot gets "./", so "models/pet" becomes "./models/pet",
    // while "../models/pet" is kept as it is.
    insertImport(file, info, path.startsWith(".") ? path : "./" + path);
  }

  /** Adds the import statement of the module after the file's last import (at the top where it has none). */
  public static void insertImport(@NotNull PsiFile file, @NotNull CreateImportExportInfo info, @NotNull String module) {
    String imported = info.getImportedName(), exported = info.getExportedName();
    // For SPECIFIER with exported "a" and imported "b" this gives "{a as b}"; an imported name
    // that is null or equal to "a" gives "{a}".
    String what = info.getImportType() == ImportExportType.DEFAULT ? imported
                  : "{" + exported + (imported == null || imported.equals(exported) ? "" : " as " + imported) + "}";
    // The statement is parsed in the file's own dialect, and in ECMAScript 6 when the file is not
    // a JavaScript dialect.
    JSLanguageDialect dialect = file.getLanguage() instanceof JSLanguageDialect ? (JSLanguageDialect)file.getLanguage() : JavaScriptSupportLoader.ECMA_SCRIPT_6;
    ASTNode statement = JSChangeUtil.createStatementFromText(file.getProject(), "import " + what + " from \"" + module + "\";", dialect);
    List<ES6ImportDeclaration> imports = PsiTreeUtil.getChildrenOfTypeAsList(file, ES6ImportDeclaration.class);
    ASTNode parent = file.getNode();
    if (imports.isEmpty()) {
      ASTNode first = parent.getFirstChildNode();
      // Both nodes go before the old first child, statement first, so the newline ends up after
      // the import; in an empty file, first is null and both are appended.
      parent.addChild(statement, first);
      parent.addChild(new PsiWhiteSpaceImpl(JSTokenTypes.WHITE_SPACE, "\n"), first);
    }
    else {
      // next may be null when the last import ends the file, in which case both nodes are
      // appended.
      ASTNode next = imports.get(imports.size() - 1).getNode().getTreeNext();
      // The newline goes in before the statement, so the new import starts on its own line after
      // the last one.
      parent.addChild(new PsiWhiteSpaceImpl(JSTokenTypes.WHITE_SPACE, "\n"), next);
      parent.addChild(statement, next);
    }
    SharedImplUtil.treeChanged(parent);
  }
}
