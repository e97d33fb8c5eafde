// Stand-in for the host's PsiLocation: plain.
package com.intellij.execution;

public class PsiLocation {
}
