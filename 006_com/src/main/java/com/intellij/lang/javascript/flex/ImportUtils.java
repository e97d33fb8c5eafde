package com.intellij.lang.javascript.flex;

import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

/**
 * Imports of qualified names at a place.
 */
public class ImportUtils {
  /**
   * The text to write for the qualified name at the place, and whether an import was added. Import statements
   * belong to ActionScript files; elsewhere the name is written in full and nothing is imported.
   */
  public static Pair<String, Boolean> importAndShortenReference(String qName, PsiElement context, boolean doImport, boolean onlyInsertImport) {
    return Pair.create(qName, Boolean.FALSE);
  }
}
