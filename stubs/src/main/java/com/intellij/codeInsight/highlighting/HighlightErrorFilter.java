// Stand-in for the host's HighlightErrorFilter: plain.
package com.intellij.codeInsight.highlighting;

public abstract class HighlightErrorFilter {
}
