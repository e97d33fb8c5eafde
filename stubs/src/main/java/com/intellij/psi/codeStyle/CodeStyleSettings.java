// Stand-in for the host's CodeStyleSettings: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
}
