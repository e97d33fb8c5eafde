// Stand-in for the host's CodeInsightColors: plain.
package com.intellij.openapi.editor.colors;

public class CodeInsightColors {
}
