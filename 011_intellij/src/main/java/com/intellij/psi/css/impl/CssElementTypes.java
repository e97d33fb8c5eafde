/*
 * Declares the node and token types that the CSS lexer, parser and tree code use to label nodes,
 * and groups some of them into token sets for membership tests. Its one nested class, the
 * declaration-block type, controls how a lazily parsed block is handled. It builds a plain XML
 * attribute-value leaf instead of CSS nodes when the block sits in a namespace-prefixed tag's
 * attribute. It chooses the CSS dialect used to parse the block. It also measures edited block
 * text by brace balance. Every field is created once when the interface is initialized, and
 * callers compare types by reference, as getErrorsCount does with ==.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import com.intellij.psi.impl.source.tree.Factory;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IErrorCounterReparseableElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.util.CharTable;

/**
 * Fields of an interface are implicitly public, static and final, so each constant below is one
 * shared instance for the whole program and must never be swapped for a fresh object with the same
 * name.
 */
public interface CssElementTypes {
  //LEAFS
  IElementType CSS_UNICODE_RANGE = new CssElementTypeImpl("CSS_UNICODE_RANGE");

  /**
   * The string passed to each constructor is only a debug name; two types created with the same
   * string would still be different types, because matching is by reference.
   */
  IElementType CSS_IDENT = new CssElementTypeImpl("CSS_IDENT");
  IElementType CSS_LBRACE = new CssElementTypeImpl("CSS_LBRACE");
  IElementType CSS_RBRACE = new CssElementTypeImpl("CSS_RBRACE");
  IElementType CSS_COLON = new CssElementTypeImpl("CSS_COLON");
  IElementType CSS_SEMICOLON = new CssElementTypeImpl("CSS_SEMICOLON");
  IElementType CSS_NUMBER = new CssElementTypeImpl("CSS_NUMBER");
  IElementType CSS_COMMA = new CssElementTypeImpl("CSS_COMMA");
  IElementType CSS_PERCENT = new CssElementTypeImpl("CSS_PERCENT");
  IElementType CSS_PERIOD = new CssElementTypeImpl("CSS_PERIOD");
  IElementType CSS_GT = new CssElementTypeImpl("CSS_GT");
  IElementType CSS_SLASHED_COMBINATOR = new CssElementTypeImpl("CSS_SLASHED_COMBINATOR");
  IElementType CSS_CAT = new CssElementTypeImpl("CSS_CAT");
  IElementType CSS_HAT = new CssElementTypeImpl("CSS_HAT");
  IElementType CSS_PLUS = new CssElementTypeImpl("CSS_PLUS");
  IElementType CSS_ASTERISK = new CssElementTypeImpl("CSS_ASTERISK");
  IElementType CSS_HASH = new CssElementTypeImpl("CSS_HASH");
  IElementType CSS_COMMENT = new CssElementTypeImpl("CSS_COMMENT");
  IElementType CSS_MINUS = new CssElementTypeImpl("CSS_MINUS");
  IElementType CSS_STRING_TOKEN = new CssElementTypeImpl("CSS_STRING_TOKEN");
  IElementType CSS_LBRACKET = new CssElementTypeImpl("CSS_LBRACKET");
  IElementType CSS_RBRACKET = new CssElementTypeImpl("CSS_RBRACKET");
  IElementType CSS_TILDA = new CssElementTypeImpl("CSS_TILDA");
  IElementType CSS_EQ = new CssElementTypeImpl("CSS_EQ");
  IElementType CSS_JQUERY_NOT_EQUALS = new CssElementTypeImpl ("CSS_JQUERY_NOT_EQUALS");
  IElementType CSS_IMPORTANT = new CssElementTypeImpl("CSS_IMPORTANT");
  IElementType CSS_URI_START = new CssElementTypeImpl("CSS_URI_START");
  IElementType CSS_URL = new CssElementTypeImpl("CSS_URL");
  IElementType CSS_MEDIA_SYM = new CssElementTypeImpl("CSS_MEDIA_SYM");
  IElementType CSS_PAGE_SYM = new CssElementTypeImpl("CSS_PAGE_SYM");
  /**
   * Aliases the platform whitespace type rather than creating a CSS-specific one, so a check
   * against either constant matches the same tokens, and WHITESPACES below is built from it.
   */
  IElementType CSS_WHITE_SPACE = TokenType.WHITE_SPACE;
  IElementType CSS_CDO = new CssElementTypeImpl("CSS_CDO");
  IElementType CSS_CDC = new CssElementTypeImpl("CSS_CDC");
  IElementType CSS_IMPORT_SYM = new CssElementTypeImpl("CSS_IMPORT_SYM");
  IElementType CSS_SUPPORTS_SYM = new CssElementTypeImpl("CSS_SUPPORT_SYM");
  IElementType CSS_VIEWPORT_SYM = new CssElementTypeImpl("CSS_VIEWPORT_SYM");
  IElementType CSS_DOCUMENT_SYM = new CssElementTypeImpl("CSS_DOCUMENT_SYM");
  IElementType CSS_REGION_SYM = new CssElementTypeImpl("CSS_REGION_SYM");
  IElementType CSS_INCLUDES = new CssElementTypeImpl("CSS_INCLUDES");
  IElementType CSS_BEGINS_WITH = new CssElementTypeImpl("CSS_BEGINS_WITH");
  IElementType CSS_ENDS_WITH = new CssElementTypeImpl("CSS_ENDS_WITH");
  IElementType CSS_CONTAINS = new CssElementTypeImpl("CSS_CONTAINS");
  IElementType CSS_DASHMATCH = new CssElementTypeImpl("CSS_DASHMATCH");
  IElementType CSS_PIPE = new CssElementTypeImpl("CSS_PIPE");
  IElementType CSS_SLASH = new CssElementTypeImpl("CSS_SLASH");
  IElementType CSS_LPAREN = new CssElementTypeImpl("CSS_LPAREN");
  IElementType CSS_RPAREN = new CssElementTypeImpl("CSS_RPAREN");
  IElementType CSS_FUNCTION_TOKEN = new CssElementTypeImpl("CSS_FUNCTION_TOKEN");
  IElementType CSS_CHARSET_SYM = new CssElementTypeImpl("CSS_CHARSET_SYM");
  IElementType CSS_PAGE_MARGIN_SYM = new CssElementTypeImpl("CSS_PAGE_MARGIN_SYM");
  IElementType CSS_FONTFACE_SYM = new CssElementTypeImpl("CSS_FONTFACE_SYM");
  IElementType CSS_NAMESPACE_SYM = new CssElementTypeImpl("CSS_NAMESPACE_SYM");
  IElementType CSS_SCOPE_SYM = new CssElementTypeImpl("CSS_SCOPE_SYM");
  IElementType CSS_COUNTER_STYLE_SYM = new CssElementTypeImpl("CSS_COUNTER_STYLE_SYM");
  IElementType CSS_ATKEYWORD = new CssElementTypeImpl("CSS_ATKEYWORD");
  /**
   * The supports-condition types follow: one for the whole condition and one each for the unknown,
   * and-joined and or-joined lists of sub-conditions.
   */
  IElementType CSS_SUPPORTS = new CssElementTypeImpl("CSS_SUPPORTS");
  IElementType CSS_SUPPORTS_CONDITION = new CssElementTypeImpl("CSS_SUPPORTS_CONDITION");
  IElementType CSS_SUPPORTS_CONDITION_UNKNOWN_LIST = new CssElementTypeImpl("CSS_SUPPORTS_CONDITION_UNKNOWN_LIST");
  IElementType CSS_SUPPORTS_CONDITION_AND_LIST = new CssElementTypeImpl("CSS_SUPPORTS_CONDITION_AND_LIST");
  IElementType CSS_SUPPORTS_CONDITION_OR_LIST = new CssElementTypeImpl("CSS_SUPPORTS_CONDITION_OR_LIST");
  //TODO: add BinOp and Unop helper elements types to help navigate through the expression tree

  IElementType CSS_BINARY_OPERATION = new CssElementTypeImpl("CSS_BINARY_OPERATION");
  IElementType CSS_UNARY_OPERATION = new CssElementTypeImpl("CSS_UNARY_OPERATION");

  //COMPOSITES
  IElementType CSS_RULESET = new CssElementTypeImpl("CSS_RULESET");
  IElementType CSS_MEDIA_FEATURE = new CssElementTypeImpl("CSS_MEDIA_FEATURE");
  IElementType CSS_DECLARATION = new CssElementTypeImpl("CSS_DECLARATION");
  IElementType CSS_TERM = new CssElementTypeImpl("CSS_TERM");
  IElementType CSS_NUMBER_TERM = new CssElementTypeImpl("CSS_NUMBER_TERM");
  IElementType CSS_TERM_LIST = new CssElementTypeImpl("CSS_TERM_LIST");
  IElementType CSS_SELECTOR_LIST = new CssElementTypeImpl("CSS_SELECTOR_LIST");
  IElementType CSS_SELECTOR = new CssElementTypeImpl("CSS_SELECTOR");
  IElementType CSS_SIMPLE_SELECTOR = new CssElementTypeImpl("CSS_SIMPLE_SELECTOR");
  IElementType CSS_SELECTOR_SUFFIX_LIST = new CssElementTypeImpl("CSS_SELECTOR_SUFFIX_LIST");
  IElementType CSS_CLASS = new CssElementTypeImpl("CSS_CLASS");
  IElementType CSS_PSEUDO_CLASS = new CssElementTypeImpl("CSS_PSEUDO_CLASS");
  IElementType CSS_ATTRIBUTE = new CssElementTypeImpl("CSS_ATTRIBUTE");
  IElementType CSS_URI = new CssElementTypeImpl("CSS_URI");
  IElementType CSS_ID_SELECTOR = new CssElementTypeImpl("CSS_ID_SELECTOR");
  IElementType CSS_VIEWPORT = new CssElementTypeImpl("CSS_VIEWPORT");
  IElementType CSS_MEDIA = new CssElementTypeImpl("CSS_MEDIA");
  IElementType CSS_MEDIUM_LIST = new CssElementTypeImpl("CSS_MEDIUM_LIST");
  IElementType CSS_MEDIA_QUERY = new CssElementTypeImpl("CSS_MEDIA_QUERY");
  IElementType CSS_MEDIA_EXPRESSION_LIST = new CssElementTypeImpl("CSS_MEDIA_EXPRESSION_LIST");
  IElementType CSS_MEDIA_EXPRESSION = new CssElementTypeImpl("CSS_MEDIA_EXPRESSION");
  IElementType CSS_PAGE = new CssElementTypeImpl("CSS_PAGE");
  IElementType CSS_SCOPE_RULE = new CssElementTypeImpl("CSS_SCOPE");
  IElementType CSS_COUNTER_STYLE_RULE = new CssElementTypeImpl("CSS_COUNTER_STYLE_RULE");
  IElementType CSS_PAGE_MARGIN_RULE = new CssElementTypeImpl("CSS_PAGE_MARGIN_RULE");
  IElementType CSS_PSEUDO_ELEMENT = new CssElementTypeImpl("CSS_PSEUDO_ELEMENT");
  IElementType CSS_IMPORT_LIST = new CssElementTypeImpl("CSS_IMPORT_LIST");
  IElementType CSS_IMPORT = new CssElementTypeImpl("CSS_IMPORT");
  IElementType CSS_RULESET_LIST = new CssElementTypeImpl("CSS_RULESET_LIST");
  IElementType CSS_STRING = new CssElementTypeImpl("CSS_STRING");
  IElementType CSS_FUNCTION = new CssElementTypeImpl("CSS_FUNCTION");
  IElementType CSS_EXPRESSION = new CssElementTypeImpl("CSS_EXPRESSION");
  IElementType CSS_EXPRESSION_PARAMETER = new CssElementTypeImpl("CSS_EXPRESSION_PARAMETER");
  IElementType CSS_CHARSET = new CssElementTypeImpl("CSS_CHARSET");
  IElementType CSS_FONTFACE = new CssElementTypeImpl("CSS_FONTFACE");
  IElementType CSS_REGION_RULE = new CssElementTypeImpl("CSS_REGION_RULE");
  IElementType CSS_DOCUMENT_RULE = new CssElementTypeImpl("CSS_DOCUMENT_RULE");
  IElementType CSS_PSEUDO_PAGE = new CssElementTypeImpl("CSS_PSEUDO_PAGE");
  IElementType CSS_BAD_AT_RULE = new CssElementTypeImpl("CSS_BAD_AT_RULE");

   IElementType CSS_ATTRIBUTE_RSIDE = new CssElementTypeImpl("CSS_ATTRIBUTE_RSIDE");
  /**
   * Like whitespace, bad characters reuse the platform's shared type, so code that reacts to
   * TokenType.BAD_CHARACTER also sees CSS lexer errors.
   */
  IElementType CSS_BAD_CHARACTER = TokenType.BAD_CHARACTER;
  IElementType XHTML_END_TAG_START = null;  //TODO: implement in CssHtmlParsing CssTagParsing

  IElementType CSS_NAMESPACE_LIST = new CssElementTypeImpl("CSS_NAMESPACE_LIST");
  IElementType CSS_KEYFRAMES_RULE = new CssElementTypeImpl("CSS_KEYFRAMES_RULE");
  IElementType CSS_KEYFRAMES_SYM = new CssElementTypeImpl("CSS_KEYFRAMES_SYM");
  IElementType CSS_KEYFRAMES_SELECTOR = new CssElementTypeImpl("CSS_KEYFRAMES_SELECTOR");
  IElementType CSS_NAMESPACE = new CssElementTypeImpl("CSS_NAMESPACE");
  IElementType CSS_COLOR = new CssElementTypeImpl("CSS_COLOR");
  IElementType CSS_PSEUDO = new CssElementTypeImpl("CSS_PSEUDO");
  IElementType CSS_PROPERTY_NAME = new CssElementTypeImpl("CSS_PROPERTY_NAME");
  IElementType CSS_PROPERTY_VALUE = new CssElementTypeImpl("CSS_PROPERTY_VALUE");
  IElementType CSS_TAG_NAME = new CssElementTypeImpl("CSS_TAG_NAME");
  IElementType CSS_KEYWORD = new CssElementTypeImpl("CSS_KEYWORD");

  //SETS
  TokenSet PUNCTUATION = TokenSet.create(CSS_LBRACE, CSS_RBRACE, CSS_LBRACKET, CSS_RBRACKET, CSS_LPAREN, CSS_RPAREN, CSS_COMMA);
  /**
   * Holds the at-rule symbol tokens plus the generic CSS_ATKEYWORD, so one contains() call tells
   * whether a token starts any at-rule, known or not.
   */
  TokenSet KEYWORDS = TokenSet.create(
    CSS_IMPORT_SYM, CSS_DOCUMENT_SYM, CSS_REGION_SYM, 
    CSS_PAGE_SYM, CSS_PAGE_MARGIN_SYM, CSS_CHARSET_SYM, CSS_MEDIA_SYM, 
    CSS_FONTFACE_SYM, CSS_NAMESPACE_SYM, CSS_SUPPORTS_SYM, CSS_SCOPE_SYM,
    CSS_ATKEYWORD, CSS_VIEWPORT_SYM, CSS_COUNTER_STYLE_SYM
  );
  /**
   * Mixes arithmetic signs with selector combinators and attribute-match operators, so membership
   * alone does not tell which grammar context a token came from.
   */
  TokenSet OPERATORS = TokenSet.create(
          CSS_PLUS, CSS_MINUS,
          CSS_SLASH, CSS_ASTERISK,
          CSS_EQ, CSS_JQUERY_NOT_EQUALS,
          CSS_TILDA, CSS_HAT,
          CSS_CAT, CSS_PERCENT,
          CSS_GT, CSS_SLASHED_COMBINATOR,
          CSS_INCLUDES, CSS_DASHMATCH,
          CSS_BEGINS_WITH, CSS_ENDS_WITH,
          CSS_CONTAINS, CSS_JQUERY_NOT_EQUALS);

  /**
   * A name can arrive either as a plain identifier or as a function token, so callers looking for
   * a name test this set rather than CSS_IDENT alone.
   */
  TokenSet NAME_TOKEN_TYPES = TokenSet.create(CSS_IDENT, CSS_FUNCTION_TOKEN);
  //files
  CssStyleSheetElementType CSS_STYLESHEET = new CssStyleSheetElementType("CSS_STYLESHEET", Language.findInstance(CSSLanguage.class));
  /**
   * Declaration blocks and page blocks share one class, and therefore the same parsing, language
   * and brace-count rules, but they are two distinct instances and so stay distinguishable in the
   * tree.
   */
  ILazyParseableElementType CSS_DECLARATION_BLOCK = new CssDeclarationBlockElementType("CSS_DECLARATION_BLOCK");
  ILazyParseableElementType CSS_PAGE_BLOCK = new CssDeclarationBlockElementType("CSS_PAGE_BLOCK");

  /**
   * Lazily parsed block type: a block is stored as raw text and expanded only when its children
   * are needed, and after an edit getErrorsCount judges the new text by brace balance.
   */
  public static class CssDeclarationBlockElementType extends IErrorCounterReparseableElementType {
    /**
     * The one-argument constructor binds the type to the registered CSS language looked up with
     * Language.findInstance.
     */
    public CssDeclarationBlockElementType(final String debugName) {
      this(debugName, Language.findInstance(CSSLanguage.class));
    }

    public CssDeclarationBlockElementType(final String debugName, final Language language) {
      super(debugName, language);
    }

    /**
     * If chameleon node is an attribute value with namespace prefix, we will not 
     * try to parse the attribute value but simply return a leaf node. Example: 
     * <p>{@code <foo ns:bar="baz:snip"/>}
     */
    @Override
    public ASTNode parseContents(ASTNode chameleon) {
      // Checks the surrounding tree first, because the same block type can end up inside an XML
      // attribute value as well as in a stylesheet.
      ASTNode treeParent = chameleon.getTreeParent();
      if (treeParent instanceof XmlAttributeValue) {
        // The namespace prefix is read from the nearest enclosing XmlTag of the attribute value;
        // with no enclosing tag the text is parsed as CSS as usual.
        final XmlTag tag = PsiTreeUtil.getParentOfType(treeParent.getPsi(), XmlTag.class);
        if (tag != null) {
          final String nsPrefix = tag.getNamespacePrefix();
          // An empty prefix, as in <foo bar="x"/>, falls through to normal CSS parsing; only a
          // prefixed tag such as ns:bar gets the single-leaf result.
          if (!nsPrefix.isEmpty()) {
            final CharSequence chars = chameleon.getChars();
            final CharTable chartable = SharedImplUtil.findCharTableByTree(chameleon);
            final PsiManager manager = chameleon.getTreeParent().getPsi().getManager();
            // The leaf keeps the chameleon's exact characters and its char table, so the text is
            // unchanged but no CSS structure is built inside it.
            return Factory.createSingleLeafElement(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, chars, chartable, manager);
          }
        }
      }
      // Ordinary case: defers to the inherited lazy parsing of the block's text.
      return super.parseContents(chameleon);
    }

    @Override
    protected Language getLanguageForParser(final PsiElement psi) {
      // If the containing file is CSS or a language derived from it, that file language is used,
      // so a dialect's own parser handles its blocks.
      Language fileLanguage = psi.getContainingFile().getLanguage();
      if (fileLanguage.isKindOf(CSSLanguage.INSTANCE))
        return fileLanguage;
      
      //we can actually not be a direct descendant of the stylesheet parent
      final CssStylesheet cssStylesheet = PsiTreeUtil.getParentOfType(psi.getNavigationElement(), CssStylesheet.class);
      // Otherwise the nearest enclosing stylesheet, found from the navigation element, decides.
      // This covers CSS nested inside a file of another language.
      if (cssStylesheet != null)
        return cssStylesheet.getLanguage();
      // With neither a CSS-kind file nor an enclosing stylesheet, plain CSS is the fallback, so
      // this method never returns null.
      return CSSLanguage.INSTANCE;
    }

    @Override
    public ASTNode createNode(final CharSequence text) {
      // Creates a CssBlockImpl that holds the raw text under this type; its children are produced
      // later by parseContents.
      return new CssBlockImpl(text, this);
    }
    @Override
    public int getErrorsCount(CharSequence seq, Language fileLanguage, Project project) {
      // The lexer comes from the file language's parser definition, so dialect-specific tokens are
      // counted the same way its parser would see them.
      final ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(fileLanguage);
      Lexer lexer = parserDefinition.createLexer(project);
      lexer.start(seq);
      int balance = 0;
      // Text that does not open with a left brace, including empty text, yields Integer.MIN_VALUE
      // at once. For example, "a {}" is rejected before any counting.
      if (lexer.getTokenType() != CSS_LBRACE)
        return Integer.MIN_VALUE;
      lexer.advance();
      // The opening brace counts as depth 1; each further left brace adds one and each right brace
      // subtracts one.
      ++balance;
      while (true) {
        IElementType type = lexer.getTokenType();
        if (type == null) break;
        // Reaching depth 0 while tokens remain means the block closed before the text ended. For
        // "{ a } b", the token after the closing brace is seen at balance 0, so MIN_VALUE is
        // returned. Any token the lexer emits after the closing brace, whitespace included,
        // counts.
        if (balance == 0)
          return Integer.MIN_VALUE;
        if (type == CSS_LBRACE)
          ++balance;
        else if (type == CSS_RBRACE)
          --balance;
        lexer.advance();
      }
      // The loop ends when the lexer runs out of tokens (null type). "{ a { b } }" returns 0
      // because every brace is matched, while "{ a" returns 1, the number of braces left open.
      return balance;
    }
  }
  //constants
  IFileElementType CSS_FILE = new IFileElementType("CSS_FILE", Language.findInstance(CSSLanguage.class));
  
  /**
   * Comment and whitespace sets wrap the leaf types above, giving comment and whitespace filters
   * ready-made TokenSets.
   */
  public TokenSet COMMENTS = TokenSet.create(CSS_COMMENT);
  public TokenSet WHITESPACES = TokenSet.create(CSS_WHITE_SPACE);
}
