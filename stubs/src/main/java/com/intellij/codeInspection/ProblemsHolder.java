// Stand-in for the host's ProblemsHolder: plain.
package com.intellij.codeInspection;

public class ProblemsHolder {
}
