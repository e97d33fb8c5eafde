// Stand-in for the host's HighlightSeverity: plain.
package com.intellij.lang.annotation;

public class HighlightSeverity {
}
