/*
 * Tests the directive processor, which calls processDirective once for each directive it finds in
 * JSP or JSPX text, passing the directive's kind and a start offset. It also tests the BaseJspUtil
 * helpers that map directive names to kinds and that parse a block with start and end tokens.
 */
package com.intellij.jsp.index;

import com.intellij.idea.HostProject;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlText;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.BaseJspUtil;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.CharTable;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JspDirectiveProcessorTest {
  /**
   * Records each callback as kind, tag name, the file attribute if present, and start, in call
   * order, so the expected lists also check order and that unknown tags give no call.
   */
  private static List<String> directives(String text, boolean jspx) {
    List<String> found = new ArrayList<>();
    new JspDirectiveProcessor(PsiManager.getInstance(HostProject.getDefault()), jspx) {
      @Override
      protected void processDirective(XmlTag directive, JspDirectiveKind directiveKind, int start) {
        String file = directive.getAttributeValue("file");
        found.add(directiveKind + " " + directive.getName() + (file != null ? " " + file : "") + " @" + start);
      }
    }.processDirectives(text);
    return found;
  }

  @Test
  void findsEachDirectiveOfJspAndJspxText() {
    // The bogus directive and the c:out tag produce nothing. The taglib starts at 22 because the
    // page directive before it is exactly 22 characters long.
    assertEquals(List.of("PAGE page @0", "TAGLIB taglib @22", "INCLUDE include a.jsp @95"),
                 directives("<%@ page import=\"a\" %>" + "<%@ taglib prefix=\"c\" uri=\"u\" %>" + "<%@ bogus %>" +
                            "<jsp:directive.include file=\"a.jsp\"/><c:out value=\"file\"/>", false));
    // In JSPX the directive names keep the directive. part, the include nested inside p is still
    // found, and both report start 0.
    assertEquals(List.of("PAGE directive.page @0", "INCLUDE directive.include b.jspx @0"),
                 directives("<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"><jsp:directive.page import=\"a\"/>" +
                            "<p><jsp:directive.include file=\"b.jspx\"/></p></jsp:root>", true));
  }

  @Test
  void directiveKindsAndSimpleBlocks() {
    // directive.tag maps to PAGE, so tag directives count as page directives, and a name that maps
    // to no kind gives null.
    assertEquals(JspDirectiveKind.PAGE, BaseJspUtil.getDirectiveKindByName("directive.tag"));
    assertEquals(JspDirectiveKind.VARIABLE, BaseJspUtil.getDirectiveKindByName("variable"));
    assertNull(BaseJspUtil.getDirectiveKindByName("directive.bogus"));

    // An empty scriptlet still gets an XML text node between its start and end tokens, with empty
    // text.
    ASTNode empty = BaseJspUtil.parseSimpleJspBlock(BaseJspElementType.JSP_SCRIPTLET, "<%%>", CharTable.IDENTITY,
                                                    JspTokenType.JSP_SCRIPTLET_START, JspTokenType.JSP_SCRIPTLET_END, 2);
    assertInstanceOf(JspXmlText.class, empty.getFirstChildNode().getTreeNext());
    assertEquals("", empty.getFirstChildNode().getTreeNext().getText());
    assertEquals(JspTokenType.JSP_SCRIPTLET_END, empty.getLastChildNode().getElementType());
    // An expression with no end token keeps the Java code up to the end of the input in its last
    // child.
    ASTNode open = BaseJspElementType.JSP_EXPRESSION.parse("<%= x", CharTable.IDENTITY);
    assertEquals(JspTokenType.JAVA_CODE, open.getLastChildNode().getFirstChildNode().getElementType());
    assertEquals(" x", open.getLastChildNode().getText());
  }
}
