/*
 * Turns query text into tokens for the query-language parser, one token per advance. No state is
 * carried between tokens, so getState is always 0. The static block builds the lookup tables once,
 * by reflection over QlTypes. It first maps the fixed operator and punctuation spellings, then
 * makes a keyword of each remaining public field whose name reduces to a plain lowercase word.
 * advance picks the token kind from the first character and scans to the token's end; words are
 * looked up in the keyword table in any case.
 */
package com.intellij.jpa.ql;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Lexer of the query languages: case-insensitive keywords (the token named QL_X is the word x), identifiers,
 * numbers, quoted strings, named and positional parameters, operators and punctuation.
 */
public class QlLexer extends LexerBase {
  /**
   * Because this type lives outside QlTypes, the reflective keyword scan never sees it.
   */
  public static final IElementType QL_ID = new IElementType("QL_ID", JpqlLanguage.JPQL);
  private static final Map<String, IElementType> KEYWORDS = new HashMap<String, IElementType>();
  private static final Set<IElementType> KEYWORD_TYPES = new HashSet<IElementType>();
  private static final Map<String, IElementType> SIGNS = new HashMap<String, IElementType>();

  static {
    String[][] signs = {{"(", "QL_LEFT_PAREN"}, {")", "QL_RIGHT_PAREN"}, {"[", "QL_LEFT_BRACKET"}, {"]", "QL_RIGHT_BRACKET"},
      {"{", "QL_LEFT_BRACE"}, {"}", "QL_RIGHT_BRACE"}, {",", "QL_COMMA"}, {".", "QL_DOT"}, {":", "QL_COLON"}, {";", "QL_SEMICOLON"},
      {"?", "QL_QUEST"}, {"$", "QL_DOLLAR"}, {"=", "QL_OP_EQ"}, {"<>", "QL_OP_NE"}, {"!=", "QL_OP_HQL_NE"}, {"^=", "QL_OP_HQL_NE"},
      {"<", "QL_OP_LT"}, {"<=", "QL_OP_LE"}, {">", "QL_OP_GT"}, {">=", "QL_OP_GE"}, {"+", "QL_OP_PLUS"}, {"-", "QL_OP_MINUS"},
      {"*", "QL_OP_MUL"}, {"/", "QL_OP_DIV"}, {"||", "QL_OP_CONCAT"}};
    try {
      // The sign table has to be filled before the keyword loop, whose first test skips every type
      // already used by a sign. A name absent from QlTypes makes getField throw, which the catch
      // below turns into a failed class initialisation.
      for (String[] sign : signs) SIGNS.put(sign[0], (IElementType)QlTypes.class.getField(sign[1]).get(null));
      for (Field f : QlTypes.class.getFields()) {
        IElementType type = (IElementType)f.get(null);
        // Strips the QL_ prefix, so the field QL_SELECT gives the word select.
        String word = f.getName().substring(3).toLowerCase(Locale.ROOT);
        // This leaves out sign types, every QL_OP_ field, words holding digits or other
        // characters, and node names that isToken rejects; whatever remains becomes a keyword.
        if (!SIGNS.containsValue(type) && !f.getName().startsWith("QL_OP_") && word.matches("[a-z_]+") && isToken(f.getName())) {
          KEYWORDS.put(word, type);
          KEYWORD_TYPES.add(type);
        }
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Rejects names of grammar nodes rather than tokens, matched by suffix or by exact name, so
   * QL_SELECT_CLAUSE or QL_STRING never become keywords.
   */
  private static boolean isToken(String name) {
    return !name.endsWith("_EXPRESSION") && !name.endsWith("_CLAUSE") && !name.endsWith("_STATEMENT") && !name.endsWith("_LITERAL")
           && !name.endsWith("_LIST") && !name.endsWith("_DECLARATION") && !name.endsWith("_ASSIGNMENT") && !name.endsWith("_DEFINITION")
           && !name.endsWith("_PARAMETER") && !name.endsWith("_ARGUMENTS_LIST")
           && !name.equals("QL_IDENTIFIER") && !name.equals("QL_STATEMENT") && !name.equals("QL_PROPERTIES") && !name.equals("QL_SUBTYPE")
           && !name.equals("QL_NUMBER") && !name.equals("QL_STRING");
  }

  /**
   * QlParserUtil.identifierOrToken uses this to accept a keyword where a name is expected.
   */
  public static boolean isKeyword(IElementType type) {
    return KEYWORD_TYPES.contains(type);
  }

  private CharSequence myBuffer;
  private int myEnd;
  private int myStart;
  private int myTokenEnd;
  private IElementType myType;

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    // advance begins each token where the previous one ended, so setting myTokenEnd makes the
    // first token start at startOffset; initialState is ignored because the lexer keeps no state.
    myTokenEnd = startOffset;
    advance();
  }

  public int getState() {
    return 0;
  }

  public IElementType getTokenType() {
    return myType;
  }

  public int getTokenStart() {
    return myStart;
  }

  public int getTokenEnd() {
    return myTokenEnd;
  }

  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  public int getBufferEnd() {
    return myEnd;
  }

  public void advance() {
    myStart = myTokenEnd;
    // Past the end the type becomes null, which marks the end of input for callers.
    if (myStart >= myEnd) {
      myType = null;
      return;
    }
    char c = myBuffer.charAt(myStart);
    int i = myStart + 1;
    if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      myType = TokenType.WHITE_SPACE;
    }
    else if (Character.isJavaIdentifierStart(c)) {
      while (i < myEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
      // Keywords match in any case, so FROM, From and from all give the from keyword type; any
      // other word becomes QL_ID.
      IElementType keyword = KEYWORDS.get(myBuffer.subSequence(myStart, i).toString().toLowerCase(Locale.ROOT));
      myType = keyword != null ? keyword : QL_ID;
    }
    else if (Character.isDigit(c)) {
      while (i < myEnd && (Character.isLetterOrDigit(myBuffer.charAt(i)) || myBuffer.charAt(i) == '.')) i++;
      // A number runs over letters, digits and dots, so 1.5e10, 10L and 1.2.3 each form one token,
      // while a minus sign, as in 1e-5, ends it at the e.
      myType = QlTypes.QL_NUMBER;
    }
    else if (c == '\'' || c == '"') {
      // Scans to the closing quote of the same kind, treating a doubled quote as in 'it''s' as one
      // escaped character; an unclosed string runs to the buffer end.
      while (i < myEnd) {
        if (myBuffer.charAt(i) != c) i++;
        else if (i + 1 < myEnd && myBuffer.charAt(i + 1) == c) i += 2;
        else break;
      }
      // Steps past the closing quote; for an unclosed string i is already myEnd, and the min keeps
      // the token inside the buffer.
      i = Math.min(i + 1, myEnd);
      myType = QlTypes.QL_STRING;
    }
    else {
      // Two-character signs are tried first, so <= becomes one token rather than < then =; on the
      // last character no pair exists and the one-character lookup below is used.
      String two = myStart + 2 <= myEnd ? myBuffer.subSequence(myStart, myStart + 2).toString() : "";
      if (SIGNS.containsKey(two)) {
        i = myStart + 2;
        myType = SIGNS.get(two);
      }
      else {
        // A character that is no sign becomes a single BAD_CHARACTER token, so the lexer still
        // moves forward; a lone | lands here, since only || is listed.
        myType = SIGNS.getOrDefault(String.valueOf(c), TokenType.BAD_CHARACTER);
      }
    }
    myTokenEnd = i;
  }
}
