/*
 * Finds the parser definition registered for JSP and parses pages through it. The file node holds
 * a root tag spanning the whole page, whose children are comment, directive, scriptlet and text
 * nodes, and EL holders and action tags sit inside the text. A second test shows that a prefix
 * becomes a tag only after a taglib directive declares it, and that an unclosed tag ends in an
 * error element.
 */
package com.intellij.lang.jsp;

import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.xml.XMLLanguage;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.impl.source.jsp.jspXml.JspCommentImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspDirectiveImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspScriptletImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlRootTagImpl;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.jsp.el.ELSelectExpression;
import com.intellij.psi.templateLanguages.TemplateLanguage;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlText;
import com.intellij.psi.xml.XmlTokenType;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class NewJspParserDefinitionTest {
  /**
   * Takes the first parserDefinition registration whose language attribute matches, so orElseThrow
   * fails the test when none is registered.
   */
  static ParserDefinition registered(String language) {
    Registration r = PluginDescriptors.of("com.intellij.lang.parserDefinition").stream()
      .filter(e -> e.part.equals("013_intellij") && language.equals(e.attribute("language"))).findFirst().orElseThrow();
    return (ParserDefinition)r.instance();
  }

  /**
   * Drops XML whitespace so that the indexes in the assertions count only meaningful nodes.
   */
  private static List<ASTNode> children(ASTNode node) {
    List<ASTNode> result = new ArrayList<>();
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (c.getElementType() != XmlTokenType.XML_WHITE_SPACE) result.add(c);
    }
    return result;
  }

  @Test
  void registeredDefinitionParsesAPageIntoTheRootTagWithJspNodes() {
    ParserDefinition definition = registered("JSP");
    assertSame(NewJspLanguage.INSTANCE, Language.findLanguageByID("JSP"));
    assertTrue(NewJspLanguage.INSTANCE instanceof TemplateLanguage && NewJspLanguage.INSTANCE.isKindOf(XMLLanguage.INSTANCE));
    assertTrue(definition.getCommentTokens().contains(JspTokenType.JSP_COMMENT));
    // Both the JSP comment token and the XML comment start count as comments, so either kind is
    // treated as a comment by the parser.
    assertTrue(definition.getCommentTokens().contains(XmlTokenType.XML_COMMENT_START));

    String page = "<%-- top --%>\n<%@ page session=\"false\" %>\n<% int i; %>\nHi ${user.name}!\n<jsp:include page=\"a.jsp\"/>\n";
    ASTNode file = Main.parse(definition, page);
    assertEquals(NewJspParserDefinition.JSP_FILE, file.getElementType());
    // The root tag is the first child of the file node's first child, not a direct child of the
    // file.
    ASTNode rootTag = file.getFirstChildNode().getFirstChildNode();
    assertInstanceOf(JspXmlRootTagImpl.class, rootTag);
    // The root tag covers every character, from the leading comment to the final newline.
    assertEquals(page, rootTag.getText());

    List<ASTNode> nodes = children(rootTag);
    assertInstanceOf(JspCommentImpl.class, nodes.get(0));
    assertEquals("page", ((JspDirectiveImpl)nodes.get(1)).getName());
    assertEquals("false", ((JspDirectiveImpl)nodes.get(1)).getAttributeValue("session"));
    assertInstanceOf(JspScriptletImpl.class, nodes.get(2));
    assertInstanceOf(XmlText.class, nodes.get(3).getPsi());
    // The EL holder and the include tag are the second and fourth non-whitespace children of the
    // text node.
    List<ASTNode> inText = children(nodes.get(3));
    ELExpressionHolder holder = (ELExpressionHolder)inText.get(1).getPsi();
    assertInstanceOf(ELSelectExpression.class, holder.getChildren()[0]);
    XmlTag include = (XmlTag)inText.get(3).getPsi();
    assertEquals("include", include.getLocalName());
    assertEquals("a.jsp", include.getAttributeValue("page"));
  }

  @Test
  void onlyKnownTaglibPrefixesMakeTagsAndUnclosedTagsAreReported() {
    // The x prefix is never declared and c is declared only after x:a, so only c:if can become a
    // tag.
    ASTNode rootTag = Main.parse(registered("JSP"), "<x:a/><%@ taglib prefix=\"c\" uri=\"u\" %><c:if test=\"${t}\">in")
      .getFirstChildNode().getFirstChildNode();
    List<ASTNode> nodes = children(rootTag);
    assertInstanceOf(XmlText.class, nodes.get(0).getPsi());
    assertEquals("<x:a/>", nodes.get(0).getText());
    // Index 1 is the taglib directive; the node at index 2 wraps the c:if tag as its first child.
    XmlTag tag = (XmlTag)nodes.get(2).getFirstChildNode().getPsi();
    assertEquals("c:if", tag.getName());
    // The EL holder is the second child of the attribute value.
    assertInstanceOf(ELExpressionHolder.class, tag.getAttribute("test").getValueElement().getChildren()[1]);
    // The input ends after in without a closing tag, so the tag's last child is an error naming
    // it.
    assertEquals("Element c:if is not closed", ((PsiErrorElement)tag.getLastChild()).getErrorDescription());
  }
}
