// Stand-in for the host's HighlightDisplayLevel: plain.
package com.intellij.codeHighlighting;

public class HighlightDisplayLevel {
}
