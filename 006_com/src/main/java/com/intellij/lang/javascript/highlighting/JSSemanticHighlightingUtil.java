package com.intellij.lang.javascript.highlighting;

public class JSSemanticHighlightingUtil {
}
