// Stand-in for the host's SmartPsiFileRange: plain.
package com.intellij.psi;

public class SmartPsiFileRange {
}
