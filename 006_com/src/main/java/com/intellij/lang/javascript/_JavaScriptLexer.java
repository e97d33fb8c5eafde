/*
 * Turns JavaScript source into tokens, one per advance() call. advance() hands template text to
 * templateText() and everything else to scan(), which dispatches to string(), number() and
 * regexp(). After each significant token, advance() picks the next state from whether that token
 * was an operand. Open templates sit on a stack, each holding the brace count of the substitution
 * it was opened in, so nested templates and substitutions unwind in order. yystate() and
 * setNestedBlocksCount() convert that stack and count to and from a number in a static table
 * shared by all instances.
 */
package com.intellij.lang.javascript;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JavaScript scanner, written by hand in the shape of a JFlex-made lexer. The state tells
 * whether a '/' starts a regular expression or divides, and whether the scanner is inside a
 * template literal or inside one of its ${...} substitutions. The depth of braces opened inside a
 * substitution and the open templates around it are numbered together (NESTINGS) and that number
 * travels above the state's low 5 bits, where JSFlexAdapter unpacks it into setNestedBlocksCount.
 */
public class _JavaScriptLexer implements FlexLexer {
  /**
   * At the start or after an operator: a '/' may open a regular expression.
   */
  public static final int YYINITIAL = 0;
  /** After an operand: a '/' divides. */
  public static final int DIV_OPERATOR = 1;
  /** Inside the text of a template literal. */
  public static final int STRING_TEMPLATE = 2;
  /** After the '$' of a template substitution, before its '{'. */
  public static final int STRING_TEMPLATE_DOLLAR = 3;
  /** Inside a ${...} substitution. */
  public static final int TEMPLATE_EXPRESSION = 4;
  /** Inside a ${...} substitution, after an operand. */
  public static final int TEMPLATE_EXPRESSION_DIV = 5;

  /**
   * Every word here maps to its own keyword type in every dialect, so "module" or "uint" never
   * comes out as IDENTIFIER; any word not listed is an identifier.
   */
  private static final Map<String, IElementType> KEYWORDS = new HashMap<>();

  static {
    // Flattened word and type pairs; the loop below reads them two at a time, so the length must
    // stay even.
    Object[] table = {
      "break", JSTokenTypes.BREAK_KEYWORD, "case", JSTokenTypes.CASE_KEYWORD, "catch", JSTokenTypes.CATCH_KEYWORD,
      "class", JSTokenTypes.CLASS_KEYWORD, "const", JSTokenTypes.CONST_KEYWORD, "continue", JSTokenTypes.CONTINUE_KEYWORD,
      "debugger", JSTokenTypes.DEBUGGER_KEYWORD, "default", JSTokenTypes.DEFAULT_KEYWORD, "delete", JSTokenTypes.DELETE_KEYWORD,
      "do", JSTokenTypes.DO_KEYWORD, "else", JSTokenTypes.ELSE_KEYWORD, "enum", JSTokenTypes.ENUM_KEYWORD,
      "export", JSTokenTypes.EXPORT_KEYWORD, "extends", JSTokenTypes.EXTENDS_KEYWORD, "false", JSTokenTypes.FALSE_KEYWORD,
      "finally", JSTokenTypes.FINALLY_KEYWORD, "for", JSTokenTypes.FOR_KEYWORD, "function", JSTokenTypes.FUNCTION_KEYWORD,
      "if", JSTokenTypes.IF_KEYWORD, "implements", JSTokenTypes.IMPLEMENTS_KEYWORD, "import", JSTokenTypes.IMPORT_KEYWORD,
      "in", JSTokenTypes.IN_KEYWORD, "instanceof", JSTokenTypes.INSTANCEOF_KEYWORD, "interface", JSTokenTypes.INTERFACE_KEYWORD,
      "let", JSTokenTypes.LET_KEYWORD, "new", JSTokenTypes.NEW_KEYWORD, "null", JSTokenTypes.NULL_KEYWORD,
      "package", JSTokenTypes.PACKAGE_KEYWORD, "private", JSTokenTypes.PRIVATE_KEYWORD, "protected", JSTokenTypes.PROTECTED_KEYWORD,
      "public", JSTokenTypes.PUBLIC_KEYWORD, "return", JSTokenTypes.RETURN_KEYWORD, "static", JSTokenTypes.STATIC_KEYWORD,
      "super", JSTokenTypes.SUPER_KEYWORD, "switch", JSTokenTypes.SWITCH_KEYWORD, "this", JSTokenTypes.THIS_KEYWORD,
      "throw", JSTokenTypes.THROW_KEYWORD, "true", JSTokenTypes.TRUE_KEYWORD, "try", JSTokenTypes.TRY_KEYWORD,
      "typeof", JSTokenTypes.TYPEOF_KEYWORD, "var", JSTokenTypes.VAR_KEYWORD, "void", JSTokenTypes.VOID_KEYWORD,
      "while", JSTokenTypes.WHILE_KEYWORD, "with", JSTokenTypes.WITH_KEYWORD, "yield", JSTokenTypes.YIELD_KEYWORD,
      "as", JSTokenTypes.AS_KEYWORD, "is", JSTokenTypes.IS_KEYWORD, "get", JSTokenTypes.GET_KEYWORD, "set", JSTokenTypes.SET_KEYWORD,
      "each", JSTokenTypes.EACH_KEYWORD, "from", JSTokenTypes.FROM_KEYWORD, "of", JSTokenTypes.OF_KEYWORD,
      "module", JSTokenTypes.MODULE_KEYWORD, "declare", JSTokenTypes.DECLARE_KEYWORD, "require", JSTokenTypes.REQUIRE_KEYWORD,
      "mixin", JSTokenTypes.MIXIN_KEYWORD, "any", JSTokenTypes.ANY_KEYWORD, "number", JSTokenTypes.NUMBER_KEYWORD,
      "undefined", JSTokenTypes.UNDEFINED_KEYWORD, "int", JSTokenTypes.INT_KEYWORD, "uint", JSTokenTypes.UINT_KEYWORD,
      "namespace", JSTokenTypes.NAMESPACE_KEYWORD, "internal", JSTokenTypes.INTERNAL_KEYWORD, "dynamic", JSTokenTypes.DYNAMIC_KEYWORD,
      "final", JSTokenTypes.FINAL_KEYWORD, "native", JSTokenTypes.NATIVE_KEYWORD, "override", JSTokenTypes.OVERRIDE_KEYWORD,
    };
    for (int i = 0; i < table.length; i += 2) KEYWORDS.put((String)table[i], (IElementType)table[i + 1]);
  }

  /**
   * scan() tries these in order and takes the first match, so longer operators come before their
   * prefixes: ">>>=" must precede ">>>", ">>=", ">>" and ">", or it would be cut short.
   */
  private static final String[] OPERATORS = {
    ">>>=", "...", "===", "!==", ">>>", "<<=", ">>=",
    "=>", "==", "!=", "<=", ">=", "&&", "||", "++", "--", "<<", ">>", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "::", "..",
    "{", "}", "(", ")", "[", "]", ".", ";", ",", ":", "?", "@", "<", ">", "+", "-", "*", "/", "%", "&", "|", "^", "!", "~", "=",
  };
  /**
   * Parallel to OPERATORS: entry k is the type of OPERATORS[k], so both arrays must change
   * together.
   */
  private static final IElementType[] OPERATOR_TYPES = {
    JSTokenTypes.GTGTGTEQ, JSTokenTypes.DOT_DOT_DOT, JSTokenTypes.EQEQEQ, JSTokenTypes.NEQEQ, JSTokenTypes.GTGTGT,
    JSTokenTypes.LTLTEQ, JSTokenTypes.GTGTEQ,
    JSTokenTypes.EQGT, JSTokenTypes.EQEQ, JSTokenTypes.NE, JSTokenTypes.LE, JSTokenTypes.GE, JSTokenTypes.ANDAND, JSTokenTypes.OROR,
    JSTokenTypes.PLUSPLUS, JSTokenTypes.MINUSMINUS, JSTokenTypes.LTLT, JSTokenTypes.GTGT, JSTokenTypes.PLUSEQ, JSTokenTypes.MINUSEQ,
    JSTokenTypes.MULTEQ, JSTokenTypes.DIVEQ, JSTokenTypes.PERCEQ, JSTokenTypes.ANDEQ, JSTokenTypes.OREQ, JSTokenTypes.XOREQ,
    JSTokenTypes.COLON_COLON, JSTokenTypes.DOT_DOT,
    JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, JSTokenTypes.LPAR, JSTokenTypes.RPAR, JSTokenTypes.LBRACKET, JSTokenTypes.RBRACKET,
    JSTokenTypes.DOT, JSTokenTypes.SEMICOLON, JSTokenTypes.COMMA, JSTokenTypes.COLON, JSTokenTypes.QUEST, JSTokenTypes.AT,
    JSTokenTypes.LT, JSTokenTypes.GT, JSTokenTypes.PLUS, JSTokenTypes.MINUS, JSTokenTypes.MULT, JSTokenTypes.DIV, JSTokenTypes.PERC,
    JSTokenTypes.AND, JSTokenTypes.OR, JSTokenTypes.XOR, JSTokenTypes.EXCL, JSTokenTypes.TILDE, JSTokenTypes.EQ,
  };

  /** Each nesting seen (the open templates' outer counts, innermost first, then the brace count) by its number; 0 is none. */
  private static final List<List<Integer>> NESTINGS = new ArrayList<>(List.of(List.of(0)));
  /**
   * Reverse lookup of NESTINGS; the initial entry gives the empty stack with count 0 the number 0,
   * so plain code adds no bits to the state.
   */
  private static final Map<List<Integer>, Integer> NESTING_NUMBERS = new HashMap<>(Map.of(List.of(0), 0));
  /**
   * The state kinds 0 to 5 fit in the low 5 bits and the nesting number sits above them; e.g.
   * TEMPLATE_EXPRESSION with nesting 3 gives 4 | 3 << 5 = 100.
   */
  private static final int NESTING_SHIFT = 5;

  private final boolean myHighlightMode;
  private final DialectOptionHolder myDialect;
  private CharSequence myBuffer = "";
  private int myStart;
  private int myEnd;
  private int myBufferEnd;
  private int myState;
  /**
   * Braces opened and not yet closed in the current substitution; set to 0 at its '{' and restored
   * from the stack when a nested template closes.
   */
  private int myNestedBlocksCount;
  /** For each open template literal: the brace count of the template expression it sits in, or -1 outside any. */
  private final java.util.ArrayDeque<Integer> myOpenTemplates = new java.util.ArrayDeque<>();

  public _JavaScriptLexer(boolean highlightMode, DialectOptionHolder dialect) {
    myHighlightMode = highlightMode;
    myDialect = dialect;
  }

  /**
   * 0: yystate(), which the adapter takes at each token's start, already holds the nesting; the
   * adapter reads this after it has looked at the next token, when the count may have changed.
   */
  public int getNestedBlocksCount() {
    return 0;
  }

  /** Restores the brace count and open templates of a nesting number that yystate() reported. */
  public void setNestedBlocksCount(int nesting) {
    List<Integer> saved;
    // NESTINGS is static and shared by every instance, so each read and write locks it.
    synchronized (NESTINGS) {
      saved = NESTINGS.get(nesting);
    }
    // The last element is the brace count; the ones before it are the templates innermost first,
    // so they are pushed from the end backwards, leaving the innermost on top.
    myNestedBlocksCount = saved.get(saved.size() - 1);
    myOpenTemplates.clear();
    for (int i = saved.size() - 2; i >= 0; i--) myOpenTemplates.push(saved.get(i));
  }

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    // The deque iterates from the top, so the list holds the innermost template first and then the
    // count. Equal nestings give equal lists and share one number. E.g. one brace open in a
    // substitution of a template that was opened at brace depth 2 inside an outer template's
    // substitution gives [2, -1, 1].
    List<Integer> nesting = new ArrayList<>(myOpenTemplates);
    nesting.add(myNestedBlocksCount);
    synchronized (NESTINGS) {
      Integer number = NESTING_NUMBERS.get(nesting);
      if (number == null) {
        number = NESTINGS.size();
        NESTINGS.add(nesting);
        NESTING_NUMBERS.put(nesting, number);
      }
      // An unseen nesting takes the next free number; entries are never removed, so the table
      // grows with each distinct nesting met.
      return myState | number << NESTING_SHIFT;
    }
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myStart = myEnd = start;
    myBufferEnd = end;
    myState = initialState;
    myOpenTemplates.clear();
  }

  private char at(int i) {
    // '\0' past the range lets look-ahead such as at(i + 1) run off the end without a bounds
    // check; the scanning loops still stop at myBufferEnd.
    return i < myBufferEnd ? myBuffer.charAt(i) : '\0';
  }

  @Override
  public IElementType advance() {
    myStart = myEnd;
    if (myStart >= myBufferEnd) return null;
    // Template text is scanned before anything else, so quotes, comments and '/' in it stay plain
    // text.
    if (myState == STRING_TEMPLATE) return templateText();
    if (myState == STRING_TEMPLATE_DOLLAR && at(myStart) == '{') {
      myEnd = myStart + 1;
      // Each substitution starts its own brace count from 0; the enclosing count was saved on the
      // stack when the template opened.
      myNestedBlocksCount = 0;
      myState = TEMPLATE_EXPRESSION;
      return JSTokenTypes.LBRACE;
    }
    if (myState == STRING_TEMPLATE_DOLLAR) myState = STRING_TEMPLATE;
    // Only the two template-expression states are 4 or above, so this is true exactly inside a
    // substitution.
    boolean inTemplate = myState >= TEMPLATE_EXPRESSION;
    boolean divides = myState == DIV_OPERATOR || myState == TEMPLATE_EXPRESSION_DIV;
    IElementType type = scan(divides);
    if (type == JSTokenTypes.WHITE_SPACE || JSTokenTypes.COMMENTS.contains(type)) return type;
    if (type == JSTokenTypes.BACKQUOTE) {
      // The enclosing brace count is saved so that closing this template resumes the substitution
      // at that depth; -1 marks a template in ordinary code.
      myOpenTemplates.push(inTemplate ? myNestedBlocksCount : -1);
      myState = STRING_TEMPLATE;
      return type;
    }
    if (inTemplate && type == JSTokenTypes.LBRACE) myNestedBlocksCount++;
    // A '}' at count 0 ends the substitution and returns to template text. E.g. in "${ {a:1} }",
    // the first '{' raises the count to 1, its '}' brings it back to 0, and the last '}' closes
    // the substitution.
    if (inTemplate && type == JSTokenTypes.RBRACE) {
      if (myNestedBlocksCount == 0) {
        myState = STRING_TEMPLATE;
        return type;
      }
      myNestedBlocksCount--;
    }
    // An operand is a token after which '/' divides: values, closing parentheses and brackets,
    // postfix ++ and --, and contextual keywords that can be names. RBRACE is not listed, so a '/'
    // after '}' is tried as a regular expression.
    boolean operand = type == JSTokenTypes.IDENTIFIER || type == JSTokenTypes.NUMERIC_LITERAL || type == JSTokenTypes.STRING_LITERAL ||
                      type == JSTokenTypes.REGEXP_LITERAL || type == JSTokenTypes.RPAR || type == JSTokenTypes.RBRACKET ||
                      type == JSTokenTypes.THIS_KEYWORD || type == JSTokenTypes.SUPER_KEYWORD || type == JSTokenTypes.TRUE_KEYWORD ||
                      type == JSTokenTypes.FALSE_KEYWORD || type == JSTokenTypes.NULL_KEYWORD || type == JSTokenTypes.PLUSPLUS ||
                      type == JSTokenTypes.MINUSMINUS || JSTokenTypes.CONTEXTUAL_KEYWORDS.contains(type);
    // Stays in the template family of states while inside a substitution; e.g. after "x" in "${x /
    // 2}" the state is TEMPLATE_EXPRESSION_DIV, so the '/' divides.
    myState = inTemplate ? (operand ? TEMPLATE_EXPRESSION_DIV : TEMPLATE_EXPRESSION) : (operand ? DIV_OPERATOR : YYINITIAL);
    return type;
  }

  /** Template text up to the closing backquote or a "${"; the backquote and the '$' are tokens of their own. */
  private IElementType templateText() {
    char c = at(myStart);
    // A closing backquote pops this template's saved count; a value of 0 or more means it sat in a
    // substitution, which resumes at that brace count.
    if (c == '`') {
      myEnd = myStart + 1;
      // the template is an operand: a '/' after it divides
      int outer = myOpenTemplates.isEmpty() ? -1 : myOpenTemplates.pop();
      if (outer >= 0) {
        myNestedBlocksCount = outer;
        myState = TEMPLATE_EXPRESSION_DIV;
      }
      else {
        myState = DIV_OPERATOR;
      }
      return JSTokenTypes.BACKQUOTE;
    }
    // '$' is a token of its own only when '{' follows; a lone '$' stays part of the text.
    if (c == '$' && at(myStart + 1) == '{') {
      myEnd = myStart + 1;
      myState = STRING_TEMPLATE_DOLLAR;
      return JSTokenTypes.DOLLAR;
    }
    int i = myStart;
    while (i < myBufferEnd) {
      char ch = myBuffer.charAt(i);
      if (ch == '`' || ch == '$' && at(i + 1) == '{') break;
      // A backslash skips the next character, so an escaped backquote or "\${" does not end the
      // part; a trailing backslash can step past the end, which the Math.min below clamps.
      i += ch == '\\' ? 2 : 1;
    }
    myEnd = Math.min(i, myBufferEnd);
    return JSTokenTypes.STRING_TEMPLATE_PART;
  }

  private IElementType scan(boolean divides) {
    int i = myStart;
    char c = at(i);
    if (Character.isWhitespace(c)) {
      while (i < myBufferEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      myEnd = i;
      return JSTokenTypes.WHITE_SPACE;
    }
    if (c == '/' && at(i + 1) == '/') {
      while (i < myBufferEnd && myBuffer.charAt(i) != '\n' && myBuffer.charAt(i) != '\r') i++;
      myEnd = i;
      return JSTokenTypes.END_OF_LINE_COMMENT;
    }
    if (c == '/' && at(i + 1) == '*') {
      // An unclosed block comment runs to the end of the range.
      int close = indexOf("*/", i + 2);
      myEnd = close < 0 ? myBufferEnd : close + 2;
      boolean doc = at(i + 2) == '*' && myEnd - i > 4;
      return doc ? JSTokenTypes.DOC_COMMENT : JSTokenTypes.C_STYLE_COMMENT;
    }
    if (c == '`') {
      myEnd = i + 1;
      return JSTokenTypes.BACKQUOTE;
    }
    if (c == '"' || c == '\'') return string(c);
    // A number may start with '.', as in ".5"; a lone '.' falls through to the operators.
    if (Character.isDigit(c) || c == '.' && Character.isDigit(at(i + 1))) return number();
    if (Character.isJavaIdentifierStart(c)) {
      while (i < myBufferEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
      myEnd = i;
      // Keywords need the whole word to match, so "iffy" stays an identifier.
      IElementType keyword = KEYWORDS.get(myBuffer.subSequence(myStart, myEnd).toString());
      return keyword != null ? keyword : JSTokenTypes.IDENTIFIER;
    }
    // The escape is not decoded; the token runs over identifier characters and backslashes.
    if (c == '\\' && at(i + 1) == 'u') {
      // an identifier that starts with a unicode escape
      i += 2;
      while (i < myBufferEnd && (Character.isJavaIdentifierPart(myBuffer.charAt(i)) || myBuffer.charAt(i) == '\\')) i++;
      myEnd = i;
      return JSTokenTypes.IDENTIFIER;
    }
    // Tried only where an operand is expected; with no closing '/' on the line, regexp() returns
    // null and the '/' is scanned as an operator below.
    if (c == '/' && !divides) {
      IElementType regexp = regexp();
      if (regexp != null) return regexp;
    }
    if (c == '.' && at(i + 1) == '<' && myDialect != null && myDialect.isECMA4) {
      myEnd = i + 2;
      return JSTokenTypes.GENERIC_SIGNATURE_START;
    }
    for (int k = 0; k < OPERATORS.length; k++) {
      String op = OPERATORS[k];
      if (startsWith(op, i)) {
        // ".." is taken only with the E4X feature; otherwise the loop goes on and ".." comes out
        // as two DOT tokens, while "..." matched earlier either way.
        if (OPERATOR_TYPES[k] == JSTokenTypes.DOT_DOT && (myDialect == null || !myDialect.hasFeature(
          com.intellij.lang.javascript.dialects.JSLanguageFeature.E4X))) {
          continue;
        }
        if (op.length() > 1 && op.charAt(0) == '>' && myDialect != null && myDialect.isTypeScript) {
          // TypeScript: every '>' is a token of its own, so "Array<Array<T>>" closes two type
          // argument lists; the TypeScript expression parser joins adjacent ones into ">>", ">=".
          continue;
        }
        myEnd = i + op.length();
        return OPERATOR_TYPES[k];
      }
    }
    // A character that starts no operator becomes a one-character BAD_CHARACTER, so each call
    // still moves forward.
    myEnd = i + 1;
    return JSTokenTypes.BAD_CHARACTER;
  }

  /**
   * Reads up to the matching quote, skipping escaped characters; e.g. 'a\'b' ends at the last
   * quote.
   */
  private IElementType string(char quote) {
    int i = myStart + 1;
    while (i < myBufferEnd) {
      char ch = myBuffer.charAt(i);
      if (ch == quote) {
        myEnd = i + 1;
        return JSTokenTypes.STRING_LITERAL;
      }
      if (ch == '\n' || ch == '\r') break;
      i += ch == '\\' ? 2 : 1;
    }
    // unclosed: the literal ends with its line, and the parser reports it
    myEnd = Math.min(i, myBufferEnd);
    return JSTokenTypes.STRING_LITERAL;
  }

  private IElementType number() {
    int i = myStart;
    // A hex literal takes every hex digit after the "0x"; "0x" alone is a two-character token.
    if (at(i) == '0' && (at(i + 1) == 'x' || at(i + 1) == 'X')) {
      i += 2;
      while (Character.digit(at(i), 16) >= 0) i++;
    }
    else {
      while (Character.isDigit(at(i))) i++;
      if (at(i) == '.') {
        i++;
        while (Character.isDigit(at(i))) i++;
      }
      // The exponent is taken only with a digit after it, optionally signed: "1e+5" is one token,
      // while "1e" is the number 1 followed by the identifier e.
      if ((at(i) == 'e' || at(i) == 'E') &&
          (Character.isDigit(at(i + 1)) || (at(i + 1) == '+' || at(i + 1) == '-') && Character.isDigit(at(i + 2)))) {
        // Steps over the 'e' and then the sign or first digit.
        i += 2;
        while (Character.isDigit(at(i))) i++;
      }
    }
    myEnd = Math.min(i, myBufferEnd);
    return JSTokenTypes.NUMERIC_LITERAL;
  }

  /** A regular expression literal when a closing '/' follows on the same line; else null. */
  private IElementType regexp() {
    int i = myStart + 1;
    boolean inClass = false;
    while (i < myBufferEnd) {
      char ch = myBuffer.charAt(i);
      if (ch == '\n' || ch == '\r') return null;
      if (ch == '\\') {
        i += 2;
        continue;
      }
      // Inside [...] a '/' belongs to the class, so "/[/]/" is one literal.
      if (ch == '[') inClass = true;
      else if (ch == ']') inClass = false;
      else if (ch == '/' && !inClass) {
        // The identifier characters after the closing '/' are taken as flags, as in "/a/gi".
        i++;
        while (i < myBufferEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
        myEnd = i;
        return JSTokenTypes.REGEXP_LITERAL;
      }
      i++;
    }
    return null;
  }

  private boolean startsWith(String s, int offset) {
    // False when the text would run past myBufferEnd; otherwise the characters are compared one by
    // one, with no substring built.
    if (offset + s.length() > myBufferEnd) return false;
    for (int k = 0; k < s.length(); k++) {
      if (myBuffer.charAt(offset + k) != s.charAt(k)) return false;
    }
    return true;
  }

  private int indexOf(String s, int from) {
    // Linear search from "from"; -1 when s does not occur before myBufferEnd.
    for (int i = from; i + s.length() <= myBufferEnd; i++) {
      if (startsWith(s, i)) return i;
    }
    return -1;
  }
}
