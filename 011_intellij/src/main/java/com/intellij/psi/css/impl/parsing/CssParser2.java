/*
 * Builds the CSS tree by recursive descent over the PsiBuilder's tokens. parse chooses what the
 * root holds. parseStylesheet reads the charset, import and namespace prologue, then loops
 * parseRulesetListItem, which tries each at-rule parser in turn and falls back to parseRuleset.
 * Each step opens a builder marker and closes it with done, drop or error, and missing tokens
 * become error elements without ending the parse. CssMathParser calls back into _parseTerm and
 * addToken for calc(). myIsMediaFeature is set only while a media feature's value is read.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import static com.intellij.psi.css.impl.CssElementTypes.*;

/**
 * The CSS parser: a stylesheet (charset, imports, namespaces, then rulesets and at-rules) or, where the root is a
 * declaration or page block, the contents of a lazily parsed block. Declaration blocks of rulesets and at-rules are
 * collapsed unparsed by CssBlockSkipper and parsed when first asked for; a dialect that supports nested blocks parses
 * them in place. Dialects (LESS) extend it through the protected steps.
 */
public class CssParser2 {
  /** Combinators between the simple selectors of a selector. */
  public static final TokenSet SELECTORS_HIERARCHY_TOKENS = TokenSet.create(CSS_GT, CSS_PLUS, CSS_TILDA, CSS_SLASHED_COMBINATOR);
  /**
   * These are the pseudo names that a single colon still makes a pseudo element; suggestPseudoType
   * compares them lower-cased.
   */
  private static final Set<String> PSEUDO_ELEMENTS = Set.of("after", "before", "first-letter", "first-line", "selection");
  /**
   * A '{' or a ';' ends the condition of a conditional group rule.
   */
  private static final TokenSet MEDIA_AND_SUPPORTS_END = TokenSet.create(CSS_LBRACE, CSS_SEMICOLON);

  protected final PsiBuilder myBuilder;
  /** Set while a media feature's value is parsed: dialects parse only CSS there. */
  protected boolean myIsMediaFeature;
  /**
   * The math parser calls back into this parser, so dialect overrides of _parseTerm also apply
   * inside calc().
   */
  private final CssMathParser myMathParser = new CssMathParser(this);

  public CssParser2(PsiBuilder builder) {
    myBuilder = builder;
  }

  /** A pseudo element for the CSS 2 names that may follow one colon, else a pseudo class. */
  public static IElementType suggestPseudoType(String name) {
    // A null name, meaning no current token, gives a pseudo class; ':before' gives
    // CSS_PSEUDO_ELEMENT and ':hover' gives CSS_PSEUDO_CLASS.
    return name != null && PSEUDO_ELEMENTS.contains(name.toLowerCase(Locale.US)) ? CSS_PSEUDO_ELEMENT : CSS_PSEUDO_CLASS;
  }

  /** The tokens an IE expression(...) parameter takes as they are: all but the parentheses. */
  public static boolean isCssExpressionType(IElementType type) {
    return type != null && type != CSS_LPAREN && type != CSS_RPAREN;
  }

  // ---- builder helpers ----

  public IElementType getTokenType() {
    return myBuilder.getTokenType();
  }

  public String getTokenText() {
    return myBuilder.getTokenText();
  }

  public boolean isDone() {
    return myBuilder.eof();
  }

  public PsiBuilder.Marker createCompositeElement() {
    return myBuilder.mark();
  }

  /** One token (a dialect may take an identifier with the pieces glued to it). */
  public void addToken() {
    addSingleToken();
  }

  public void addSingleToken() {
    myBuilder.advanceLexer();
  }

  /** The builder skips whitespace and comments by itself. */
  public void addTokenAndSkipWhitespace() {
    addSingleToken();
  }

  /** The token if it is of the type, else an error of the message. */
  public boolean addTokenOrError(IElementType type, String errorMessage) {
    if (getTokenType() == type) {
      addSingleToken();
      return true;
    }
    createErrorElement(errorMessage);
    return false;
  }

  public boolean addIdentOrError() {
    if (isIdent()) {
      addSingleToken();
      return true;
    }
    createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
    return false;
  }

  public boolean addLParenOrError() {
    return addTokenOrError(CSS_LPAREN, CssBundle.message("expected", "'('"));
  }

  public boolean addRParenOrError() {
    return addTokenOrError(CSS_RPAREN, CssBundle.message("expected", "')'"));
  }

  public boolean addSemicolonOrError() {
    return addTokenOrError(CSS_SEMICOLON, CssBundle.message("expected", "';'"));
  }

  public boolean isIdent() {
    return isIdent(getTokenType());
  }

  public boolean isIdent(IElementType type) {
    return type == CSS_IDENT;
  }

  public IElementType lookAhead(int steps) {
    return myBuilder.lookAhead(steps);
  }

  public IElementType rawLookup(int steps) {
    return myBuilder.rawLookup(steps);
  }

  /** Whitespace or a comment right before the current token. */
  public boolean hasWhitespaceBefore() {
    // Reading the current token first moves the builder past whitespace and comments, so
    // rawLookup(-1) is the raw token right before it.
    getTokenType();
    IElementType prev = myBuilder.rawLookup(-1);
    return WHITESPACES.contains(prev) || isComment(prev);
  }

  protected boolean isComment(IElementType type) {
    return type == CSS_COMMENT;
  }

  public void createErrorElement(String message) {
    myBuilder.error(message);
  }

  /** Consumes tokens up to (not including) the type or the end. */
  public void advanceUntil(IElementType type) {
    while (!isDone() && getTokenType() != type) addToken();
  }

  /** Plain CSS has no blocks inside declaration blocks. */
  public boolean isSupportNestedBlocks() {
    return false;
  }

  /** Comments right before an element belong to it. */
  public WhitespacesAndCommentsBinder getCommentsBeforeBinder() {
    // Returns where the element starts within the run of whitespace and comments before it,
    // walking back over comments and stopping at whitespace. For [comment, whitespace, comment] it
    // returns 2, which binds only the last comment.
    return (tokens, atStreamEdge, getter) -> {
      int i = tokens.size();
      while (i > 0 && isComment(tokens.get(i - 1))) i--;
      return i;
    };
  }

  /** An error where the current token is not of the type (nothing is consumed). */
  protected boolean expect(IElementType type, String what) {
    if (getTokenType() == type) return true;
    createErrorElement(CssBundle.message("expected", what));
    return false;
  }

  /** The token if it is of the type, else an error naming what was expected. */
  private boolean consume(IElementType type, String what) {
    // Consumes only when expect succeeds; otherwise the error stays and the caller continues at
    // the same token.
    return expect(type, what) && addTokenThen();
  }

  private boolean addTokenThen() {
    addToken();
    return true;
  }

  protected CssStyleSheetElementType getStyleSheetElementType() {
    return CSS_STYLESHEET;
  }

  protected CssMathParser getMathParser() {
    return myMathParser;
  }

  // ---- entry ----

  public ASTNode parse(IElementType root) {
    PsiBuilder.Marker rootMarker = createCompositeElement();
    // A lazily parsed block puts its declarations right under the root; a page block also allows
    // margin rules.
    if (root == CSS_DECLARATION_BLOCK || root == CSS_PAGE_BLOCK) {
      parseDeclarationBlockContents(root == CSS_PAGE_BLOCK);
    }
    else if (root instanceof CssStyleSheetElementType) {
      // the stylesheet of a style tag (or a reparsed one): its contents, the root is the stylesheet
      parseStylesheet();
    }
    else {
      // Any other root gets a stylesheet node, of the type getStyleSheetElementType gives, between
      // itself and the contents.
      PsiBuilder.Marker stylesheet = createCompositeElement();
      parseStylesheet();
      stylesheet.done(getStyleSheetElementType());
    }
    rootMarker.done(root);
    return myBuilder.getTreeBuilt();
  }

  /**
   * Leading HTML comment markers are consumed as plain tokens before the prologue.
   */
  protected void parseStylesheet() {
    while (getTokenType() == CSS_CDO || getTokenType() == CSS_CDC) addToken();
    parseCharset();
    if (isImportSym(getTokenType())) {
      PsiBuilder.Marker imports = createCompositeElement();
      // Consecutive @import rules, with HTML comment markers between them, form one
      // CSS_IMPORT_LIST; parseImport refuses the markers, so addToken takes them.
      while (isImportSym(getTokenType()) || getTokenType() == CSS_CDO || getTokenType() == CSS_CDC) {
        if (!parseImport()) addToken();
      }
      imports.done(CSS_IMPORT_LIST);
    }
    if (getTokenType() == CSS_NAMESPACE_SYM) {
      // Each @namespace rule in a row joins the list, which ends at the first token that is not
      // one.
      PsiBuilder.Marker namespaces = createCompositeElement();
      while (parseNamespace()) ;
      namespaces.done(CSS_NAMESPACE_LIST);
    }
    PsiBuilder.Marker rulesets = createCompositeElement();
    // The rest, up to the end, is rulesets and at-rules; a @charset, @import or @namespace found
    // here is read as an item of this list.
    while (!isDone()) {
      if (!parseRulesetListItem(false)) {
        PsiBuilder.Marker error = createCompositeElement();
        addToken();
        error.error(CssBundle.message("invalid.css.selector"));
      }
    }
    rulesets.done(CSS_RULESET_LIST);
  }

  protected boolean isImportSym(IElementType tokenType) {
    return tokenType == CSS_IMPORT_SYM;
  }

  /** A ruleset or an at-rule; with stopOnRBrace, '}' ends the list (nested in @media). */
  protected boolean parseRulesetListItem(boolean stopOnRBrace) {
    IElementType type = getTokenType();
    // Returns false for no token, or for a '}' inside braces, so the caller ends its list.
    if (type == null || (stopOnRBrace && type == CSS_RBRACE)) return false;
    if (type == CSS_CDO || type == CSS_CDC || type == CSS_SEMICOLON) {
      addToken();
      return true;
    }
    // Order matters here. Each at-rule parser refuses tokens other than its own symbol, and
    // parseBadAtRule takes every other at-keyword and page margin symbol. parseRuleset is the
    // fallback: it always returns true and consumes at least one token, so the calling loops keep
    // moving.
    return parseMedia() || parsePage() || parseAllSimpleAtRules() || parseCounterStyle() || parseKeyframes() || parseSupports() ||
           parseDocument() || parseRegion() || parseScope() || parseImport() || parseCharset() || parseNamespace() ||
           parseBadAtRule() || parseRuleset();
  }

  // ---- one-line statements ----

  protected boolean parseCharset() {
    if (getTokenType() != CSS_CHARSET_SYM) return false;
    PsiBuilder.Marker charset = createCompositeElement();
    addToken();
    // A missing string is not reported; only the ';' is checked.
    parseString();
    consume(CSS_SEMICOLON, "';'");
    charset.done(CSS_CHARSET);
    return true;
  }

  protected boolean parseImport() {
    if (!isImportSym(getTokenType())) return false;
    PsiBuilder.Marker cssImport = createCompositeElement();
    addToken();
    if (!parseImportReference()) createErrorElement(CssBundle.message("expected.a.string.or.a.url"));
    // A media list is read only when an identifier follows the address, as in @import 'a.css'
    // screen;.
    if (getTokenType() == CSS_IDENT) parseMediumList();
    consume(CSS_SEMICOLON, "';'");
    cssImport.done(CSS_IMPORT);
    return true;
  }

  protected boolean parseImportReference() {
    return parseString() || parseUri();
  }

  protected boolean parseNamespace() {
    if (getTokenType() != CSS_NAMESPACE_SYM) return false;
    PsiBuilder.Marker namespace = createCompositeElement();
    addToken();
    // Reads the optional prefix, such as svg in @namespace svg url(...).
    parseNamespaceName();
    if (!parseString() && !parseUri()) createErrorElement(CssBundle.message("expected.a.string.or.a.url"));
    consume(CSS_SEMICOLON, "';'");
    namespace.done(CSS_NAMESPACE);
    return true;
  }

  /** The prefix of a namespace rule. */
  protected boolean parseNamespaceName() {
    if (getTokenType() != CSS_IDENT) return false;
    addToken();
    return true;
  }

  protected boolean parseString() {
    if (getTokenType() != CSS_STRING_TOKEN) return false;
    PsiBuilder.Marker string = createCompositeElement();
    addToken();
    string.done(CSS_STRING);
    return true;
  }

  protected boolean parseUri() {
    if (getTokenType() != CSS_URI_START) return false;
    PsiBuilder.Marker uri = createCompositeElement();
    addToken();
    consume(CSS_LPAREN, "'('");
    // The lexer gives an unquoted address as one CSS_URL token; a quoted address is a string
    // wrapped as a term.
    if (getTokenType() == CSS_URL) {
      addToken();
    }
    else {
      parseUriContent();
    }
    consume(CSS_RPAREN, "')'");
    uri.done(CSS_URI);
    return true;
  }

  /** A quoted address in url(...). */
  protected boolean parseUriContent() {
    // When no string comes, the marker is dropped and nothing is consumed.
    PsiBuilder.Marker term = createCompositeElement();
    if (parseString()) {
      term.done(CSS_TERM);
      return true;
    }
    term.drop();
    return false;
  }

  // ---- at-rules ----

  protected void parseMediumList() {
    PsiBuilder.Marker list = createCompositeElement();
    // With no query and no comma, nothing is built; a comma alone still starts a list, and nothing
    // is built for the missing queries.
    if (!parseMediaQuery() && getTokenType() != CSS_COMMA) {
      list.drop();
      return;
    }
    while (getTokenType() == CSS_COMMA) {
      addToken();
      parseMediaQuery();
    }
    list.done(CSS_MEDIUM_LIST);
  }

  /** False, with nothing built, where no query comes. */
  private boolean parseMediaQuery() {
    // The query is kept only if the builder offset moved. The first loop takes media types and
    // modifiers such as only screen, but stops at 'and'.
    PsiBuilder.Marker query = createCompositeElement();
    int start = myBuilder.getCurrentOffset();
    while (true) {
      if (isCustomMediaQueryIdent(false)) addCustomMediaQueryIdent();
      else if (getTokenType() == CSS_IDENT && !"and".equalsIgnoreCase(getTokenText())) addToken();
      else break;
    }
    // For screen and (min-width: 100px), the first loop takes screen; the do-loop takes 'and' and
    // the parenthesised expression, then stops because no further 'and' follows. An 'and' with no
    // '(' after it reports an error and leaves the loop.
    if (getTokenType() == CSS_LPAREN || "and".equalsIgnoreCase(getTokenText())) {
      PsiBuilder.Marker expressions = createCompositeElement();
      do {
        if ("and".equalsIgnoreCase(getTokenText())) addToken();
        if (isCustomMediaQueryIdent(true)) addCustomMediaQueryIdent();
        else if (!parseMediaExpression()) break;
      }
      while (getTokenType() == CSS_IDENT && "and".equalsIgnoreCase(getTokenText()));
      expressions.done(CSS_MEDIA_EXPRESSION_LIST);
    }
    if (myBuilder.getCurrentOffset() == start) {
      query.drop();
      return false;
    }
    query.done(CSS_MEDIA_QUERY);
    return true;
  }

  /** A dialect's own media query part (a variable); plain CSS has none. */
  protected boolean isCustomMediaQueryIdent(boolean insideMediaExpression) {
    return false;
  }

  protected boolean addCustomMediaQueryIdent() {
    return false;
  }

  private boolean parseMediaExpression() {
    if (getTokenType() != CSS_LPAREN) {
      createErrorElement(CssBundle.message("expected", "'('"));
      return false;
    }
    PsiBuilder.Marker expression = createCompositeElement();
    addToken();
    PsiBuilder.Marker feature = createCompositeElement();
    consume(CSS_IDENT, "media feature");
    if (getTokenType() == CSS_COLON) {
      addToken();
      // Set only around the value's term list, so dialect overrides reached from parseTermList see
      // it; it is cleared right after.
      myIsMediaFeature = true;
      parseTermList();
      myIsMediaFeature = false;
    }
    feature.done(CSS_MEDIA_FEATURE);
    consume(CSS_RPAREN, "')'");
    expression.done(CSS_MEDIA_EXPRESSION);
    return true;
  }

  protected boolean parseMedia() {
    if (getTokenType() != CSS_MEDIA_SYM) return false;
    PsiBuilder.Marker media = createCompositeElement();
    addToken();
    parseMediumList();
    // The rulesets stop at '}' through stopOnRBrace.
    parseNestedRulesets();
    media.done(CSS_MEDIA);
    return true;
  }

  /** '{' rulesets and at-rules '}'. */
  private void parseNestedRulesets() {
    // Without a '{', consume has already reported it and no block is read.
    if (!consume(CSS_LBRACE, "'{'")) return;
    while (!isDone() && getTokenType() != CSS_RBRACE) {
      if (!parseRulesetListItem(true)) {
        PsiBuilder.Marker error = createCompositeElement();
        addToken();
        error.error(CssBundle.message("invalid.css.selector"));
      }
    }
    consume(CSS_RBRACE, "'}'");
  }

  protected boolean parsePage() {
    if (getTokenType() != CSS_PAGE_SYM) return false;
    PsiBuilder.Marker page = createCompositeElement();
    addToken();
    // An optional page name comes first, then pseudo pages such as :first, each one a
    // CSS_PSEUDO_PAGE.
    if (getTokenType() == CSS_IDENT) addToken();
    while (getTokenType() == CSS_COLON) {
      PsiBuilder.Marker pseudoPage = createCompositeElement();
      addToken();
      consume(CSS_IDENT, CssBundle.message("an.identifier"));
      pseudoPage.done(CSS_PSEUDO_PAGE);
    }
    // The block is collapsed as CSS_PAGE_BLOCK; parse reads that root with page margin rules
    // allowed.
    if (!CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_PAGE_BLOCK)) createErrorElement(CssBundle.message("expected", "'{'"));
    page.done(CSS_PAGE);
    return true;
  }

  /** @font-face and @viewport. */
  protected boolean parseAllSimpleAtRules() {
    if (getTokenType() == CSS_FONTFACE_SYM) return parseSimpleAtRule(CSS_FONTFACE);
    if (getTokenType() == CSS_VIEWPORT_SYM) return parseSimpleAtRule(CSS_VIEWPORT);
    return false;
  }

  protected boolean parseCounterStyle() {
    return getTokenType() == CSS_COUNTER_STYLE_SYM && parseSimpleAtRule(CSS_COUNTER_STYLE_RULE);
  }

  /** An at-rule with a declaration block: @font-face, @viewport, @counter-style name, a page margin rule. */
  protected boolean parseSimpleAtRule(IElementType type) {
    PsiBuilder.Marker rule = createCompositeElement();
    // Consumes the at-symbol the caller has checked, then an optional name such as that of
    // @counter-style.
    addToken();
    if (getTokenType() == CSS_IDENT) addToken();
    if (!parseDeclarationBlock()) createErrorElement(CssBundle.message("expected", "'{'"));
    rule.done(type);
    return true;
  }

  protected boolean parseKeyframes() {
    if (getTokenType() != CSS_KEYFRAMES_SYM) return false;
    PsiBuilder.Marker keyframes = createCompositeElement();
    addToken();
    // A missing name is reported, but the block is still read.
    if (!parseKeyframesName()) createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
    if (consume(CSS_LBRACE, "'{'")) {
      while (!isDone() && getTokenType() != CSS_RBRACE) {
        // A token that starts no keyframe selector is wrapped in an error and consumed, so the
        // loop moves on.
        if (!parseKeyframesRuleset()) {
          PsiBuilder.Marker error = createCompositeElement();
          addToken();
          error.error(CssBundle.message("expected", "keyframes selector"));
        }
      }
      consume(CSS_RBRACE, "'}'");
    }
    keyframes.done(CSS_KEYFRAMES_RULE);
    return true;
  }

  protected boolean parseKeyframesName() {
    if (getTokenType() != CSS_IDENT) return false;
    addToken();
    return true;
  }

  /** Keyframe selectors (a percentage, from, to) and their block. */
  protected boolean parseKeyframesRuleset() {
    if (!isKeyframesSelectorStart()) return false;
    PsiBuilder.Marker ruleset = createCompositeElement();
    PsiBuilder.Marker list = createCompositeElement();
    // Each selector nests a CSS_KEYFRAMES_SELECTOR in a CSS_SELECTOR inside one CSS_SELECTOR_LIST,
    // so 'from, 50%' gives two selectors.
    do {
      if (getTokenType() == CSS_COMMA) addToken();
      PsiBuilder.Marker selector = createCompositeElement();
      PsiBuilder.Marker keyframe = createCompositeElement();
      if (getTokenType() == CSS_NUMBER) {
        addToken();
        consume(CSS_PERCENT, "'%'");
      }
      else {
        consume(CSS_IDENT, "keyframes selector");
      }
      keyframe.done(CSS_KEYFRAMES_SELECTOR);
      selector.done(CSS_SELECTOR);
    }
    while (getTokenType() == CSS_COMMA);
    list.done(CSS_SELECTOR_LIST);
    if (!parseDeclarationBlock()) createErrorElement(CssBundle.message("expected", "'{'"));
    ruleset.done(CSS_RULESET);
    return true;
  }

  private boolean isKeyframesSelectorStart() {
    // A number counts only with '%' as the next token, so '50%' starts a selector and a bare 50
    // does not; from and to match in any case.
    if (getTokenType() == CSS_NUMBER) return lookAhead(1) == CSS_PERCENT;
    return getTokenType() == CSS_IDENT && ("from".equalsIgnoreCase(getTokenText()) || "to".equalsIgnoreCase(getTokenText()));
  }

  protected boolean parseSupports() {
    return getTokenType() == CSS_SUPPORTS_SYM && parseConditionalGroup(CSS_SUPPORTS);
  }

  protected boolean parseDocument() {
    return getTokenType() == CSS_DOCUMENT_SYM && parseConditionalGroup(CSS_DOCUMENT_RULE);
  }

  protected boolean parseRegion() {
    return getTokenType() == CSS_REGION_SYM && parseConditionalGroup(CSS_REGION_RULE);
  }

  protected boolean parseScope() {
    return getTokenType() == CSS_SCOPE_SYM && parseConditionalGroup(CSS_SCOPE_RULE);
  }

  /** @supports, @document, ...: a condition, then rulesets in braces. */
  protected boolean parseConditionalGroup(IElementType type) {
    PsiBuilder.Marker rule = createCompositeElement();
    addToken();
    // Every token up to '{' or ';' is the condition. Only @supports wraps it in
    // CSS_SUPPORTS_CONDITION; for the other rules the tokens stay directly in the rule.
    if (type == CSS_SUPPORTS) {
      PsiBuilder.Marker condition = createCompositeElement();
      while (!isDone() && !MEDIA_AND_SUPPORTS_END.contains(getTokenType())) addToken();
      condition.done(CSS_SUPPORTS_CONDITION);
    }
    else {
      while (!isDone() && !MEDIA_AND_SUPPORTS_END.contains(getTokenType())) addToken();
    }
    // A dialect with nested blocks reads the body as a declaration block; plain CSS reads rulesets
    // in braces.
    if (isSupportNestedBlocks()) {
      if (!parseDeclarationBlock()) createErrorElement(CssBundle.message("expected", "'{'"));
    }
    else {
      parseNestedRulesets();
    }
    rule.done(type);
    return true;
  }

  /** An unknown at-rule: up to ';' or over a braced block. */
  protected boolean parseBadAtRule() {
    // Unknown at-keywords, and page margin symbols met in a rule list, are read here.
    if (getTokenType() != CSS_ATKEYWORD && getTokenType() != CSS_PAGE_MARGIN_SYM) return false;
    PsiBuilder.Marker rule = createCompositeElement();
    addToken();
    while (!isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_LBRACE && getTokenType() != CSS_RBRACE) addToken();
    // A '}' is left unconsumed so the enclosing block still sees its end. A ';' ends the rule, and
    // a '{' block is read as part of it.
    if (getTokenType() == CSS_SEMICOLON) addToken();
    else if (getTokenType() == CSS_LBRACE) parseDeclarationBlock();
    rule.done(CSS_BAD_AT_RULE);
    return true;
  }

  // ---- rulesets and selectors ----

  protected boolean isRulesetStart() {
    return isSimpleSelectorStart() || isSuffixStart(getTokenType());
  }

  protected boolean parseRuleset() {
    PsiBuilder.Marker ruleset = createCompositeElement();
    parseSelectorList();
    // With no block, the tokens up to '{', '}' or ';' become an error and a block is tried again.
    // If that fails too, one token is consumed. For 'a b ; c {}', the ruleset 'a b' ends at ';',
    // which is consumed here, and 'c {}' is the next item.
    if (!parseDeclarationBlock()) {
      PsiBuilder.Marker error = createCompositeElement();
      while (!isDone() && getTokenType() != CSS_LBRACE && getTokenType() != CSS_RBRACE && getTokenType() != CSS_SEMICOLON) addToken();
      error.error(CssBundle.message("expected", "'{'"));
      if (!parseDeclarationBlock() && !isDone()) addToken();
    }
    ruleset.done(CSS_RULESET);
    return true;
  }

  protected void parseSelectorList() {
    PsiBuilder.Marker list = createCompositeElement();
    parseSelector();
    while (getTokenType() == CSS_COMMA) {
      addToken();
      parseSelector();
    }
    list.done(CSS_SELECTOR_LIST);
  }

  protected void parseSelector() {
    PsiBuilder.Marker selector = createCompositeElement();
    boolean any = false;
    // The builder skips whitespace, so 'div p' is two simple selectors in one CSS_SELECTOR with no
    // combinator token, while '>', '+' and '~' appear as tokens.
    while (!isDone()) {
      if (SELECTORS_HIERARCHY_TOKENS.contains(getTokenType())) {
        addToken();
      }
      else if (isRulesetStart()) {
        parseSimpleSelector();
      }
      else {
        break;
      }
      any = true;
    }
    // An empty selector, as after the comma in 'a, {', is reported but still gets its node.
    if (!any) createErrorElement(CssBundle.message("expected", "selector"));
    selector.done(CSS_SELECTOR);
  }

  /** A tag name or '*' starts a simple selector. */
  protected boolean isSimpleSelectorStart() {
    return isIdent() || getTokenType() == CSS_ASTERISK;
  }

  /** A tag name or '*' (with an optional namespace 'ns|'), then suffixes glued to it. */
  protected void parseSimpleSelector() {
    // This is read before the marker so the suffix list knows whether its first suffix must touch
    // a name.
    boolean name = isSimpleSelectorStart();
    PsiBuilder.Marker simple = createCompositeElement();
    if (name) {
      addToken();
      // 'ns|tag' counts as namespaced only with no whitespace before '|'; the name after the '|'
      // is optional.
      if (getTokenType() == CSS_PIPE && !hasWhitespaceBefore()) {
        addToken();
        if (getTokenType() == CSS_IDENT || getTokenType() == CSS_ASTERISK) addToken();
      }
    }
    parseSelectorSuffixList(name);
    simple.done(CSS_SIMPLE_SELECTOR);
  }

  /** Suffixes (.class, #id, [attr], :pseudo); after a tag name only those glued to it. */
  protected void parseSelectorSuffixList(boolean hasPrefix) {
    // After a tag name a suffix must touch it, so 'a.b' is one simple selector and 'a .b' is two.
    // Without a name the first suffix may follow whitespace, since it starts the simple selector,
    // but later ones must touch, so '.a .b' also gives two.
    if (isSuffixStart(getTokenType()) && (!hasPrefix || !hasWhitespaceBefore())) {
      PsiBuilder.Marker suffixes = createCompositeElement();
      do {
        parseSelectorSuffix();
      }
      while (isSuffixStart(getTokenType()) && !hasWhitespaceBefore());
      suffixes.done(CSS_SELECTOR_SUFFIX_LIST);
    }
  }

  private static boolean isSuffixStart(IElementType type) {
    return type == CSS_PERIOD || type == CSS_HASH || type == CSS_LBRACKET || type == CSS_COLON;
  }

  protected boolean parseSelectorSuffix() {
    return parseClass() || parseIdSelector() || parseAttribute() || parsePseudo();
  }

  protected boolean parseClass() {
    if (getTokenType() != CSS_PERIOD) return false;
    PsiBuilder.Marker suffix = createCompositeElement();
    addToken();
    // A space after '.' is reported with nothing consumed, so the identifier becomes the next
    // simple selector.
    if (hasWhitespaceBefore()) createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
    else consume(CSS_IDENT, CssBundle.message("an.identifier"));
    suffix.done(CSS_CLASS);
    return true;
  }

  protected boolean parseIdSelector() {
    if (getTokenType() != CSS_HASH) return false;
    PsiBuilder.Marker suffix = createCompositeElement();
    addToken();
    suffix.done(CSS_ID_SELECTOR);
    return true;
  }

  protected boolean parseAttribute() {
    if (getTokenType() != CSS_LBRACKET) return false;
    PsiBuilder.Marker suffix = createCompositeElement();
    addToken();
    // 'ns|attr' is recognised as an identifier followed by '|'; both are consumed before the
    // attribute name.
    if (getTokenType() == CSS_IDENT && lookAhead(1) == CSS_PIPE) {
      addToken();
      addToken();
    }
    consume(CSS_IDENT, CssBundle.message("an.identifier"));
    IElementType op = getTokenType();
    // An operator must be followed by an identifier or a string, and both are grouped in
    // CSS_ATTRIBUTE_RSIDE. Without an operator, the attribute has no right side, as in [disabled].
    if (op == CSS_EQ || op == CSS_INCLUDES || op == CSS_DASHMATCH || op == CSS_BEGINS_WITH || op == CSS_ENDS_WITH || op == CSS_CONTAINS) {
      PsiBuilder.Marker rSide = createCompositeElement();
      addToken();
      if (getTokenType() == CSS_IDENT) addToken();
      else if (!parseString()) createErrorElement(CssBundle.message("expected.a.string.or.an.identifier"));
      rSide.done(CSS_ATTRIBUTE_RSIDE);
    }
    consume(CSS_RBRACKET, "']'");
    suffix.done(CSS_ATTRIBUTE);
    return true;
  }

  /** ':name', '::name' or a pseudo function. */
  protected boolean parsePseudo() {
    if (getTokenType() != CSS_COLON) return false;
    PsiBuilder.Marker suffix = createCompositeElement();
    addToken();
    // '::' always gives a pseudo element, while after one colon suggestPseudoType decides. The
    // text is read before the function check, so for ':not(' the name is the function token's
    // text.
    boolean element = getTokenType() == CSS_COLON;
    if (element) addToken();
    IElementType pseudoType = element ? CSS_PSEUDO_ELEMENT : suggestPseudoType(getTokenText());
    if (!parsePseudoFunction()) consume(CSS_IDENT, CssBundle.message("expected", "pseudo element or pseudo class"));
    suffix.done(pseudoType);
    return true;
  }

  protected boolean parsePseudoFunction() {
    if (getTokenType() != CSS_FUNCTION_TOKEN) return false;
    PsiBuilder.Marker function = createCompositeElement();
    addToken();
    // The lexer ends a function token before its '(', which is a token of its own here.
    consume(CSS_LPAREN, "'('");
    parsePseudoArguments();
    consume(CSS_RPAREN, "')'");
    function.done(CSS_FUNCTION);
    return true;
  }

  /** The arguments of :not(...), :nth-child(...): terms, or selectors. */
  private void parsePseudoArguments() {
    PsiBuilder.Marker list = createCompositeElement();
    // Stops at ')' or '{', so an unclosed call does not take in the ruleset's block, and a token
    // that starts nothing is wrapped as a CSS_TERM so the loop advances. For :nth-child(2n+1), 2n
    // is one number term with n as its unit, and +1 is a signed term.
    while (!isDone() && getTokenType() != CSS_RPAREN && getTokenType() != CSS_LBRACE) {
      if (!parsePseudoTerm()) {
        PsiBuilder.Marker term = createCompositeElement();
        addToken();
        term.done(CSS_TERM);
      }
    }
    list.done(CSS_TERM_LIST);
  }

  protected boolean parsePseudoTerm() {
    PsiBuilder.Marker term = createCompositeElement();
    if (isSuffixStart(getTokenType())) {
      // A selector suffix such as the .a in :not(.a) keeps its selector structure inside the term.
      parseSelectorSuffix();
    }
    else if (!parseTermContent()) {
      term.drop();
      return false;
    }
    term.done(CSS_TERM);
    return true;
  }

  // ---- declaration blocks ----

  /**
   * A '{...}' block: collapsed for parsing later, or where the dialect supports nested blocks parsed in place. False,
   * with nothing consumed, where no '{' comes.
   */
  protected boolean parseDeclarationBlock() {
    if (getTokenType() != CSS_LBRACE) return false;
    // Plain CSS collapses the block through CssBlockSkipper without parsing it here.
    if (!isSupportNestedBlocks()) return CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_DECLARATION_BLOCK);
    PsiBuilder.Marker block = createCompositeElement();
    parseDeclarationBlockContents(false);
    block.done(CSS_DECLARATION_BLOCK);
    return true;
  }

  /** '{' declarations separated by ';' '}' (in a page block also margin rules). */
  protected void parseDeclarationBlockContents(boolean page) {
    // the declarations of a style attribute come without braces
    boolean braced = getTokenType() == CSS_LBRACE;
    if (braced) addToken();
    // Each round consumes at least one token: a ';', an item, or the error run.
    while (!isDone() && (!braced || getTokenType() != CSS_RBRACE)) {
      if (getTokenType() == CSS_SEMICOLON) {
        addToken();
      }
      else if (!parseSingleDeclarationInBlock(page, !braced, true, page ? CSS_PAGE_BLOCK : CSS_DECLARATION_BLOCK)) {
        PsiBuilder.Marker error = createCompositeElement();
        // A '}' can be current here only without braces; it is taken into the error so the loop
        // advances.
        if (getTokenType() == CSS_RBRACE) addToken();
        while (!isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE) addToken();
        error.error(CssBundle.message("expected", "property name"));
      }
      else if (isSemicolonRequired() && !isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE) {
        // A missing ';' between items is reported without consuming anything, and the next round
        // reads on from the same token.
        createErrorElement(CssBundle.message("expected", "';'"));
      }
    }
    if (braced) consume(CSS_RBRACE, "'}'");
  }

  /** One item of a declaration block: a declaration, or in a page block a margin rule. */
  protected boolean parseSingleDeclarationInBlock(boolean withPageMarginRules, boolean inlineCss, boolean requirePropertyValue,
                                                  IElementType elementType) {
    IElementType type = getTokenType();
    // In a page block any at-symbol starts a margin rule, such as @top-left { ... }.
    if (withPageMarginRules && (type == CSS_PAGE_MARGIN_SYM || type == CSS_ATKEYWORD)) {
      return parseSimpleAtRule(CSS_PAGE_MARGIN_RULE);
    }
    // A declaration starts with a property name, a hash, or '*' followed by a name, as in *zoom:
    // 1. Because && binds tighter than ||, the lookahead applies only to '*'.
    if (isIdent() || type == CSS_HASH || type == CSS_ASTERISK && lookAhead(1) == CSS_IDENT) {
      parseDeclaration();
      return true;
    }
    return false;
  }

  /** Whether a ';' must follow the block item just parsed (or the block's end). */
  protected boolean isSemicolonRequired() {
    return true;
  }

  /** Whether a '{' after a declaration's value stays in the declaration (as the value's junk) rather than ending it. */
  protected boolean shouldIgnoreLbraceAfterDeclaration() {
    return false;
  }

  protected void parseDeclaration() {
    PsiBuilder.Marker declaration = createCompositeElement();
    if (getTokenType() == CSS_ASTERISK) addToken();
    parsePropertyOfDeclaration();
    // Without a ':', no value is read, and the error run below takes the rest.
    if (consume(CSS_COLON, "':'")) {
      parseTermList();
      if (getTokenType() == CSS_IMPORTANT) addToken();
    }
    // Anything left before ';', '}' or the end becomes one error inside the declaration; a '{'
    // ends the declaration instead, unless the dialect keeps it. For 'color: red )', ')' starts no
    // term, so the value stops at red and ')' becomes the error.
    if (getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE && !isDone() &&
        (shouldIgnoreLbraceAfterDeclaration() || getTokenType() != CSS_LBRACE)) {
      PsiBuilder.Marker error = createCompositeElement();
      while (!isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE) addToken();
      error.error(CssBundle.message("expected", "';'"));
    }
    declaration.done(CSS_DECLARATION);
  }

  /** The property name. */
  protected void parsePropertyOfDeclaration() {
    // Takes one token as the property, whatever it is; parseSingleDeclarationInBlock has checked
    // it.
    addToken();
  }

  // ---- values ----

  /** Terms separated by ',' or '/' (or nothing); none gives no list. */
  protected boolean parseTermList() {
    return parseTermList(false);
  }

  protected boolean parseTermList(boolean strict, IElementType... stopElements) {
    return parseTermList(strict, false, stopElements);
  }

  /** Terms up to one of the stop elements, the list's end or a token that starts no term. */
  protected boolean parseTermList(boolean strict, boolean rollbackOnError, IElementType... stopElements) {
    PsiBuilder.Marker list = createCompositeElement();
    boolean any = false;
    // The separators ',' and '/' are consumed inside the list but do not count as terms, so a list
    // of separators alone is dropped and its tokens stay in the enclosing node.
    while (!isDone() && !isTermListFinished(getTokenType()) && !Arrays.asList(stopElements).contains(getTokenType())) {
      IElementType type = getTokenType();
      if (type == CSS_COMMA || type == CSS_SLASH) {
        addToken();
        continue;
      }
      if (type == CSS_BAD_CHARACTER) {
        // a stray character (as the $1$ of a template's value) stays in the value, as an error
        PsiBuilder.Marker error = createCompositeElement();
        addToken();
        error.error(CssBundle.message("expected", "term"));
        any = true;
        continue;
      }
      // A token that starts no term ends the list and is left for the caller.
      if (!_parseTerm(strict, false)) break;
      any = true;
    }
    if (any) list.done(CSS_TERM_LIST);
    else list.drop();
    return any;
  }

  protected boolean isTermListFinished(IElementType type) {
    // !important ends the value, so parseDeclaration takes it outside the term list.
    return type == CSS_SEMICOLON || type == CSS_RBRACE || type == CSS_IMPORTANT;
  }

  /** One term of a value. */
  protected boolean _parseTerm(boolean strict, boolean nameValuePairSyntax) {
    PsiBuilder.Marker term = createCompositeElement();
    if (parseTermContent()) {
      term.done(CSS_TERM);
      return true;
    }
    term.drop();
    return false;
  }

  private boolean parseTermContent() {
    IElementType type = getTokenType();
    if (type == CSS_MINUS || type == CSS_PLUS) {
      // A sign counts only when a number follows with nothing between: '-5px' gives the minus and
      // a number term inside one term, and '- 5' starts no term. The lexer splits '-5' into
      // CSS_MINUS and CSS_NUMBER.
      if (myBuilder.rawLookup(1) != CSS_NUMBER) return false;
      addToken();
      return parseNumber();
    }
    if (type == CSS_NUMBER) return parseNumber();
    if (type == CSS_IDENT || type == CSS_HASH || type == CSS_UNICODE_RANGE) {
      addToken();
      return true;
    }
    if (type == CSS_STRING_TOKEN) return parseString();
    if (type == CSS_URI_START) return parseUri();
    if (type == CSS_FUNCTION_TOKEN) {
      PsiBuilder.Marker function = createCompositeElement();
      // calc is matched by name in any case, and its body goes to the math parser; other functions
      // take a plain term list, so rgb(1, 2, 3) holds one list of three terms.
      boolean calc = "calc".equalsIgnoreCase(getTokenText());
      addToken();
      consume(CSS_LPAREN, "'('");
      if (calc) {
        PsiBuilder.Marker list = createCompositeElement();
        // A calc body with no operand leaves no term list.
        if (getMathParser().parseSum()) list.done(CSS_TERM_LIST);
        else list.drop();
      }
      else {
        parseTermList();
      }
      consume(CSS_RPAREN, "')'");
      function.done(CSS_FUNCTION);
      return true;
    }
    if (type == CSS_EXPRESSION) return parseExpression();
    return false;
  }

  /** A number and the unit or '%' glued to it. */
  private boolean parseNumber() {
    PsiBuilder.Marker number = createCompositeElement();
    addToken();
    // rawLookup(-1) being the number means nothing lies between, so '10px' and '50%' take their
    // unit, while in '10 px' px stays a term of its own.
    if ((getTokenType() == CSS_IDENT || getTokenType() == CSS_PERCENT) && myBuilder.rawLookup(-1) == CSS_NUMBER) addToken();
    number.done(CSS_NUMBER_TERM);
    return true;
  }

  /** An IE expression(...): its parameter taken as it is, parentheses balanced. */
  public boolean parseExpression() {
    if (getTokenType() != CSS_EXPRESSION) return false;
    PsiBuilder.Marker expression = createCompositeElement();
    addToken();
    consume(CSS_LPAREN, "'('");
    PsiBuilder.Marker parameter = createCompositeElement();
    // Parentheses are counted, so the call ends at the first ')' at depth zero. For
    // expression(a(b)), the parameter takes a, (, b and ), and stops at the last ')'.
    int depth = 0;
    while (!isDone() && !(depth == 0 && getTokenType() == CSS_RPAREN)) {
      if (getTokenType() == CSS_LPAREN) depth++;
      if (getTokenType() == CSS_RPAREN) depth--;
      addToken();
    }
    parameter.done(CSS_EXPRESSION_PARAMETER);
    consume(CSS_RPAREN, "')'");
    expression.done(CSS_EXPRESSION);
    return true;
  }
}
