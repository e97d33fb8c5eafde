/*
 * Finds the files a TypeScript file imports through relative module paths. It reads the quoted
 * path out of each ES6 from clause in the file's PSI and tries a fixed list of suffixes against
 * the importing file's folder. TypeScriptImportGraph starts from getRoot and calls
 * getImportedFiles file by file.
 */
package com.intellij.lang.typescript.tsconfig;

import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The imports of TypeScript files, from a root file on: a relative module path names the file
 * path.ts, path.tsx, path.d.ts or path/index.ts beside the importing file.
 */
public class TypeScriptFileImportsImpl {
  /**
   * The suffixes are tried in this order and the first existing non-folder wins, so ./a resolves
   * to a.ts before a.tsx or a.d.ts.
   */
  private static final String[] SUFFIXES = {".ts", ".tsx", ".d.ts", "/index.ts"};

  @NotNull private final Project myProject;
  @NotNull private final VirtualFile myRoot;

  public TypeScriptFileImportsImpl(@NotNull Project project, @NotNull VirtualFile root) {
    myProject = project;
    myRoot = root;
  }

  @NotNull
  public VirtualFile getRoot() {
    return myRoot;
  }

  /** The files the file imports by relative paths. */
  @NotNull
  public List<VirtualFile> getImportedFiles(@NotNull VirtualFile file) {
    List<VirtualFile> result = new ArrayList<>();
    PsiFile psiFile = PsiManager.getInstance(myProject).findFile(file);
    // A file without PSI or without a parent folder yields an empty list.
    if (psiFile == null || file.getParent() == null) return result;
    for (ES6FromClause clause : PsiTreeUtil.findChildrenOfType(psiFile, ES6FromClause.class)) {
      VirtualFile imported = resolve(file.getParent(), modulePath(clause.getText()));
      if (imported != null) result.add(imported);
    }
    return result;
  }

  @Nullable
  private static String modulePath(@NotNull String fromClause) {
    // max picks whichever quote kind occurs, since the other indexOf gives -1. For example, from
    // "./lib" starts at the double quote, ends at the next one and yields ./lib; a clause with no
    // quote gives null.
    int start = Math.max(fromClause.indexOf('\''), fromClause.indexOf('"'));
    int end = start < 0 ? -1 : fromClause.indexOf(fromClause.charAt(start), start + 1);
    return end < 0 ? null : fromClause.substring(start + 1, end);
  }

  @Nullable
  private static VirtualFile resolve(@NotNull VirtualFile dir, @Nullable String path) {
    // Bare module names such as lib stay unresolved, because only paths that start with a dot are
    // tried.
    if (path == null || !path.startsWith(".")) return null;
    for (String suffix : SUFFIXES) {
      VirtualFile file = dir.findFileByRelativePath(path + suffix);
      if (file != null && !file.isDirectory()) return file;
    }
    return null;
  }
}
