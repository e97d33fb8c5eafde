// Stand-in for the host's UpdateHighlightersUtil: plain.
package com.intellij.codeInsight.daemon.impl;

public class UpdateHighlightersUtil {
}
