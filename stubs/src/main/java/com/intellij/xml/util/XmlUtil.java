// Stand-in for the host's XML helpers: walks over XML elements and the tag children of a range (a text holding an end of it split there); child tags made from text by the XML parser.
package com.intellij.xml.util;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.search.PsiElementProcessor;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlText;

public class XmlUtil {
  public static final String[] JSTL_CORE_URIS = {"http://java.sun.com/jsp/jstl/core", "http://java.sun.com/jstl/core",
    "http://java.sun.com/jstl/core_rt"};

  private XmlUtil() {
  }

  /** Hands each child of the element to the processor, depth first into the children's children when deep; false once it stopped. */
  public static boolean processXmlElements(XmlElement element, PsiElementProcessor processor, boolean deep) {
    if (element == null) return true;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!processor.execute(child)) return false;
      if (deep && child instanceof XmlElement && !processXmlElements((XmlElement)child, processor, true)) return false;
    }
    return true;
  }

  /** A new tag (not yet added) named with the prefix the tag knows for the namespace, parsed by the XML parser; an empty tag without body text. */
  public static XmlTag createChildTag(XmlTag xmlTag, String localName, String namespace, String bodyText, boolean enforceNamespacesDeep) {
    String prefix = namespace == null ? null : xmlTag.getPrefixByNamespace(namespace);
    String name = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    String text = bodyText == null ? "<" + name + "/>" : "<" + name + ">" + bodyText + "</" + name + ">";
    return ((com.intellij.psi.xml.XmlFile)com.intellij.psi.PsiFileFactory.getInstance(xmlTag.getProject())
      .createFileFromText(com.intellij.lang.xml.XMLLanguage.INSTANCE, text)).getRootTag();
  }

  /** The first and last tag children, of one parent, that the range [start, end) covers, a text that holds an end of the range
   *  split there first; null if there are none. */
  public static Pair<XmlTagChild, XmlTagChild> findTagChildrenInRange(PsiFile file, int start, int end) {
    if (start >= end) return null;
    splitText(file, start);
    splitText(file, end);
    PsiElement first = file.findElementAt(start);
    PsiElement last = file.findElementAt(end - 1);
    // a tag standing in a text stands for that text
    while (first != null && !(first instanceof XmlTagChild && first.getTextRange().getStartOffset() >= start
                              && !(first.getParent() instanceof XmlText))) {
      first = first.getParent() == null || first.getParent().getTextRange().getStartOffset() < start ? null : first.getParent();
    }
    if (first == null) return null;
    while (last != null && last.getParent() != first.getParent()) last = last.getParent();
    if (!(last instanceof XmlTagChild) || last.getTextRange().getEndOffset() > end) return null;
    return Pair.create((XmlTagChild)first, (XmlTagChild)last);
  }

  /** Where the offset falls on a child of a text past the text's start (at the child's start, or in a token), the text's children
   *  from there on (the token cut there) go into a new text of its kind right after it. */
  private static void splitText(PsiFile file, int offset) {
    PsiElement at = file.findElementAt(offset);
    while (at != null && !(at.getParent() instanceof XmlText)) at = at instanceof PsiFile ? null : at.getParent();
    if (at == null || at.getParent().getTextRange().getStartOffset() == offset) return;
    ASTNode token = at.getNode(), text = token.getTreeParent();
    int cut = offset - at.getTextRange().getStartOffset();
    if (cut > 0 && token.getFirstChildNode() != null) return;
    if (cut > 0) {
      ASTNode rest = ASTFactory.leaf(token.getElementType(), token.getText().substring(cut));
      text.addChild(rest, token.getTreeNext());
      text.replaceChild(token, ASTFactory.leaf(token.getElementType(), token.getText().substring(0, cut)));
      token = rest;
    }
    ASTNode tail = ASTFactory.composite(text.getElementType());
    text.getTreeParent().addChild(tail, text.getTreeNext());
    for (ASTNode next; token != null; token = next) {
      next = token.getTreeNext();
      tail.addChild(token);
    }
    SharedImplUtil.treeChanged(text.getTreeParent());
  }

  /** The prefix the file's root tag binds to the namespace ("" for the default namespace); null where it binds none. */
  /** "h:inputText" gives "h"; a name without a prefix gives "". */
  public static String findPrefixByQualifiedName(String name) {
    int colon = name.indexOf(':');
    return colon < 0 ? "" : name.substring(0, colon);
  }

  /** "h:inputText" gives "inputText". */
  public static String findLocalNameByQualifiedName(String name) {
    return name.substring(name.indexOf(':') + 1);
  }

  public static String findNamespacePrefixByURI(XmlFile file, String uri) {
    XmlTag root = file.getRootTag();
    return root == null ? null : root.getPrefixByNamespace(uri);
  }
}
