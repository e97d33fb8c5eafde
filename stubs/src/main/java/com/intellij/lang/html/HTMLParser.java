// Stand-in for the host's HTML parser, plain: a document of tags (void elements close themselves; an end tag closes the open tags up to its own; an unclosed tag ends with its parent), attributes with their values, text. The XML parser definition uses it with XML element types and no void elements.
package com.intellij.lang.html;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.Set;

public class HTMLParser implements PsiParser {
  private static final Set<String> VOID_ELEMENTS =
    Set.of("area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr");

  private PsiBuilder myBuilder;
  private final Deque<String> myOpenTags = new ArrayDeque<>();
  private final IElementType myDocumentType;
  private final IElementType myTagType;
  private final Set<String> myVoidElements;

  public HTMLParser() {
    this(XmlElementType.HTML_DOCUMENT, XmlElementType.HTML_TAG, VOID_ELEMENTS);
  }

  public HTMLParser(IElementType documentType, IElementType tagType, Set<String> voidElements) {
    myDocumentType = documentType;
    myTagType = tagType;
    myVoidElements = voidElements;
  }

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    myBuilder = builder;
    myOpenTags.clear();
    PsiBuilder.Marker file = builder.mark();
    PsiBuilder.Marker document = builder.mark();
    while (!builder.eof()) {
      if (!parseContentItem()) {
        // an end tag of no open tag
        PsiBuilder.Marker error = builder.mark();
        skipEndTag();
        error.error("Unexpected end tag");
      }
    }
    document.done(myDocumentType);
    file.done(root);
    return builder.getTreeBuilt();
  }

  /** A tag or a run of text; false at an end tag (left to the open tags). */
  private boolean parseContentItem() {
    IElementType type = myBuilder.getTokenType();
    if (type == XmlTokenType.XML_START_TAG_START) {
      parseTag();
      return true;
    }
    if (type == XmlTokenType.XML_END_TAG_START) return false;
    PsiBuilder.Marker text = myBuilder.mark();
    // Every token that starts no tag joins this text run, where the host's HTML parser gives
    // comments and doctypes nodes of their own.
    while (!myBuilder.eof() && myBuilder.getTokenType() != XmlTokenType.XML_START_TAG_START && myBuilder.getTokenType() != XmlTokenType.XML_END_TAG_START) {
      myBuilder.advanceLexer();
    }
    text.done(XmlElementType.XML_TEXT);
    return true;
  }

  private void parseTag() {
    PsiBuilder.Marker tag = myBuilder.mark();
    myBuilder.advanceLexer();
    String name = myBuilder.getTokenType() == XmlTokenType.XML_NAME ? myBuilder.getTokenText().toLowerCase(Locale.US) : "";
    if (myBuilder.getTokenType() == XmlTokenType.XML_NAME) myBuilder.advanceLexer();
    else myBuilder.error("Tag name expected");
    while (myBuilder.getTokenType() == XmlTokenType.XML_NAME || myBuilder.getTokenType() == XmlTokenType.XML_BAD_CHARACTER) {
      if (myBuilder.getTokenType() == XmlTokenType.XML_NAME) parseAttribute();
      else myBuilder.advanceLexer();
    }
    if (myBuilder.getTokenType() == XmlTokenType.XML_EMPTY_ELEMENT_END) {
      myBuilder.advanceLexer();
      tag.done(myTagType);
      return;
    }
    if (myBuilder.getTokenType() == XmlTokenType.XML_TAG_END) myBuilder.advanceLexer();
    else myBuilder.error("'>' expected");
    if (myVoidElements.contains(name)) {
      tag.done(myTagType);
      return;
    }
    myOpenTags.push(name);
    while (!myBuilder.eof()) {
      if (parseContentItem()) continue;
      // Only a matching end tag, an outer tag's end tag or the end of input closes a tag here; the
      // host's HTML parser also closes tags whose end tag is optional, such as p or li, when a tag
      // they cannot hold begins.
      if (myOpenTags.contains(endTagName().toLowerCase(Locale.US))) break;
      PsiBuilder.Marker error = myBuilder.mark();
      skipEndTag();
      error.error("Unexpected end tag");
    }
    myOpenTags.pop();
    if (myBuilder.getTokenType() == XmlTokenType.XML_END_TAG_START && name.equalsIgnoreCase(endTagName())) skipEndTag();
    // else: an end tag of an outer tag, or the end: this tag ends here
    tag.done(myTagType);
  }

  /** The name of the end tag at the current position. */
  private String endTagName() {
    PsiBuilder.Marker probe = myBuilder.mark();
    myBuilder.advanceLexer();
    String name = myBuilder.getTokenType() == XmlTokenType.XML_NAME ? myBuilder.getTokenText() : "";
    probe.rollbackTo();
    return name;
  }

  private void skipEndTag() {
    myBuilder.advanceLexer();
    if (myBuilder.getTokenType() == XmlTokenType.XML_NAME) myBuilder.advanceLexer();
    if (myBuilder.getTokenType() == XmlTokenType.XML_TAG_END) myBuilder.advanceLexer();
  }

  private void parseAttribute() {
    PsiBuilder.Marker attribute = myBuilder.mark();
    myBuilder.advanceLexer();
    if (myBuilder.getTokenType() == XmlTokenType.XML_EQ) {
      myBuilder.advanceLexer();
      PsiBuilder.Marker value = myBuilder.mark();
      if (myBuilder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER) {
        myBuilder.advanceLexer();
        while (!myBuilder.eof() && myBuilder.getTokenType() != XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER &&
               myBuilder.getTokenType() != XmlTokenType.XML_TAG_END && myBuilder.getTokenType() != XmlTokenType.XML_NAME) {
          myBuilder.advanceLexer();
        }
        if (myBuilder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER) myBuilder.advanceLexer();
      }
      else if (myBuilder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN) {
        myBuilder.advanceLexer();
      }
      value.done(XmlElementType.XML_ATTRIBUTE_VALUE);
    }
    attribute.done(XmlElementType.XML_ATTRIBUTE);
  }
}
