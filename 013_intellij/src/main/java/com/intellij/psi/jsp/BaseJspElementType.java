package com.intellij.psi.jsp;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.jsp.JspParser;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.lang.jsp.NewJspParserDefinition;
import com.intellij.psi.impl.source.parsing.jsp.JspLexer;
import com.intellij.psi.tree.CustomParsingType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.jsp.IJspElementType;
import com.intellij.util.CharTable;

/**
 * The JSP nodes: the document, its root tag and the page's tags, and the directive, scriptlet, expression and declaration, each of which
 * can be built from its own text.
 */
public interface BaseJspElementType {
  IElementType JSP_DOCUMENT = new IJspElementType("JSP_DOCUMENT");
  IElementType JSP_ROOT_TAG = new IJspElementType("JSP_ROOT_TAG");
  /** A tag of the page: a standard action (jsp:…) or a tag library's tag, with its attributes and body. */
  IElementType JSP_ACTION = new IJspElementType("JSP_ACTION");
  /** Template text of the page, with the EL holders and tags that stand in it. */
  IElementType JSP_TEMPLATE_TEXT = new IJspElementType("JSP_TEMPLATE_TEXT");

  CustomParsingType JSP_DIRECTIVE = new CustomParsingType("JSP_DIRECTIVE", NewJspLanguage.INSTANCE) {
    @Override
    public ASTNode parse(CharSequence text, CharTable table) {
      PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(new NewJspParserDefinition(), new JspLexer(), text);
      return new JspParser().parse(this, builder);
    }
  };

  CustomParsingType JSP_SCRIPTLET = new CustomParsingType("JSP_SCRIPTLET", NewJspLanguage.INSTANCE) {
    @Override
    public ASTNode parse(CharSequence text, CharTable table) {
      return BaseJspUtil.parseSimpleJspBlock(this, text, table, JspTokenType.JSP_SCRIPTLET_START, JspTokenType.JSP_SCRIPTLET_END, 2);
    }
  };

  CustomParsingType JSP_EXPRESSION = new CustomParsingType("JSP_EXPRESSION", NewJspLanguage.INSTANCE) {
    @Override
    public ASTNode parse(CharSequence text, CharTable table) {
      return BaseJspUtil.parseSimpleJspBlock(this, text, table, JspTokenType.JSP_EXPRESSION_START, JspTokenType.JSP_EXPRESSION_END, 3);
    }
  };

  CustomParsingType JSP_DECLARATION = new CustomParsingType("JSP_DECLARATION", NewJspLanguage.INSTANCE) {
    @Override
    public ASTNode parse(CharSequence text, CharTable table) {
      return BaseJspUtil.parseSimpleJspBlock(this, text, table, JspTokenType.JSP_DECLARATION_START, JspTokenType.JSP_DECLARATION_END, 3);
    }
  };
}
