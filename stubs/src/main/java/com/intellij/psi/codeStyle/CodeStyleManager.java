// Stand-in for the host's CodeStyleManager: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleManager {
}
