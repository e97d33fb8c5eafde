// Stand-in for the host's parse timing statistics: records nothing.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilder;

public final class ParsingDiagnostics {
  private ParsingDiagnostics() {
  }

  public static void registerParse(PsiBuilder builder, Language language, long parsingTimeNs) {
  }
}
