// Stand-in for the host's LocalQuickFix: plain.
package com.intellij.codeInspection;

public interface LocalQuickFix {
}
