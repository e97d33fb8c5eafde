/*
 * PSI root of a LESS file: the CSS file implementation built with the LESS language. It reports
 * the LESS file type in place of the CSS one, so the file is handled as LESS.
 */
package org.jetbrains.plugins.less.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.css.impl.CssFileImpl;
import org.jetbrains.plugins.less.LESSFileType;
import org.jetbrains.plugins.less.LESSLanguage;

/** A .less file: one LESS stylesheet. */
public class LESSFile extends CssFileImpl {
  public LESSFile(FileViewProvider viewProvider) {
    super(viewProvider, LESSLanguage.INSTANCE);
  }

  @Override
  public FileType getFileType() {
    return LESSFileType.LESS;
  }
}
