/*
 * Creates each template's view provider from the file, manager and physical flag; the language
 * argument is ignored.
 */
package com.intellij.freemarker.psi.files;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

/**
 * Gives templates their two-language view.
 */
public class FtlFileViewProviderFactory implements FileViewProviderFactory {
  @Override
  public FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean physical) {
    return new FtlFileViewProvider(manager, file, physical);
  }
}
