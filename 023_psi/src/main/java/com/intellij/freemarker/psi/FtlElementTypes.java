/*
 * Holds the FreeMarker token types the lexer emits and the node types the parser builds, shared by
 * implementing the interface. Tokens are plain element types of the angle-bracket language,
 * comments are created as comment leaves through their own type, and directive nodes use
 * FtlDirectiveType instances built with directive names.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlDirectiveType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILeafElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Tokens and tree nodes of a FreeMarker template.
 */
public interface FtlElementTypes {
  /**
   * Each run of characters outside comments, tags and interpolations becomes one token of this
   * type.
   */
  IElementType TEMPLATE_TEXT = new IElementType("TEMPLATE_TEXT", FtlLanguage.INSTANCE);
  /** &lt;#-- ... --&gt;, one token. */
  IElementType COMMENT = new FtlCommentType();
  /** &lt;# opening a directive, &lt;@ opening a macro call, &lt;/# or &lt;/@ opening an end tag. */
  IElementType DIRECTIVE_START = new IElementType("DIRECTIVE_START", FtlLanguage.INSTANCE);
  IElementType MACRO_START = new IElementType("MACRO_START", FtlLanguage.INSTANCE);
  IElementType END_DIRECTIVE_START = new IElementType("END_DIRECTIVE_START", FtlLanguage.INSTANCE);
  /** &gt; closing a tag, and /&gt; closing a tag that takes no end tag. */
  IElementType DIRECTIVE_END = new IElementType("DIRECTIVE_END", FtlLanguage.INSTANCE);
  IElementType EMPTY_DIRECTIVE_END = new IElementType("EMPTY_DIRECTIVE_END", FtlLanguage.INSTANCE);
  /** ${ or #{; the interpolation ends with RBRACE. */
  IElementType INTERPOLATION_START = new IElementType("INTERPOLATION_START", FtlLanguage.INSTANCE);

  /**
   * Also carries keywords such as "as" and "in", which the parser compares by text, and special
   * variables such as ".now", which the lexer emits as one token.
   */
  IElementType IDENTIFIER = new IElementType("IDENTIFIER", FtlLanguage.INSTANCE);
  /**
   * Digits, with dots inside only where a digit follows them.
   */
  IElementType NUMBER = new IElementType("NUMBER", FtlLanguage.INSTANCE);
  /** The quote opening or closing a string; the text between is STRING_TEXT. */
  IElementType QUOTE = new IElementType("QUOTE", FtlLanguage.INSTANCE);
  IElementType STRING_TEXT = new IElementType("STRING_TEXT", FtlLanguage.INSTANCE);
  /**
   * Emitted only after a token that ends a value; elsewhere '.' begins a special variable or a
   * range.
   */
  IElementType DOT = new IElementType("DOT", FtlLanguage.INSTANCE);
  IElementType COMMA = new IElementType("COMMA", FtlLanguage.INSTANCE);
  /**
   * In a macro call, separates the arguments from the loop variable names.
   */
  IElementType SEMICOLON = new IElementType("SEMICOLON", FtlLanguage.INSTANCE);
  /**
   * Separates the key and value of a hash literal entry.
   */
  IElementType COLON = new IElementType("COLON", FtlLanguage.INSTANCE);
  /**
   * A lone '?' that introduces a built-in name; "??" is an OPERATOR.
   */
  IElementType QUESTION = new IElementType("QUESTION", FtlLanguage.INSTANCE);
  /**
   * Serves both as prefix negation and as the postfix default operator.
   */
  IElementType EXCL = new IElementType("EXCL", FtlLanguage.INSTANCE);
  /**
   * A single '='; "==" is an OPERATOR.
   */
  IElementType EQ = new IElementType("EQ", FtlLanguage.INSTANCE);
  IElementType LPAR = new IElementType("LPAR", FtlLanguage.INSTANCE);
  IElementType RPAR = new IElementType("RPAR", FtlLanguage.INSTANCE);
  IElementType LBRACK = new IElementType("LBRACK", FtlLanguage.INSTANCE);
  IElementType RBRACK = new IElementType("RBRACK", FtlLanguage.INSTANCE);
  IElementType LBRACE = new IElementType("LBRACE", FtlLanguage.INSTANCE);
  /**
   * Closes a hash literal, and at depth 0 the interpolation itself.
   */
  IElementType RBRACE = new IElementType("RBRACE", FtlLanguage.INSTANCE);
  /** Any other operator: + - * / % == != &lt; &gt;= &amp;&amp; || .. ... ?? */
  IElementType OPERATOR = new IElementType("OPERATOR", FtlLanguage.INSTANCE);

  /**
   * The only directive type built without directive names; it is not part of DIRECTIVES.
   */
  FtlDirectiveType DIRECTIVE = new FtlDirectiveType("DIRECTIVE");
  FtlDirectiveType IF_DIRECTIVE = new FtlDirectiveType("IF_DIRECTIVE", "if");
  /**
   * Built with the assign, global and local names; the parser treats every directive of this type
   * with the pair parser.
   */
  FtlDirectiveType ASSIGN_DIRECTIVE = new FtlDirectiveType("ASSIGN_DIRECTIVE", "assign", "global", "local");
  FtlDirectiveType LIST_DIRECTIVE = new FtlDirectiveType("LIST_DIRECTIVE", "list", "foreach");
  FtlDirectiveType MACRO_DIRECTIVE = new FtlDirectiveType("MACRO_DIRECTIVE", "macro", "function");
  FtlDirectiveType INCLUDE_DIRECTIVE = new FtlDirectiveType("INCLUDE_DIRECTIVE", "include");
  FtlDirectiveType IMPORT_DIRECTIVE = new FtlDirectiveType("IMPORT_DIRECTIVE", "import");
  /**
   * The directive types built with names.
   */
  FtlDirectiveType[] DIRECTIVES = {IF_DIRECTIVE, ASSIGN_DIRECTIVE, LIST_DIRECTIVE, MACRO_DIRECTIVE, INCLUDE_DIRECTIVE, IMPORT_DIRECTIVE};

  /**
   * Wraps all template content directly under the file node.
   */
  IElementType ROOT_TAG = new IElementType("ROOT_TAG", FtlLanguage.INSTANCE);
  IElementType MACRO_CALL = new IElementType("MACRO_CALL", FtlLanguage.INSTANCE);
  /**
   * The variable a list or foreach directive declares.
   */
  IElementType LOOP_VARIABLE = new IElementType("LOOP_VARIABLE", FtlLanguage.INSTANCE);
  /**
   * A name after ';' in a macro call.
   */
  IElementType MACRO_LOOP_VARIABLE = new IElementType("MACRO_LOOP_VARIABLE", FtlLanguage.INSTANCE);
  /**
   * A macro parameter, possibly with a default value or followed by "...".
   */
  IElementType PARAMETER_DECLARATION = new IElementType("PARAMETER_DECLARATION", FtlLanguage.INSTANCE);
  /**
   * A name with an optional '=' and value, in assignments and named macro arguments.
   */
  IElementType NAME_VALUE_PAIR = new IElementType("NAME_VALUE_PAIR", FtlLanguage.INSTANCE);
  /**
   * The "in" keyword and its expression at the end of an assign directive.
   */
  IElementType ASSIGNMENT_NAMESPACE = new IElementType("ASSIGNMENT_NAMESPACE", FtlLanguage.INSTANCE);
  /**
   * The whole interpolation: INTERPOLATION_START, an expression and RBRACE.
   */
  IElementType INTERPOLATION = new IElementType("INTERPOLATION", FtlLanguage.INSTANCE);
  /**
   * QUOTE, an optional STRING_TEXT and a closing QUOTE.
   */
  IElementType STRING_LITERAL = new IElementType("STRING_LITERAL", FtlLanguage.INSTANCE);
  /**
   * A bare name, or a qualifier followed by DOT and a name.
   */
  IElementType REFERENCE_EXPRESSION = new IElementType("REFERENCE_EXPRESSION", FtlLanguage.INSTANCE);
  /**
   * The callee followed by an ARGUMENT_LIST.
   */
  IElementType METHOD_CALL_EXPRESSION = new IElementType("METHOD_CALL_EXPRESSION", FtlLanguage.INSTANCE);
  IElementType ARGUMENT_LIST = new IElementType("ARGUMENT_LIST", FtlLanguage.INSTANCE);
  /**
   * '(' expression ')' read as a primary.
   */
  IElementType PARENTHESIZED_EXPRESSION = new IElementType("PARENTHESIZED_EXPRESSION", FtlLanguage.INSTANCE);
  /** Any other expression: operators, built-ins, indexes, number, sequence and hash literals. */
  IElementType EXPRESSION = new IElementType("EXPRESSION", FtlLanguage.INSTANCE);

  /**
   * Tokens where argument and list parsing stop even without a closer, so one broken tag does not
   * swallow what follows.
   */
  TokenSet TAG_ENDS = TokenSet.create(DIRECTIVE_END, EMPTY_DIRECTIVE_END);

  /** Comment tokens are PsiComment leaves. */
  final class FtlCommentType extends IElementType implements ILeafElementType {
    FtlCommentType() {
      super("COMMENT", FtlLanguage.INSTANCE);
    }

    @Override
    public ASTNode createLeafNode(CharSequence leafText) {
      // Making the leaf a PsiCommentImpl lets the platform treat template comments as comments.
      return new PsiCommentImpl(this, leafText);
    }
  }
}
