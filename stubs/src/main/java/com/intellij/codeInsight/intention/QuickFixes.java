// Stand-in for the host's QuickFixes: plain.
package com.intellij.codeInsight.intention;

public class QuickFixes {
}
