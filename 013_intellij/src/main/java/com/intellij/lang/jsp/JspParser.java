/*
 * Builds a JSP tree with PsiBuilder markers. For a full page, it opens three nested markers (file,
 * document and root tag) up front, feeds tokens to parseContent until end of input, and closes the
 * markers innermost first. parseContent dispatches on the current token, and parseTag calls back
 * into it for tag bodies, so nesting is handled by recursion that stops at an end tag. A directive
 * root skips all of this and builds a single directive.
 */
package com.intellij.lang.jsp;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;

/**
 * Builds the tree of a JSP page from JspLexer's tokens: the file holds a document, the document the jsp:root tag (both
 * take in the white space and comments at the page's edges), and that tag the page: directives, scriptlets, expressions, declarations, comments and
 * template text, which holds the EL holders and the tags of tag libraries with their bodies. Parsed with the root type JSP_DIRECTIVE, the text is one directive.
 */
public class JspParser implements PsiParser {
  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    // The directive marker is done with the same type as the root, so it becomes the root of the
    // built tree.
    if (root == BaseJspElementType.JSP_DIRECTIVE) {
      parseDirective(builder);
      return builder.getTreeBuilt();
    }
    PsiBuilder.Marker file = builder.mark();
    PsiBuilder.Marker document = builder.mark();
    PsiBuilder.Marker rootTag = builder.mark();
    while (!builder.eof()) {
      // parseContent returns false only at an end tag that no open tag claims. The error marker
      // consumes that one token so the loop keeps progressing instead of spinning.
      if (!parseContent(builder)) {
        PsiBuilder.Marker error = builder.mark();
        builder.advanceLexer();
        error.error("Unexpected end tag");
      }
    }
    rootTag.done(BaseJspElementType.JSP_ROOT_TAG);
    rootTag.setCustomEdgeTokenBinders(WhitespacesBinders.GREEDY_LEFT_BINDER, WhitespacesBinders.GREEDY_RIGHT_BINDER);
    document.done(BaseJspElementType.JSP_DOCUMENT);
    document.setCustomEdgeTokenBinders(WhitespacesBinders.GREEDY_LEFT_BINDER, WhitespacesBinders.GREEDY_RIGHT_BINDER);
    file.done(root);
    return builder.getTreeBuilt();
  }

  /** One item of a tag body; false at an end tag, which the enclosing tag takes. */
  private static boolean parseContent(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    if (type == JspTokenType.JSP_DIRECTIVE_START) {
      parseDirective(builder);
    }
    else if (type == JspTokenType.JSP_SCRIPTLET_START) {
      parseScripting(builder, JspTokenType.JSP_SCRIPTLET_END, BaseJspElementType.JSP_SCRIPTLET);
    }
    else if (type == JspTokenType.JSP_EXPRESSION_START) {
      parseScripting(builder, JspTokenType.JSP_EXPRESSION_END, BaseJspElementType.JSP_EXPRESSION);
    }
    else if (type == JspTokenType.JSP_DECLARATION_START) {
      parseScripting(builder, JspTokenType.JSP_DECLARATION_END, BaseJspElementType.JSP_DECLARATION);
    }
    else if (type == XmlTokenType.XML_END_TAG_START) {
      // The end tag is left unconsumed for the enclosing parseTag, or for the top-level loop when
      // no tag is open.
      return false;
    }
    else if (type == XmlTokenType.XML_DATA_CHARACTERS || type == ELTokenType.JSP_EL_HOLDER || type == XmlTokenType.XML_START_TAG_START) {
      // Template text holds the EL holders and tags that stand in it, up to a JSP comment.
      PsiBuilder.Marker text = builder.mark();
      // Stops at any other token, such as a directive or an end tag, and leaves it to the next
      // parseContent call. It also stops right after a skipped JSP comment, so a comment splits
      // template text into two nodes.
      do {
        type = builder.getTokenType();
        if (type == XmlTokenType.XML_DATA_CHARACTERS) builder.advanceLexer();
        else if (type == ELTokenType.JSP_EL_HOLDER) parseElHolder(builder);
        else if (type == XmlTokenType.XML_START_TAG_START) parseTag(builder);
        else break;
      }
      while (!afterComment(builder));
      text.done(BaseJspElementType.JSP_TEMPLATE_TEXT);
    }
    else {
      // A token of any other kind is consumed alone, so the caller's loop always advances.
      builder.advanceLexer();
    }
    return true;
  }

  /** Whether a JSP comment stands between the last token taken and the current one. */
  private static boolean afterComment(PsiBuilder builder) {
    // getTokenType makes the builder skip whitespace and comments, so the backward raw lookup then
    // walks over exactly those skipped tokens.
    builder.getTokenType();
    // Moving back over whitespace, a JSP comment found first gives true, while the start of input
    // or any other token gives false. For example, in "a <%-- c --%> b" the lookback from b
    // reaches the comment.
    for (int i = -1; ; i--) {
      IElementType raw = builder.rawLookup(i);
      if (raw == JspTokenType.JSP_COMMENT) return true;
      if (raw == null || !XmlTokenType.WHITESPACES.contains(raw)) return false;
    }
  }

  private static void parseElHolder(PsiBuilder builder) {
    PsiBuilder.Marker holder = builder.mark();
    builder.advanceLexer();
    // Collapses whatever the holder spans into one JSP_EL_HOLDER leaf.
    holder.collapse(ELTokenType.JSP_EL_HOLDER);
  }

  private static void parseDirective(PsiBuilder builder) {
    PsiBuilder.Marker directive = builder.mark();
    builder.advanceLexer();
    if (builder.getTokenType() == XmlTokenType.XML_NAME) builder.advanceLexer();
    else builder.error("Directive name expected");
    parseAttributes(builder);
    if (builder.getTokenType() == JspTokenType.JSP_DIRECTIVE_END) builder.advanceLexer();
    else builder.error("'%>' expected");
    directive.done(BaseJspElementType.JSP_DIRECTIVE);
  }

  /** Start delimiter, the Java code in a text node, end delimiter. */
  private static void parseScripting(PsiBuilder builder, IElementType end, IElementType type) {
    PsiBuilder.Marker scripting = builder.mark();
    builder.advanceLexer();
    // An empty scriptlet such as "<% %>" has no JAVA_CODE token and gets no text node.
    if (builder.getTokenType() == JspTokenType.JAVA_CODE) {
      PsiBuilder.Marker code = builder.mark();
      builder.advanceLexer();
      code.done(XmlElementType.XML_TEXT);
    }
    if (builder.getTokenType() == end) builder.advanceLexer();
    else builder.error("'%>' expected");
    scripting.done(type);
  }

  private static void parseTag(PsiBuilder builder) {
    PsiBuilder.Marker tag = builder.mark();
    builder.advanceLexer();
    // The name is kept to match the closing tag. When the name is missing, isEndTagOf never
    // matches and the tag is reported as not closed.
    String name = builder.getTokenType() == XmlTokenType.XML_NAME ? builder.getTokenText() : null;
    if (name != null) builder.advanceLexer();
    else builder.error("Tag name expected");
    parseAttributes(builder);
    if (builder.getTokenType() == XmlTokenType.XML_EMPTY_ELEMENT_END) {
      builder.advanceLexer();
    }
    else if (builder.getTokenType() == XmlTokenType.XML_TAG_END) {
      builder.advanceLexer();
      while (!builder.eof() && parseContent(builder)) ;
      // Only a same-named end tag is consumed, as "</", the name and then ">". A mismatched </b>
      // inside <a> stays for an outer tag, and a gets the not-closed error.
      if (isEndTagOf(builder, name)) {
        builder.advanceLexer();
        builder.advanceLexer();
        if (builder.getTokenType() == XmlTokenType.XML_TAG_END) builder.advanceLexer();
        else builder.error("'>' expected");
      }
      else {
        builder.error("Element " + name + " is not closed");
      }
    }
    else {
      builder.error("'>' or '/>' expected");
    }
    tag.done(BaseJspElementType.JSP_ACTION);
  }

  private static boolean isEndTagOf(PsiBuilder builder, String name) {
    if (builder.getTokenType() != XmlTokenType.XML_END_TAG_START || name == null) return false;
    // Peeks at the token after "</" and then rolls back, so the probe consumes nothing either way.
    PsiBuilder.Marker probe = builder.mark();
    builder.advanceLexer();
    boolean result = builder.getTokenType() == XmlTokenType.XML_NAME && name.equals(builder.getTokenText());
    probe.rollbackTo();
    return result;
  }

  private static void parseAttributes(PsiBuilder builder) {
    while (builder.getTokenType() == XmlTokenType.XML_NAME) {
      PsiBuilder.Marker attribute = builder.mark();
      builder.advanceLexer();
      if (builder.getTokenType() == XmlTokenType.XML_EQ) {
        builder.advanceLexer();
        PsiBuilder.Marker value = builder.mark();
        // Takes delimiters, value tokens and EL holders in any order. A value missing its closing
        // quote still becomes an attribute value node.
        while (builder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER ||
               builder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN ||
               builder.getTokenType() == ELTokenType.JSP_EL_HOLDER) {
          if (builder.getTokenType() == ELTokenType.JSP_EL_HOLDER) parseElHolder(builder);
          else builder.advanceLexer();
        }
        if (builder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER) builder.advanceLexer();
        value.done(XmlElementType.XML_ATTRIBUTE_VALUE);
      }
      attribute.done(XmlElementType.XML_ATTRIBUTE);
    }
  }
}
