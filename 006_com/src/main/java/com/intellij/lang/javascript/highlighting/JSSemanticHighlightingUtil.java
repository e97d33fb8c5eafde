package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

/**
 * Colours names by what they declare, beyond what the lexer can tell.
 */
public class JSSemanticHighlightingUtil {
  public static final TextAttributesKey INSTANCE_MEMBER_FUNCTION = TextAttributesKey.createTextAttributesKey("JS.INSTANCE_MEMBER_FUNCTION");
  public static final TextAttributesKey INSTANCE_MEMBER_VARIABLE = TextAttributesKey.createTextAttributesKey("JS.INSTANCE_MEMBER_VARIABLE");

  /**
   * Colours the name of a member declaration as a member function or a member variable.
   */
  public static void highlight(JSNamedElement element, SyntaxHighlighter highlighter, AnnotationHolder holder) {
    ASTNode name = element.findNameIdentifier();
    if (name == null) return;
    holder.createInfoAnnotation(name.getPsi(), null).setTextAttributes(element instanceof JSFunction ? INSTANCE_MEMBER_FUNCTION : INSTANCE_MEMBER_VARIABLE);
  }
}
