/*
 * AST factory for JSP and JSPX trees. Leaves, lazily parsed file nodes and composite nodes of
 * JSP-specific types get JSP node classes. Every other type goes to a shared XML factory, so plain
 * XML inside JSP builds as ordinary XML nodes. Both JSP file variants use one private file element
 * that gives the document child its own role.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.jsp.NewJspParserDefinition;
import com.intellij.lang.jspx.JSPXParserDefinition;
import com.intellij.lang.xml.XmlASTFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.XmlFileElement;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.jsp.IJspElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JspElementFactory extends ASTFactory {
  /**
   * One shared XML factory handles every type not matched below.
   */
  private static final ASTFactory ourXmlDelegate = new XmlASTFactory();

  @Nullable
  public LeafElement createLeaf(@NotNull IElementType type, CharSequence text) {
    // The comment check comes before the IJspElementType test; otherwise a type matching both
    // would become a plain token.
    if (type == JspTokenType.JSP_COMMENT) {
      return new JspCommentImpl(text);
    }
    else if (type instanceof IJspElementType) {
      // Other JSP token types get no special class and are stored as generic XML tokens carrying
      // their JSP type.
      return new XmlTokenImpl(type, text);
    }
    else {
      return ourXmlDelegate.createLeaf(type, text);
    }
  }

  public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
    // JSPX and JSP file roots share the same file element class.
    if (type == JSPXParserDefinition.JSPX_FILE) {
      return new JspFileElement(type, text);
    }
    else if (type == NewJspParserDefinition.JSP_FILE) {
      return new JspFileElement(type, text);
    }
    return ourXmlDelegate.createLazy(type, text);
  }

  @Nullable
  public CompositeElement createComposite(IElementType type) {
    // Eight JSP composite types map to their own node classes; anything else is built as XML.
    if (type == BaseJspElementType.JSP_DIRECTIVE) {
      return new JspDirectiveImpl();
    }
    else if (type == BaseJspElementType.JSP_SCRIPTLET) {
      return new JspScriptletImpl();
    }
    else if (type == BaseJspElementType.JSP_EXPRESSION) {
      return new JspExpressionImpl();
    }
    else if (type == BaseJspElementType.JSP_DECLARATION) {
      return new JspDeclarationImpl();
    }
    else if (type == BaseJspElementType.JSP_ACTION) {
      return new JspActionImpl();
    }
    else if (type == BaseJspElementType.JSP_TEMPLATE_TEXT) {
      return new JspXmlText(type);
    }
    else if (type == BaseJspElementType.JSP_ROOT_TAG) {
      return new JspXmlRootTagImpl();
    }
    else if (type == BaseJspElementType.JSP_DOCUMENT) {
      return new JspXmlDocument();
    }
    return ourXmlDelegate.createComposite(type);
  }

  private static class JspFileElement extends XmlFileElement {
    private JspFileElement(IElementType type, CharSequence text) {
      super(type, text);
    }

    public int getChildRole(ASTNode child) {
      if (child.getElementType() == BaseJspElementType.JSP_DOCUMENT) {
        // child role of the document node
        return 223;
      }
      // Children other than the JSP document keep the XML file element's roles.
      return super.getChildRole(child);
    }
  }
}
