/*
 * Supplies the include index with the files that a TypeScript file refers to. Only files of the
 * TypeScript file type are accepted and registered, and the provider id is that file type's name.
 * getIncludeInfos indexes the file's symbols, merges referenced paths with import targets, and
 * turns each into an include entry.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.include.FileIncludeInfo;
import com.intellij.psi.impl.include.FileIncludeProvider;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Consumer;
import com.intellij.util.indexing.FileContent;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class TypeScriptFileIncludeProvider extends FileIncludeProvider {
  @Override
  @NotNull
  public String getId() {
    return TypeScriptFileType.INSTANCE.getName();
  }

  @Override
  public boolean acceptFile(VirtualFile file) {
    return file.getFileType() == TypeScriptFileType.INSTANCE;
  }

  @Override
  public void registerFileTypesUsedForIndexing(@NotNull final Consumer<FileType> fileTypeSink) {
    fileTypeSink.consume(TypeScriptFileType.INSTANCE);
  }

  @Override
  @NotNull
  public FileIncludeInfo[] getIncludeInfos(final FileContent content) {
    final PsiFile file = content.getPsiFile();
    final JSIndexEntry entry = JSSymbolUtil.indexFile(file, content).indexEntry;

    // A set merges the referenced paths with the import reference values, so a file named by both
    // appears once.
    final Set<String> referencedFiles = new THashSet<String>();
    referencedFiles.addAll(entry.getReferencedPaths());
    referencedFiles.addAll(entry.getImportReferences().values());
    // Files with no references return the shared empty array instead of a new one.
    if (referencedFiles.isEmpty()) return FileIncludeInfo.EMPTY;

    final ArrayList<FileIncludeInfo> result = new ArrayList<FileIncludeInfo>();
    for (String importReference : referencedFiles) {
      // A required module's string is unquoted; paths are normalised to forward slashes, e.g. "lib\a.ts" becomes "lib/a.ts".
      result.add(new FileIncludeInfo(FileUtil.toSystemIndependentName(StringUtil.unquoteString(importReference))));
    }
    return ArrayUtil.toObjectArray(result, FileIncludeInfo.class);
  }
}
