package com.intellij.psi.jsp;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.jsp.IJspElementType;

/**
 * Tokens of JSP syntax: comments, the delimiters of directives, scriptlets, expressions and declarations, the Java code
 * inside them, and the JSP fragments that the template language's view of a page sees as outer text.
 */
public interface JspTokenType {
  IElementType JSP_COMMENT = new IJspElementType("JSP_COMMENT");
  IElementType JSP_DIRECTIVE_START = new IJspElementType("JSP_DIRECTIVE_START");
  IElementType JSP_DIRECTIVE_END = new IJspElementType("JSP_DIRECTIVE_END");
  IElementType JSP_SCRIPTLET_START = new IJspElementType("JSP_SCRIPTLET_START");
  IElementType JSP_SCRIPTLET_END = new IJspElementType("JSP_SCRIPTLET_END");
  IElementType JSP_EXPRESSION_START = new IJspElementType("JSP_EXPRESSION_START");
  IElementType JSP_EXPRESSION_END = new IJspElementType("JSP_EXPRESSION_END");
  IElementType JSP_DECLARATION_START = new IJspElementType("JSP_DECLARATION_START");
  IElementType JSP_DECLARATION_END = new IJspElementType("JSP_DECLARATION_END");
  IElementType JAVA_CODE = new IJspElementType("JAVA_CODE");
  IElementType JSP_FRAGMENT = new IJspElementType("JSP_FRAGMENT");
}
