/*
 * Lexes eagerly. start() walks the whole range once, with lexTemplate handing tags, attribute
 * values and EL to the helpers below, and records each token as a type plus a start offset. The
 * getters then only step an index through those two lists. A token ends where the next one starts,
 * so every helper must cover its text without gaps, and the helpers skip empty tokens, whose start
 * would equal the next token's. The prefix set is rebuilt on each start(), so taglib prefixes
 * found in one run do not carry into the next.
 */
package com.intellij.psi.impl.source.parsing.jsp;

import com.intellij.lang.jsp.JspFileViewProvider;
import com.intellij.lexer.LexerBase;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Splits JSP text into tokens: JSP comments; directives, scriptlets, expressions and declarations with their delimiters
 * (directives with name and attribute tokens, the others with their Java code); tags whose prefix is a known tag library
 * prefix ("jsp", those of the file and those that taglib directives earlier in the text declare), with names, attributes
 * and values; each "${…}" and "#{…}" (unless EL is ignored) as one EL holder token, in text and in attribute values; the
 * rest is template text, in data and white space tokens.
 */
public class JspLexer extends LexerBase {
  /**
   * Prefixes every run begins with: "jsp", plus those passed to the package constructor.
   */
  private final Set<String> myKnownPrefixes = new HashSet<>();
  private boolean myElIgnored;
  private boolean myDeferredSyntaxAllowedAsLiteral;
  private BaseJspFile myFile;

  private CharSequence myBuffer;
  private int myBufferEnd;
  /**
   * Parallel with myStarts: token k has type myTypes[k] and spans myStarts[k] to myStarts[k+1].
   * start() appends endOffset, so myStarts always holds one entry more than myTypes.
   */
  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private int myIndex;
  /**
   * This run's prefixes: myKnownPrefixes, the view provider's taglib prefixes and each taglib
   * prefix lexed so far. isKnownPrefixAt reads this set.
   */
  private Set<String> myPrefixes;

  public JspLexer() {
    myKnownPrefixes.add("jsp");
  }

  JspLexer(Collection<String> knownPrefixes, boolean elIgnored, boolean deferredSyntaxAllowedAsLiteral) {
    this();
    myKnownPrefixes.addAll(knownPrefixes);
    myElIgnored = elIgnored;
    myDeferredSyntaxAllowedAsLiteral = deferredSyntaxAllowedAsLiteral;
  }

  /** The page being lexed: the tag library prefixes known to its view provider count too. */
  public void setFile(BaseJspFile file) {
    myFile = file;
  }

  public void setElIgnored(boolean elIgnored) {
    myElIgnored = elIgnored;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTypes.clear();
    myStarts.clear();
    myIndex = 0;
    myPrefixes = new HashSet<>(myKnownPrefixes);
    if (myFile != null && myFile.getViewProvider() instanceof JspFileViewProvider) {
      myPrefixes.addAll(((JspFileViewProvider)myFile.getViewProvider()).getKnownTaglibPrefixes());
    }
    int i = startOffset;
    while (i < endOffset) i = lexTemplate(i);
    // Sentinel end for the last token, read by getTokenEnd.
    myStarts.add(endOffset);
  }

  @Override
  public int getState() {
    // All lexing happens in start(), so there is no per-token state to report.
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    // Clamped, so past the last token both start and end read the sentinel. For "ab " (DATA at 0,
    // WHITE_SPACE at 2, sentinel 3), index 2 gives start 3 and end 3.
    return myStarts.get(Math.min(myIndex, myTypes.size()));
  }

  @Override
  public int getTokenEnd() {
    return myStarts.get(Math.min(myIndex + 1, myTypes.size()));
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
    return myBufferEnd;
  }

  private void add(IElementType type, int start) {
    myTypes.add(type);
    myStarts.add(start);
  }

  /**
   * False when the text would run past myBufferEnd, so callers may probe any offset without their
   * own bounds check.
   */
  private boolean at(int offset, String text) {
    if (offset + text.length() > myBufferEnd) return false;
    for (int k = 0; k < text.length(); k++) {
      if (myBuffer.charAt(offset + k) != text.charAt(k)) return false;
    }
    return true;
  }

  private int indexOf(String text, int from) {
    for (int i = from; i + text.length() <= myBufferEnd; i++) {
      if (at(i, text)) return i;
    }
    return -1;
  }

  /**
   * && binds tighter than ||. "${" is EL whenever EL is not ignored. "#{" in template text is EL
   * only if deferred syntax is not allowed as a literal. In attribute values (inTemplateText
   * false) "#{" is always EL.
   */
  private boolean isElStart(int i, boolean inTemplateText) {
    if (myElIgnored) return false;
    return at(i, "${") || at(i, "#{") && !(inTemplateText && myDeferredSyntaxAllowedAsLiteral);
  }

  /** A known tag library prefix followed by ':' at the offset. */
  private boolean isKnownPrefixAt(int i) {
    // nameEnd stops at ':'. For "<c:out" probed after '<' with "c" known, end is the ':' offset
    // and the check passes; an empty name or a missing ':' fails.
    int end = nameEnd(i);
    return end > i && end < myBufferEnd && myBuffer.charAt(end) == ':' && myPrefixes.contains(myBuffer.subSequence(i, end).toString());
  }

  private int nameEnd(int i) {
    while (i < myBufferEnd && isNameChar(myBuffer.charAt(i)) && myBuffer.charAt(i) != ':') i++;
    return i;
  }

  private static boolean isNameChar(char c) {
    // ':' counts as a name char, so lexName takes all of "c:out"; nameEnd excludes it by hand.
    return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ':';
  }

  /** One construct or run of template text at i; the offset after it. */
  private int lexTemplate(int i) {
    // An unclosed comment takes the rest of the text.
    if (at(i, "<%--")) {
      int end = indexOf("--%>", i + 4);
      add(JspTokenType.JSP_COMMENT, i);
      return end < 0 ? myBufferEnd : end + 4;
    }
    if (at(i, "<%@")) {
      add(JspTokenType.JSP_DIRECTIVE_START, i);
      return lexInsideTag(i + 3, true);
    }
    // The three-char openers must be tested before "<%", which would otherwise claim them as
    // scriptlets.
    if (at(i, "<%!")) return lexScripting(i, 3, JspTokenType.JSP_DECLARATION_START, JspTokenType.JSP_DECLARATION_END);
    if (at(i, "<%=")) return lexScripting(i, 3, JspTokenType.JSP_EXPRESSION_START, JspTokenType.JSP_EXPRESSION_END);
    if (at(i, "<%")) return lexScripting(i, 2, JspTokenType.JSP_SCRIPTLET_START, JspTokenType.JSP_SCRIPTLET_END);
    if (isElStart(i, true)) return lexEl(i);
    // If the end tag has no '>', what follows is lexed as template text.
    if (at(i, "</") && isKnownPrefixAt(i + 2)) {
      add(XmlTokenType.XML_END_TAG_START, i);
      int j = lexWhiteSpace(lexName(i + 2));
      if (at(j, ">")) {
        add(XmlTokenType.XML_TAG_END, j);
        j++;
      }
      return j;
    }
    if (at(i, "<") && isKnownPrefixAt(i + 1)) {
      add(XmlTokenType.XML_START_TAG_START, i);
      return lexInsideTag(lexName(i + 1), false);
    }
    // A data run stops at white space, '<' or an EL start. A '<' that opens no construct falls
    // through to here and begins a data run of its own.
    if (Character.isWhitespace(myBuffer.charAt(i))) return lexWhiteSpace(i);
    add(XmlTokenType.XML_DATA_CHARACTERS, i);
    int j = i + 1;
    while (j < myBufferEnd && !Character.isWhitespace(myBuffer.charAt(j)) && myBuffer.charAt(j) != '<' && !isElStart(j, true)) j++;
    return j;
  }

  private int lexWhiteSpace(int i) {
    if (i < myBufferEnd && Character.isWhitespace(myBuffer.charAt(i))) {
      add(XmlTokenType.XML_WHITE_SPACE, i);
      while (i < myBufferEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
    }
    return i;
  }

  private int lexName(int i) {
    int end = i;
    while (end < myBufferEnd && isNameChar(myBuffer.charAt(end))) end++;
    // No token for an empty name.
    if (end > i) add(XmlTokenType.XML_NAME, i);
    return end;
  }

  private int lexScripting(int i, int startLength, IElementType start, IElementType end) {
    add(start, i);
    // When unclosed, the code runs to the text end and no end token is added. Empty code, as in
    // "<%%>", gets no JAVA_CODE token.
    int close = indexOf("%>", i + startLength);
    int codeEnd = close < 0 ? myBufferEnd : close;
    if (codeEnd > i + startLength) add(JspTokenType.JAVA_CODE, i + startLength);
    if (close < 0) return myBufferEnd;
    add(end, close);
    return close + 2;
  }

  /** "${" or "#{" up to the brace that closes it (braces inside nest, quoted strings are skipped); the text end if none does. */
  private int lexEl(int i) {
    add(ELTokenType.JSP_EL_HOLDER, i);
    // depth counts inner braces. In "${ {a} }" the first '}' takes depth from 1 to 0, and only the
    // second, seen at depth 0, ends the holder. A quote skips to its matching quote, a backslash
    // skipping the next char too, and the loop's j++ then passes the closing quote.
    int depth = 0;
    for (int j = i + 2; j < myBufferEnd; j++) {
      char c = myBuffer.charAt(j);
      if (c == '\'' || c == '"') {
        j++;
        while (j < myBufferEnd && myBuffer.charAt(j) != c) j += myBuffer.charAt(j) == '\\' ? 2 : 1;
      }
      else if (c == '{') {
        depth++;
      }
      else if (c == '}' && depth-- == 0) {
        return j + 1;
      }
    }
    return myBufferEnd;
  }

  /**
   * The attributes of a directive or tag, up to its end ("%>"; ">" or "/>"); a taglib directive's prefix attribute makes
   * its prefix known from here on.
   */
  private int lexInsideTag(int i, boolean directive) {
    // directiveName is the first name in a directive; attributeName is the latest name, paired
    // with the next quoted value.
    String directiveName = null;
    String attributeName = null;
    while (i < myBufferEnd) {
      char c = myBuffer.charAt(i);
      if (Character.isWhitespace(c)) {
        i = lexWhiteSpace(i);
      }
      else if (directive && at(i, "%>")) {
        add(JspTokenType.JSP_DIRECTIVE_END, i);
        return i + 2;
      }
      else if (!directive && at(i, "/>")) {
        add(XmlTokenType.XML_EMPTY_ELEMENT_END, i);
        return i + 2;
      }
      else if (!directive && c == '>') {
        add(XmlTokenType.XML_TAG_END, i);
        return i + 1;
      }
      else if (isNameChar(c)) {
        int end = lexName(i);
        attributeName = myBuffer.subSequence(i, end).toString();
        if (directive && directiveName == null) directiveName = attributeName;
        i = end;
      }
      else if (c == '=') {
        add(XmlTokenType.XML_EQ, i++);
      }
      else if (c == '"' || c == '\'') {
        int valueStart = i + 1;
        i = lexAttributeValue(i, c);
        // A closed value ends before its quote, at i - 1. Math.max keeps the range non-negative
        // when the text ends right after the opening quote. The new prefix counts for tags after
        // this directive in the same run.
        if ("taglib".equals(directiveName) && "prefix".equals(attributeName)) {
          myPrefixes.add(myBuffer.subSequence(valueStart, Math.max(valueStart, i - 1)).toString());
        }
      }
      else if (c == '<') {
        // '<' ends the tag without being consumed, so lexTemplate starts the next construct there.
        return i;
      }
      else {
        // Any other char becomes a one-char bad-character token, so lexing always moves forward.
        add(XmlTokenType.XML_BAD_CHARACTER, i++);
      }
    }
    return i;
  }

  private int lexAttributeValue(int i, char quote) {
    add(XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER, i++);
    int pieceStart = i;
    while (i < myBufferEnd && myBuffer.charAt(i) != quote) {
      // EL splits a value: "a${x}b" gives VALUE_TOKEN "a", EL_HOLDER "${x}" and VALUE_TOKEN "b".
      if (isElStart(i, false)) {
        if (i > pieceStart) add(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, pieceStart);
        i = lexEl(i);
        pieceStart = i;
      }
      else {
        i++;
      }
    }
    if (i > pieceStart) add(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, pieceStart);
    // No end delimiter is added when the text ends first.
    if (i < myBufferEnd) add(XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER, i++);
    return i;
  }
}
