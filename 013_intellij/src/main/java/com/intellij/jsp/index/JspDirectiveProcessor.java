/*
 * Scans JSP or JSPX text for directives and hands each one, with its kind and start offset, to the
 * subclass's processDirective. The format is fixed at construction, either by the flag or by
 * whether the original file's type is JSPX. For JSP, a lexer yields directive tokens and also
 * rewrites jsp:directive.include file attributes as include directive text. For JSPX, a NanoXml
 * parse rebuilds each JSP-namespace directive element as directive text. In both cases the text is
 * parsed into a JspDirective inside a DummyHolder, and only directives with a recognised kind
 * reach the subclass.
 */
package com.intellij.jsp.index;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.IdentityCharTable;
import com.intellij.psi.impl.source.codeStyle.CodeEditUtil;
import com.intellij.psi.impl.source.jsp.jspXml.JspDirective;
import com.intellij.psi.impl.source.parsing.jsp.JspLexer2;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.BaseJspUtil;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.util.text.CharArrayUtil;
import com.intellij.util.xml.NanoXmlUtil;

import java.util.Collections;

public abstract class JspDirectiveProcessor {
  protected final PsiManager psiManager;
  protected final BaseJspFile originalFile;
  private final boolean isJspx;

  /**
   * With this constructor originalFile stays null, so the dummy holders get no original file.
   */
  public JspDirectiveProcessor(final PsiManager psiManager,
                               boolean jspx) {
    this.psiManager = psiManager;
    isJspx = jspx;
    originalFile = null;
  }

  public JspDirectiveProcessor(final BaseJspFile original) {
    originalFile = original;
    isJspx = original.getFileType().equals(StdFileTypes.JSPX);
    psiManager = original.getManager();
  }

  protected abstract void processDirective(XmlTag directive, JspDirectiveKind directiveKind, final int start);

  public void processDirectives(CharSequence chars) {
    if (isJspx) {
      processJspx(chars);
    } else {
      processJsp(chars);
    }
  }

  private void processJsp(final CharSequence chars) {
    final Lexer lexer = new JspLexer2(Collections.singleton("jsp"), false, false);
    lexer.start(chars);
    boolean isInclude = false;
    boolean isFileAttr = false;
    IElementType type;
    while ((type = lexer.getTokenType()) != null) {
      if (type == BaseJspElementType.JSP_DIRECTIVE) {
        processDirective(lexer.getTokenSequence(), lexer.getTokenStart());
      } else if (type == XmlTokenType.XML_NAME) {
        if (isInclude) {
          isFileAttr = "file".contentEquals(lexer.getTokenSequence());
        } else if ("jsp:directive.include".contentEquals(lexer.getTokenSequence())) {
          isInclude = true;
        }
      } else if (isFileAttr && type == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN) {
        processDirective("<%@include file=\"" + lexer.getTokenSequence() + "\"%>", lexer.getTokenStart());
        isInclude = false;
        isFileAttr = false;
      } else if (type == XmlTokenType.XML_EMPTY_ELEMENT_END || type == XmlTokenType.XML_TAG_END) {
        isInclude = false;
        isFileAttr = false;
      }
      lexer.advance();
    }
  }


  /**
   * Parses the directive text into a JspDirective and attaches it to a fresh DummyHolder, which
   * gives it a file to live in. It also sets the original file when one is known. Text whose tag
   * has no recognised directive kind is dropped.
   */
  private void processDirective(final CharSequence bufferSequence, final int start) {
    final DummyHolder dummyHolder = new DummyHolder(psiManager, null, BaseJspElementType.JSP_DIRECTIVE.getLanguage());
    if (originalFile != null) {
      dummyHolder.setOriginalFile(originalFile);
    }
    final FileElement holderElement = dummyHolder.getTreeElement();

    JspDirective directive = (JspDirective)BaseJspElementType.JSP_DIRECTIVE
      .parse(bufferSequence, IdentityCharTable.INSTANCE);
    holderElement.rawAddChildren((TreeElement)directive);
    CodeEditUtil.setNodeGenerated((TreeElement)directive, true);

    final JspDirectiveKind directiveKind = BaseJspUtil.getDirectiveKindByTag(directive);
    if (directiveKind != null) {
      processDirective(directive, directiveKind, start);
    }
  }

  private void processJspx(final CharSequence chars) {
    NanoXmlUtil.parse(CharArrayUtil.readerFromCharSequence(chars), new NanoXmlUtil.IXMLBuilderAdapter() {
      final StringBuilder buf = new StringBuilder(50);
      JspDirectiveKind directiveKind;
      public void startElement(final String name, final String nsPrefix,
                               final String nsURI, final String systemID,
                               final int lineNr) throws Exception {
        // Resetting here stops attributes of non-directive elements from being appended to buf.
        directiveKind = null;
        if ("http://java.sun.com/JSP/Page".equals(nsURI)) {
          directiveKind = BaseJspUtil.getDirectiveKindByName(name);
          if (directiveKind != null) {
            buf.append("<%@").append(name);
          }
        }
      }

      public void addAttribute(final String key, final String nsPrefix,
                               final String nsURI, final String value,
                               final String type) throws Exception {
        if (directiveKind != null) {
          buf.append(' ').append(key).append("=\"").append(value).append('"');
        }
      }

      public void elementAttributesProcessed(final String name, final String nsPrefix, final String nsURI) throws Exception {
        if (directiveKind != null) {
          buf.append("%>");
          processDirective(buf, 0);
          buf.setLength(0);
        }
      }
    });
  }
}
