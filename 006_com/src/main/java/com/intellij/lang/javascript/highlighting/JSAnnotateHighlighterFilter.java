package com.intellij.lang.javascript.highlighting;

/**
 * The filter an annotating visitor of a dialect hands out for the elements it annotates; dialects give their own.
 */
public class JSAnnotateHighlighterFilter {
}
