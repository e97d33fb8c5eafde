/*
 * Declares the token types of JavaScript and its dialects, each a JSElementType of the JavaScript
 * language except the two taken from the platform, and groups them into TokenSets. Parser
 * definitions read COMMENTS and STRING_LITERALS. The identifier sets nest, each built from the one
 * before: JS_IDENTIFIER_TOKENS_SET holds more words than AS_IDENTIFIER_TOKENS_SET, and the GWT set
 * holds more still. The operator sets are joined into OPERATIONS. Every set is built once, when
 * the interface initializes, from fields declared above it.
 */
package com.intellij.lang.javascript;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The token types of the JavaScript lexer and its dialects, with the token sets the parsers use.
 */
public interface JSTokenTypes {
  /**
   * Taken from the platform's TokenType rather than made as JSElementType, so these two are shared
   * with other languages; JSParserDefinitionBase builds its whitespace set from this one.
   */
  IElementType WHITE_SPACE = TokenType.WHITE_SPACE;
  /**
   * Also the platform's type; it belongs to none of the sets below.
   */
  IElementType BAD_CHARACTER = TokenType.BAD_CHARACTER;

  /**
   * IDENTIFIER is the base of every identifier set below.
   */
  IElementType IDENTIFIER = new JSElementType("IDENTIFIER");
  IElementType NUMERIC_LITERAL = new JSElementType("NUMERIC_LITERAL");
  /**
   * STRING_LITERAL is the only member of STRING_LITERALS; the string parts, template parts and
   * REGEXP_LITERAL are in no set here.
   */
  IElementType STRING_LITERAL = new JSElementType("STRING_LITERAL");
  IElementType STRING_LITERAL_PART = new JSElementType("STRING_LITERAL_PART");
  IElementType REGEXP_LITERAL = new JSElementType("REGEXP_LITERAL");
  IElementType STRING_TEMPLATE_PART = new JSElementType("STRING_TEMPLATE_PART");

  /**
   * All three comment types make up COMMENTS, which parser definitions hand to the platform as
   * comment tokens.
   */
  IElementType END_OF_LINE_COMMENT = new JSElementType("END_OF_LINE_COMMENT");
  IElementType C_STYLE_COMMENT = new JSElementType("C_STYLE_COMMENT");
  IElementType DOC_COMMENT = new JSElementType("DOC_COMMENT");

  // keywords
  IElementType BREAK_KEYWORD = new JSElementType("BREAK_KEYWORD");
  /**
   * Every type in this block, BREAK through YIELD, is listed in KEYWORDS; a keyword added here has
   * to be added there by hand.
   */
  IElementType CASE_KEYWORD = new JSElementType("CASE_KEYWORD");
  IElementType CATCH_KEYWORD = new JSElementType("CATCH_KEYWORD");
  IElementType CLASS_KEYWORD = new JSElementType("CLASS_KEYWORD");
  IElementType CONST_KEYWORD = new JSElementType("CONST_KEYWORD");
  IElementType CONTINUE_KEYWORD = new JSElementType("CONTINUE_KEYWORD");
  IElementType DEBUGGER_KEYWORD = new JSElementType("DEBUGGER_KEYWORD");
  IElementType DEFAULT_KEYWORD = new JSElementType("DEFAULT_KEYWORD");
  IElementType DELETE_KEYWORD = new JSElementType("DELETE_KEYWORD");
  IElementType DO_KEYWORD = new JSElementType("DO_KEYWORD");
  IElementType ELSE_KEYWORD = new JSElementType("ELSE_KEYWORD");
  IElementType ENUM_KEYWORD = new JSElementType("ENUM_KEYWORD");
  /**
   * EXPORT_KEYWORD is in MODIFIERS as well as KEYWORDS.
   */
  IElementType EXPORT_KEYWORD = new JSElementType("EXPORT_KEYWORD");
  IElementType EXTENDS_KEYWORD = new JSElementType("EXTENDS_KEYWORD");
  IElementType FALSE_KEYWORD = new JSElementType("FALSE_KEYWORD");
  IElementType FINALLY_KEYWORD = new JSElementType("FINALLY_KEYWORD");
  IElementType FOR_KEYWORD = new JSElementType("FOR_KEYWORD");
  IElementType FUNCTION_KEYWORD = new JSElementType("FUNCTION_KEYWORD");
  IElementType IF_KEYWORD = new JSElementType("IF_KEYWORD");
  IElementType IMPLEMENTS_KEYWORD = new JSElementType("IMPLEMENTS_KEYWORD");
  IElementType IMPORT_KEYWORD = new JSElementType("IMPORT_KEYWORD");
  IElementType IN_KEYWORD = new JSElementType("IN_KEYWORD");
  IElementType INSTANCEOF_KEYWORD = new JSElementType("INSTANCEOF_KEYWORD");
  IElementType INTERFACE_KEYWORD = new JSElementType("INTERFACE_KEYWORD");
  /**
   * LET_KEYWORD and YIELD_KEYWORD are reserved here, yet they are also in
   * JS_IDENTIFIER_TOKENS_SET.
   */
  IElementType LET_KEYWORD = new JSElementType("LET_KEYWORD");
  IElementType NEW_KEYWORD = new JSElementType("NEW_KEYWORD");
  IElementType NULL_KEYWORD = new JSElementType("NULL_KEYWORD");
  IElementType PACKAGE_KEYWORD = new JSElementType("PACKAGE_KEYWORD");
  IElementType PRIVATE_KEYWORD = new JSElementType("PRIVATE_KEYWORD");
  IElementType PROTECTED_KEYWORD = new JSElementType("PROTECTED_KEYWORD");
  IElementType PUBLIC_KEYWORD = new JSElementType("PUBLIC_KEYWORD");
  IElementType RETURN_KEYWORD = new JSElementType("RETURN_KEYWORD");
  IElementType STATIC_KEYWORD = new JSElementType("STATIC_KEYWORD");
  IElementType SUPER_KEYWORD = new JSElementType("SUPER_KEYWORD");
  IElementType SWITCH_KEYWORD = new JSElementType("SWITCH_KEYWORD");
  IElementType THIS_KEYWORD = new JSElementType("THIS_KEYWORD");
  IElementType THROW_KEYWORD = new JSElementType("THROW_KEYWORD");
  IElementType TRUE_KEYWORD = new JSElementType("TRUE_KEYWORD");
  IElementType TRY_KEYWORD = new JSElementType("TRY_KEYWORD");
  IElementType TYPEOF_KEYWORD = new JSElementType("TYPEOF_KEYWORD");
  IElementType VAR_KEYWORD = new JSElementType("VAR_KEYWORD");
  IElementType VOID_KEYWORD = new JSElementType("VOID_KEYWORD");
  IElementType WHILE_KEYWORD = new JSElementType("WHILE_KEYWORD");
  IElementType WITH_KEYWORD = new JSElementType("WITH_KEYWORD");
  IElementType YIELD_KEYWORD = new JSElementType("YIELD_KEYWORD");
  // contextual keywords: they name things too, so the identifier sets hold them
  IElementType AS_KEYWORD = new JSElementType("AS_KEYWORD");
  IElementType IS_KEYWORD = new JSElementType("IS_KEYWORD");
  IElementType GET_KEYWORD = new JSElementType("GET_KEYWORD");
  IElementType SET_KEYWORD = new JSElementType("SET_KEYWORD");
  IElementType EACH_KEYWORD = new JSElementType("EACH_KEYWORD");
  IElementType FROM_KEYWORD = new JSElementType("FROM_KEYWORD");
  IElementType OF_KEYWORD = new JSElementType("OF_KEYWORD");
  IElementType MODULE_KEYWORD = new JSElementType("MODULE_KEYWORD");
  /**
   * DECLARE and, below, INTERNAL, DYNAMIC, FINAL, NATIVE and OVERRIDE are contextual keywords that
   * MODIFIERS holds too, so one token can pass both a modifier test and an identifier test.
   */
  IElementType DECLARE_KEYWORD = new JSElementType("DECLARE_KEYWORD");
  IElementType REQUIRE_KEYWORD = new JSElementType("REQUIRE_KEYWORD");
  IElementType MIXIN_KEYWORD = new JSElementType("MIXIN_KEYWORD");
  IElementType ANY_KEYWORD = new JSElementType("ANY_KEYWORD");
  IElementType NUMBER_KEYWORD = new JSElementType("NUMBER_KEYWORD");
  IElementType UNDEFINED_KEYWORD = new JSElementType("UNDEFINED_KEYWORD");
  IElementType INT_KEYWORD = new JSElementType("INT_KEYWORD");
  IElementType UINT_KEYWORD = new JSElementType("UINT_KEYWORD");
  IElementType NAMESPACE_KEYWORD = new JSElementType("NAMESPACE_KEYWORD");
  IElementType INTERNAL_KEYWORD = new JSElementType("INTERNAL_KEYWORD");
  IElementType DYNAMIC_KEYWORD = new JSElementType("DYNAMIC_KEYWORD");
  IElementType FINAL_KEYWORD = new JSElementType("FINAL_KEYWORD");
  IElementType NATIVE_KEYWORD = new JSElementType("NATIVE_KEYWORD");
  IElementType OVERRIDE_KEYWORD = new JSElementType("OVERRIDE_KEYWORD");

  // punctuation and operators
  IElementType LBRACE = new JSElementType("LBRACE");
  IElementType RBRACE = new JSElementType("RBRACE");
  IElementType LPAR = new JSElementType("LPAR");
  IElementType RPAR = new JSElementType("RPAR");
  IElementType LBRACKET = new JSElementType("LBRACKET");
  IElementType RBRACKET = new JSElementType("RBRACKET");
  IElementType DOT = new JSElementType("DOT");
  /**
   * DOT_DOT and DOT_DOT_DOT are in no set here; OPERATIONS holds only DOT.
   */
  IElementType DOT_DOT = new JSElementType("DOT_DOT");
  IElementType DOT_DOT_DOT = new JSElementType("DOT_DOT_DOT");
  IElementType SEMICOLON = new JSElementType("SEMICOLON");
  IElementType COMMA = new JSElementType("COMMA");
  IElementType COLON = new JSElementType("COLON");
  IElementType COLON_COLON = new JSElementType("COLON_COLON");
  IElementType QUEST = new JSElementType("QUEST");
  IElementType AT = new JSElementType("AT");
  IElementType BACKQUOTE = new JSElementType("BACKQUOTE");
  IElementType DOLLAR = new JSElementType("DOLLAR");
  /**
   * EQGT, AT, BACKQUOTE and DOLLAR are in none of the sets below.
   */
  IElementType EQGT = new JSElementType("EQGT");
  IElementType LT = new JSElementType("LT");
  IElementType GT = new JSElementType("GT");
  IElementType LE = new JSElementType("LE");
  IElementType GE = new JSElementType("GE");
  IElementType EQEQ = new JSElementType("EQEQ");
  IElementType NE = new JSElementType("NE");
  IElementType EQEQEQ = new JSElementType("EQEQEQ");
  IElementType NEQEQ = new JSElementType("NEQEQ");
  IElementType PLUS = new JSElementType("PLUS");
  IElementType MINUS = new JSElementType("MINUS");
  IElementType MULT = new JSElementType("MULT");
  IElementType DIV = new JSElementType("DIV");
  IElementType PERC = new JSElementType("PERC");
  IElementType PLUSPLUS = new JSElementType("PLUSPLUS");
  IElementType MINUSMINUS = new JSElementType("MINUSMINUS");
  IElementType LTLT = new JSElementType("LTLT");
  IElementType GTGT = new JSElementType("GTGT");
  IElementType GTGTGT = new JSElementType("GTGTGT");
  IElementType AND = new JSElementType("AND");
  IElementType OR = new JSElementType("OR");
  IElementType XOR = new JSElementType("XOR");
  IElementType EXCL = new JSElementType("EXCL");
  IElementType TILDE = new JSElementType("TILDE");
  IElementType ANDAND = new JSElementType("ANDAND");
  IElementType OROR = new JSElementType("OROR");
  IElementType EQ = new JSElementType("EQ");
  IElementType PLUSEQ = new JSElementType("PLUSEQ");
  IElementType MINUSEQ = new JSElementType("MINUSEQ");
  IElementType MULTEQ = new JSElementType("MULTEQ");
  IElementType DIVEQ = new JSElementType("DIVEQ");
  IElementType PERCEQ = new JSElementType("PERCEQ");
  IElementType LTLTEQ = new JSElementType("LTLTEQ");
  IElementType GTGTEQ = new JSElementType("GTGTEQ");
  IElementType GTGTGTEQ = new JSElementType("GTGTGTEQ");
  IElementType ANDEQ = new JSElementType("ANDEQ");
  IElementType OREQ = new JSElementType("OREQ");
  IElementType XOREQ = new JSElementType("XOREQ");

  // dialect tokens: ActionScript/E4X, GWT native code, Nashorn scripting
  IElementType ANY_IDENTIFIER = new JSElementType("ANY_IDENTIFIER");
  /**
   * GENERIC_SIGNATURE_START and ANY_IDENTIFIER join no set here.
   */
  IElementType GENERIC_SIGNATURE_START = new JSElementType("GENERIC_SIGNATURE_START");
  /**
   * The only dialect token in an identifier set, and only in GWT_IDENTIFIER_TOKENS_SET.
   */
  IElementType GWT_FIELD_OR_METHOD = new JSElementType("GWT_FIELD_OR_METHOD");
  /**
   * The nine XML_ types from here on make up XML_TOKENS.
   */
  IElementType XML_START_TAG_START = new JSElementType("XML_START_TAG_START");
  IElementType XML_START_TAG_LIST = new JSElementType("XML_START_TAG_LIST");
  IElementType XML_END_TAG_START = new JSElementType("XML_END_TAG_START");
  IElementType XML_END_TAG_LIST = new JSElementType("XML_END_TAG_LIST");
  IElementType XML_TAG_END = new JSElementType("XML_TAG_END");
  IElementType XML_EMPTY_TAG_END = new JSElementType("XML_EMPTY_TAG_END");
  IElementType XML_NAME = new JSElementType("XML_NAME");
  IElementType XML_TAG_CONTENT = new JSElementType("XML_TAG_CONTENT");
  IElementType XML_JS_SCRIPT = new JSElementType("XML_JS_SCRIPT");
  /**
   * The heredoc and exec-string tokens, unlike the XML ones, belong to no set.
   */
  IElementType HEREDOC_BOUND = new JSElementType("HEREDOC_BOUND");
  IElementType HEREDOC_BODY = new JSElementType("HEREDOC_BODY");
  IElementType EXEC_STRING_BOUND = new JSElementType("EXEC_STRING_BOUND");
  IElementType EXEC_BODY = new JSElementType("EXEC_BODY");

  /**
   * Interface fields initialize in textual order, so every set must sit below the types and sets
   * it uses; a set moved above them would read those fields before they are assigned.
   */
  TokenSet COMMENTS = TokenSet.create(END_OF_LINE_COMMENT, C_STYLE_COMMENT, DOC_COMMENT);
  TokenSet STRING_LITERALS = TokenSet.create(STRING_LITERAL);
  /**
   * ACCESS_MODIFIERS is a subset of MODIFIERS, which adds seven more: STATIC, DYNAMIC, FINAL,
   * NATIVE, OVERRIDE, DECLARE and EXPORT.
   */
  TokenSet ACCESS_MODIFIERS = TokenSet.create(PUBLIC_KEYWORD, PRIVATE_KEYWORD, PROTECTED_KEYWORD, INTERNAL_KEYWORD);
  TokenSet MODIFIERS = TokenSet.create(PUBLIC_KEYWORD, PRIVATE_KEYWORD, PROTECTED_KEYWORD, INTERNAL_KEYWORD, STATIC_KEYWORD,
                                       DYNAMIC_KEYWORD, FINAL_KEYWORD, NATIVE_KEYWORD, OVERRIDE_KEYWORD, DECLARE_KEYWORD,
                                       EXPORT_KEYWORD);

  /**
   * Holds the reserved block and no contextual keyword, so a GET_KEYWORD token fails a KEYWORDS
   * test.
   */
  TokenSet KEYWORDS = TokenSet.create(
    BREAK_KEYWORD, CASE_KEYWORD, CATCH_KEYWORD, CLASS_KEYWORD, CONST_KEYWORD, CONTINUE_KEYWORD, DEBUGGER_KEYWORD,
    DEFAULT_KEYWORD, DELETE_KEYWORD, DO_KEYWORD, ELSE_KEYWORD, ENUM_KEYWORD, EXPORT_KEYWORD, EXTENDS_KEYWORD, FALSE_KEYWORD,
    FINALLY_KEYWORD, FOR_KEYWORD, FUNCTION_KEYWORD, IF_KEYWORD, IMPLEMENTS_KEYWORD, IMPORT_KEYWORD, IN_KEYWORD,
    INSTANCEOF_KEYWORD, INTERFACE_KEYWORD, LET_KEYWORD, NEW_KEYWORD, NULL_KEYWORD, PACKAGE_KEYWORD, PRIVATE_KEYWORD,
    PROTECTED_KEYWORD, PUBLIC_KEYWORD, RETURN_KEYWORD, STATIC_KEYWORD, SUPER_KEYWORD, SWITCH_KEYWORD, THIS_KEYWORD,
    THROW_KEYWORD, TRUE_KEYWORD, TRY_KEYWORD, TYPEOF_KEYWORD, VAR_KEYWORD, VOID_KEYWORD, WHILE_KEYWORD, WITH_KEYWORD,
    YIELD_KEYWORD);

  /** Words the lexer reads as keywords that still may name a variable, function or property. */
  TokenSet CONTEXTUAL_KEYWORDS = TokenSet.create(
    AS_KEYWORD, IS_KEYWORD, GET_KEYWORD, SET_KEYWORD, EACH_KEYWORD, FROM_KEYWORD, OF_KEYWORD, MODULE_KEYWORD, DECLARE_KEYWORD,
    REQUIRE_KEYWORD, MIXIN_KEYWORD, ANY_KEYWORD, NUMBER_KEYWORD, UNDEFINED_KEYWORD, INT_KEYWORD, UINT_KEYWORD,
    NAMESPACE_KEYWORD, INTERNAL_KEYWORD, DYNAMIC_KEYWORD, FINAL_KEYWORD, NATIVE_KEYWORD, OVERRIDE_KEYWORD);

  /**
   * A GET_KEYWORD token is in this set through CONTEXTUAL_KEYWORDS, and so is IDENTIFIER;
   * LET_KEYWORD is not, and joins only at JS_IDENTIFIER_TOKENS_SET.
   */
  TokenSet IDENTIFIER_TOKENS_SET = TokenSet.orSet(TokenSet.create(IDENTIFIER), CONTEXTUAL_KEYWORDS);
  /**
   * Adds nine reserved words: static, the three access keywords, package, implements, interface,
   * let and yield. They stay in KEYWORDS too, so one token can be in both a keyword set and an
   * identifier set.
   */
  TokenSet JS_IDENTIFIER_TOKENS_SET = TokenSet.orSet(IDENTIFIER_TOKENS_SET, TokenSet.create(
    STATIC_KEYWORD, PUBLIC_KEYWORD, PRIVATE_KEYWORD, PROTECTED_KEYWORD, PACKAGE_KEYWORD, IMPLEMENTS_KEYWORD, INTERFACE_KEYWORD,
    LET_KEYWORD, YIELD_KEYWORD));
  /**
   * The same object as IDENTIFIER_TOKENS_SET, so ActionScript names leave out the nine words the
   * JavaScript set adds, and editing the base set changes both.
   */
  TokenSet AS_IDENTIFIER_TOKENS_SET = IDENTIFIER_TOKENS_SET;
  /**
   * Adds GWT_FIELD_OR_METHOD on top of the full JavaScript identifier set.
   */
  TokenSet GWT_IDENTIFIER_TOKENS_SET = TokenSet.orSet(JS_IDENTIFIER_TOKENS_SET, TokenSet.create(GWT_FIELD_OR_METHOD));
  /** Property names may also be keywords, strings and numbers. */
  TokenSet JS_PROPERTY_NAME_TOKENS_SET = TokenSet.orSet(JS_IDENTIFIER_TOKENS_SET, KEYWORDS);
  /**
   * Adds STRING_LITERAL and NUMERIC_LITERAL on top of JS_PROPERTY_NAME_TOKENS_SET, which is the
   * JavaScript identifiers plus KEYWORDS; so in {"a": 1, 2: x, if: y} all three key tokens are in
   * this set.
   */
  TokenSet TS_PROPERTY_NAME_TOKENS_SET = TokenSet.orSet(JS_PROPERTY_NAME_TOKENS_SET, TokenSet.create(STRING_LITERAL, NUMERIC_LITERAL));

  /**
   * Plain EQ and the eleven compound assignments.
   */
  TokenSet ASSIGNMENT_OPERATIONS = TokenSet.create(
    EQ, PLUSEQ, MINUSEQ, MULTEQ, DIVEQ, PERCEQ, LTLTEQ, GTGTEQ, GTGTGTEQ, ANDEQ, OREQ, XOREQ);
  TokenSet EQUALITY_OPERATIONS = TokenSet.create(EQEQ, NE, EQEQEQ, NEQEQ);
  /**
   * Besides LT, GT, LE and GE, the instanceof and in keywords count as relational operators here.
   */
  TokenSet RELATIONAL_OPERATIONS = TokenSet.create(LT, GT, LE, GE, INSTANCEOF_KEYWORD, IN_KEYWORD);
  TokenSet SHIFT_OPERATIONS = TokenSet.create(LTLT, GTGT, GTGTGT);
  TokenSet ADDITIVE_OPERATIONS = TokenSet.create(PLUS, MINUS);
  TokenSet MULTIPLICATIVE_OPERATIONS = TokenSet.create(MULT, DIV, PERC);
  /**
   * PLUS and MINUS are in this set and in ADDITIVE_OPERATIONS, so the token alone does not tell
   * unary from binary; the typeof, void and delete keywords count as unary operators.
   */
  TokenSet UNARY_OPERATIONS = TokenSet.create(PLUS, MINUS, PLUSPLUS, MINUSMINUS, TILDE, EXCL, TYPEOF_KEYWORD, VOID_KEYWORD,
                                              DELETE_KEYWORD);
  /**
   * The union of the seven sets above plus AND, OR, XOR, ANDAND, OROR, QUEST, COLON, DOT and
   * COMMA, so any COLON token also tests as an operation.
   */
  TokenSet OPERATIONS = TokenSet.orSet(ASSIGNMENT_OPERATIONS, EQUALITY_OPERATIONS, RELATIONAL_OPERATIONS, SHIFT_OPERATIONS,
                                       ADDITIVE_OPERATIONS, MULTIPLICATIVE_OPERATIONS, UNARY_OPERATIONS,
                                       TokenSet.create(AND, OR, XOR, ANDAND, OROR, QUEST, COLON, DOT, COMMA));
  TokenSet XML_TOKENS = TokenSet.create(XML_START_TAG_START, XML_START_TAG_LIST, XML_END_TAG_START, XML_END_TAG_LIST, XML_TAG_END,
                                        XML_EMPTY_TAG_END, XML_NAME, XML_TAG_CONTENT, XML_JS_SCRIPT);
}
