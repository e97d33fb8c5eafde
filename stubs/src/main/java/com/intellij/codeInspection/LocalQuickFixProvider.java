// Stand-in for the host's source of fixes offered with an unresolved reference.
package com.intellij.codeInspection;

public interface LocalQuickFixProvider {
  LocalQuickFix[] getQuickFixes();
}
