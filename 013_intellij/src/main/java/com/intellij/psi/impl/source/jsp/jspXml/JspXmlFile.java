package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.lang.ASTNode;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTokenType;

/**
 * The template language's view of a JSP page: the page's template text, each JSP construct between standing in it as
 * outer text ("JspText").
 */
public class JspXmlFile extends PsiFileImpl implements XmlFile {
  private static final IFileElementType TEMPLATE = new IFileElementType("JSP_TEMPLATE", HTMLLanguage.INSTANCE) {
    @Override
    public ASTNode parseContents(ASTNode chameleon) {
      FileViewProvider viewProvider = ((PsiFile)chameleon.getPsi()).getViewProvider();
      CompositeElement pieces = new CompositeElement(this);
      StringBuilder outer = new StringBuilder();
      addPieces(viewProvider.getPsi(viewProvider.getBaseLanguage()).getNode(), pieces, outer);
      if (outer.length() > 0) pieces.rawAddChildren(new JspOuterLanguageElement(JspTokenType.JSP_FRAGMENT, outer.toString()));
      return pieces.getFirstChildNode();
    }
  };

  public JspXmlFile(FileViewProvider viewProvider) {
    super(TEMPLATE, TEMPLATE, viewProvider);
  }

  /** The characters and white space of the page's template text become data; the text of other runs of nodes (EL and tags in
   *  template text too), one outer element each. */
  private static void addPieces(ASTNode parent, CompositeElement pieces, StringBuilder outer) {
    for (ASTNode node = parent.getFirstChildNode(); node != null; node = node.getTreeNext()) {
      IElementType type = node.getElementType();
      if (type == BaseJspElementType.JSP_DOCUMENT || type == BaseJspElementType.JSP_ROOT_TAG || type == BaseJspElementType.JSP_TEMPLATE_TEXT) {
        addPieces(node, pieces, outer);
      }
      else if (type == XmlTokenType.XML_DATA_CHARACTERS || type == XmlTokenType.XML_WHITE_SPACE) {
        if (outer.length() > 0) pieces.rawAddChildren(new JspOuterLanguageElement(JspTokenType.JSP_FRAGMENT, outer.toString()));
        outer.setLength(0);
        pieces.rawAddChildren(new XmlTokenImpl(XmlTokenType.XML_DATA_CHARACTERS, node.getText()));
      }
      else {
        outer.append(node.getChars());
      }
    }
  }
}
