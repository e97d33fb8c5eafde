package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;

/**
 * The highlighter of a JSP page, with the highlighter of its Java code beside it.
 */
public abstract class JspFileHighlighterImpl extends SyntaxHighlighterBase {
  protected final JavaInJspHighlighter myJavaHighlighter;

  protected JspFileHighlighterImpl(JavaInJspHighlighter javaHighlighter) {
    myJavaHighlighter = javaHighlighter;
  }
}
