// Stand-in for the host's HTML lexer, plain: tags, attributes, text and comments as XML tokens; the content of a style tag and the value of a style attribute as one token of the type the "css" and "css-ruleset-block" embedded token providers give (else plain text and value tokens). For XML (the XML parser definition) style and script tags are plain tags.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HtmlLexer extends LexerBase {
  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private CharSequence myBuffer;
  private int myEnd;
  private int myIndex;
  private final boolean myXml;

  public HtmlLexer() {
    this(false);
  }

  /** An XML lexer when xml is set: no tag has raw content or embedded CSS. */
  public HtmlLexer(boolean xml) {
    myXml = xml;
  }

  private static IElementType embedded(String name) {
    for (EmbeddedTokenTypesProvider provider : EmbeddedTokenTypesProvider.EXTENSION_POINT_NAME.getExtensionList()) {
      if (name.equals(provider.getName())) return provider.getElementType();
    }
    return null;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myIndex = 0;
    myTypes.clear();
    myStarts.clear();
    int i = startOffset;
    while (i < endOffset) i = next(i);
    myStarts.add(endOffset);
  }

  private void add(IElementType type, int start) {
    myTypes.add(type);
    myStarts.add(start);
  }

  private char at(int i) {
    return i < myEnd ? myBuffer.charAt(i) : 0;
  }

  private boolean startsWith(int i, String s) {
    for (int k = 0; k < s.length(); k++) {
      if (Character.toLowerCase(at(i + k)) != s.charAt(k)) return false;
    }
    return true;
  }

  private int indexOf(String s, int from) {
    for (int i = from; i < myEnd; i++) {
      if (startsWith(i, s)) return i;
    }
    return myEnd;
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == ':' || c == '.';
  }

  private int spaces(int i) {
    int j = i;
    while (j < myEnd && Character.isWhitespace(at(j))) j++;
    if (j > i) add(XmlTokenType.XML_WHITE_SPACE, i);
    return j;
  }

  /** Lexes from i (outside a tag) up to the end of the next construct; returns where it ended. */
  private int next(int i) {
    if (Character.isWhitespace(at(i))) return spaces(i);
    if (startsWith(i, "<!--")) {
      add(XmlTokenType.XML_COMMENT_START, i);
      int end = indexOf("-->", i + 4);
      if (end > i + 4) add(XmlTokenType.XML_COMMENT_CHARACTERS, i + 4);
      if (end < myEnd) add(XmlTokenType.XML_COMMENT_END, end);
      return Math.min(myEnd, end + 3);
    }
    if (startsWith(i, "<!") || startsWith(i, "<?")) {
      // a doctype or processing instruction: passed over like a comment
      int end = indexOf(">", i);
      // The host lexer gives doctype and processing-instruction tokens of their own; here the
      // whole construct is one comment-characters token.
      add(XmlTokenType.XML_COMMENT_CHARACTERS, i);
      return Math.min(myEnd, end + 1);
    }
    if (at(i) == '<' && at(i + 1) == '/' && isNameChar(at(i + 2))) {
      add(XmlTokenType.XML_END_TAG_START, i);
      int j = i + 2;
      add(XmlTokenType.XML_NAME, j);
      while (isNameChar(at(j))) j++;
      j = spaces(j);
      if (at(j) == '>') {
        add(XmlTokenType.XML_TAG_END, j);
        j++;
      }
      return j;
    }
    if (at(i) == '<' && Character.isLetter(at(i + 1))) return tag(i);
    int j = i;
    while (j < myEnd && !Character.isWhitespace(at(j)) && !(at(j) == '<' && (Character.isLetter(at(j + 1)) || at(j + 1) == '/' || at(j + 1) == '!' || at(j + 1) == '?'))) j++;
    // Entity references such as &amp; stay inside this data token, where the host lexer gives them
    // separate tokens.
    add(XmlTokenType.XML_DATA_CHARACTERS, i);
    return Math.max(j, i + 1);
  }

  /** A start tag from its '<'; the raw content of a style or script tag follows it. */
  private int tag(int i) {
    add(XmlTokenType.XML_START_TAG_START, i);
    int j = i + 1;
    add(XmlTokenType.XML_NAME, j);
    while (isNameChar(at(j))) j++;
    String name = myBuffer.subSequence(i + 1, j).toString().toLowerCase(Locale.US);
    while (j < myEnd) {
      if (Character.isWhitespace(at(j))) {
        j = spaces(j);
      }
      else if (at(j) == '>') {
        add(XmlTokenType.XML_TAG_END, j++);
        if (!myXml && (name.equals("style") || name.equals("script"))) {
          int end = indexOf("</" + name, j);
          // Script content stays one plain data token here, where the host lexer hands it to an
          // embedded script lexer.
          IElementType content = name.equals("style") ? embedded("css") : null;
          if (end > j) add(content != null ? content : XmlTokenType.XML_DATA_CHARACTERS, j);
          j = end;
        }
        return j;
      }
      else if (at(j) == '/' && at(j + 1) == '>') {
        add(XmlTokenType.XML_EMPTY_ELEMENT_END, j);
        return j + 2;
      }
      else if (isNameChar(at(j))) {
        int nameStart = j;
        add(XmlTokenType.XML_NAME, j);
        while (isNameChar(at(j))) j++;
        String attribute = myBuffer.subSequence(nameStart, j).toString().toLowerCase(Locale.US);
        j = spaces(j);
        if (at(j) != '=') continue;
        add(XmlTokenType.XML_EQ, j);
        j = spaces(j + 1);
        j = value(j, !myXml && attribute.equals("style") ? embedded("css-ruleset-block") : null);
      }
      else if (at(j) == '<') {
        return j;
      }
      else {
        add(XmlTokenType.XML_BAD_CHARACTER, j++);
      }
    }
    return j;
  }

  private int value(int j, IElementType embedded) {
    char quote = at(j);
    if (quote == '"' || quote == '\'') {
      add(XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER, j);
      int end = j + 1;
      while (end < myEnd && at(end) != quote) end++;
      if (end > j + 1) add(embedded != null ? embedded : XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, j + 1);
      if (end < myEnd) add(XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER, end);
      return Math.min(myEnd, end + 1);
    }
    int end = j;
    while (end < myEnd && !Character.isWhitespace(at(end)) && at(end) != '>') end++;
    if (end > j) add(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, j);
    return end;
  }

  @Override
  public int getState() {
    // Always 0, unlike the host lexer, whose state records where inside a tag or attribute the
    // lexer stands.
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    return myStarts.get(Math.min(myIndex, myStarts.size() - 1));
  }

  @Override
  public int getTokenEnd() {
    return myStarts.get(Math.min(myIndex + 1, myStarts.size() - 1));
  }

  @Override
  public void advance() {
    myIndex++;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }
}
