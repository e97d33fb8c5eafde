// Stand-in for the host's view provider factory of a file type (extension com.intellij.fileType.fileViewProviderFactory).
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileViewProviderFactory {
  FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean physical);
}
