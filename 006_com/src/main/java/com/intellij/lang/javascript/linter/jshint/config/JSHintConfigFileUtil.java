/*
 * Recognises JSHint configuration files by an exact, case-sensitive match of the file name.
 */
package com.intellij.lang.javascript.linter.jshint.config;

import com.intellij.psi.PsiFile;

/**
 * JSHint's configuration files.
 */
public class JSHintConfigFileUtil {
  public static final String FILE_NAME = ".jshintrc";

  public static boolean isJSHintConfigFile(PsiFile file) {
    return FILE_NAME.equals(file.getName());
  }
}
