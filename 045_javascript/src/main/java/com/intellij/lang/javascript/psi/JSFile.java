/*
 * A JavaScript file that is both a JS element and its own execution scope; its name and file type
 * default to null.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;

public interface JSFile extends PsiFile, JSElement, JSExecutionScope {
  @Override
  default String getName() {
    return null;
  }

  default FileType getFileType() {
    return null;
  }
}
