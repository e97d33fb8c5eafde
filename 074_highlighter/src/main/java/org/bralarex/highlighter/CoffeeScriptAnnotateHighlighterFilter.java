/*
 * Declares the CoffeeScript annotation filter as an unchanged subclass of the JavaScript one,
 * shared through one static instance.
 */
package org.bralarex.highlighter;

import com.intellij.lang.javascript.highlighting.JSAnnotateHighlighterFilter;

/**
 * The annotation filter of CoffeeScript code.
 */
public class CoffeeScriptAnnotateHighlighterFilter extends JSAnnotateHighlighterFilter {
  public static final CoffeeScriptAnnotateHighlighterFilter INSTANCE = new CoffeeScriptAnnotateHighlighterFilter();
}
