// Stand-in for the host's ProblemHighlightType: plain.
package com.intellij.codeInspection;

public enum ProblemHighlightType {
}
