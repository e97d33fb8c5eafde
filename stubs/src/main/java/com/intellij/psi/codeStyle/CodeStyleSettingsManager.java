// Stand-in for the host's CodeStyleSettingsManager: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleSettingsManager {
}
