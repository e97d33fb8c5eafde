package com.intellij.psi.css.impl.parsing;

import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.Locale;
import java.util.Set;

import static com.intellij.psi.css.impl.CssElementTypes.*;

/**
 * The CSS parser: a stylesheet (charset, imports, namespaces, then rulesets and at-rules) or, where the root is a
 * declaration or page block, the contents of a lazily parsed block. Declaration blocks of rulesets and at-rules are
 * collapsed unparsed by CssBlockSkipper and parsed when first asked for.
 */
public class CssParser2 {
  /** Combinators between the simple selectors of a selector. */
  public static final TokenSet SELECTORS_HIERARCHY_TOKENS = TokenSet.create(CSS_GT, CSS_PLUS, CSS_TILDA, CSS_SLASHED_COMBINATOR);
  private static final Set<String> PSEUDO_ELEMENTS = Set.of("after", "before", "first-letter", "first-line", "selection");
  private static final TokenSet MEDIA_AND_SUPPORTS_END = TokenSet.create(CSS_LBRACE, CSS_SEMICOLON);

  protected final PsiBuilder myBuilder;

  public CssParser2(PsiBuilder builder) {
    myBuilder = builder;
  }

  /** A pseudo element for the CSS 2 names that may follow one colon, else a pseudo class. */
  public static IElementType suggestPseudoType(String name) {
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

  public void addToken() {
    myBuilder.advanceLexer();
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
    return (tokens, atStreamEdge, getter) -> {
      int i = tokens.size();
      while (i > 0 && tokens.get(i - 1) == CSS_COMMENT) i--;
      return i;
    };
  }

  private boolean expect(IElementType type, String what) {
    if (getTokenType() == type) {
      addToken();
      return true;
    }
    createErrorElement(CssBundle.message("expected", what));
    return false;
  }

  // ---- entry ----

  public ASTNode parse(IElementType root) {
    PsiBuilder.Marker rootMarker = createCompositeElement();
    if (root == CSS_DECLARATION_BLOCK || root == CSS_PAGE_BLOCK) {
      parseDeclarationBlockContents(root == CSS_PAGE_BLOCK);
    }
    else if (root instanceof CssStyleSheetElementType) {
      // the stylesheet of a style tag (or a reparsed one): its contents, the root is the stylesheet
      parseStylesheet();
    }
    else {
      PsiBuilder.Marker stylesheet = createCompositeElement();
      parseStylesheet();
      stylesheet.done(CSS_STYLESHEET);
    }
    rootMarker.done(root);
    return myBuilder.getTreeBuilt();
  }

  protected void parseStylesheet() {
    while (getTokenType() == CSS_CDO || getTokenType() == CSS_CDC) addToken();
    if (getTokenType() == CSS_CHARSET_SYM) parseCharset();
    if (getTokenType() == CSS_IMPORT_SYM) {
      PsiBuilder.Marker imports = createCompositeElement();
      while (getTokenType() == CSS_IMPORT_SYM || getTokenType() == CSS_CDO || getTokenType() == CSS_CDC) {
        if (!parseImport()) addToken();
      }
      imports.done(CSS_IMPORT_LIST);
    }
    if (getTokenType() == CSS_NAMESPACE_SYM) {
      PsiBuilder.Marker namespaces = createCompositeElement();
      while (getTokenType() == CSS_NAMESPACE_SYM) parseNamespace();
      namespaces.done(CSS_NAMESPACE_LIST);
    }
    PsiBuilder.Marker rulesets = createCompositeElement();
    while (!isDone()) {
      if (!parseRulesetListItem(false)) {
        PsiBuilder.Marker error = createCompositeElement();
        addToken();
        error.error(CssBundle.message("invalid.css.selector"));
      }
    }
    rulesets.done(CSS_RULESET_LIST);
  }

  /** A ruleset or an at-rule; with stopOnRBrace, '}' ends the list (nested in @media). */
  protected boolean parseRulesetListItem(boolean stopOnRBrace) {
    IElementType type = getTokenType();
    if (type == null || (stopOnRBrace && type == CSS_RBRACE)) return false;
    if (type == CSS_CDO || type == CSS_CDC || type == CSS_SEMICOLON) {
      addToken();
      return true;
    }
    if (type == CSS_MEDIA_SYM) return parseMedia();
    if (type == CSS_PAGE_SYM) return parsePage();
    if (type == CSS_FONTFACE_SYM) return parseSimpleAtRule(CSS_FONTFACE);
    if (type == CSS_VIEWPORT_SYM) return parseSimpleAtRule(CSS_VIEWPORT);
    if (type == CSS_COUNTER_STYLE_SYM) return parseSimpleAtRule(CSS_COUNTER_STYLE_RULE);
    if (type == CSS_KEYFRAMES_SYM) return parseKeyframes();
    if (type == CSS_SUPPORTS_SYM) return parseConditionalGroup(CSS_SUPPORTS);
    if (type == CSS_DOCUMENT_SYM) return parseConditionalGroup(CSS_DOCUMENT_RULE);
    if (type == CSS_REGION_SYM) return parseConditionalGroup(CSS_REGION_RULE);
    if (type == CSS_SCOPE_SYM) return parseConditionalGroup(CSS_SCOPE_RULE);
    if (type == CSS_IMPORT_SYM) return parseImport();
    if (type == CSS_CHARSET_SYM) return parseCharset();
    if (type == CSS_NAMESPACE_SYM) return parseNamespace();
    if (type == CSS_ATKEYWORD || type == CSS_PAGE_MARGIN_SYM) return parseBadAtRule();
    return parseRuleset();
  }

  // ---- one-line statements ----

  protected boolean parseCharset() {
    PsiBuilder.Marker charset = createCompositeElement();
    addToken();
    parseString();
    expect(CSS_SEMICOLON, "';'");
    charset.done(CSS_CHARSET);
    return true;
  }

  protected boolean parseImport() {
    PsiBuilder.Marker cssImport = createCompositeElement();
    addToken();
    if (!parseString() && !parseUri()) createErrorElement(CssBundle.message("expected.a.string.or.a.url"));
    if (getTokenType() == CSS_IDENT) parseMediumList();
    expect(CSS_SEMICOLON, "';'");
    cssImport.done(CSS_IMPORT);
    return true;
  }

  protected boolean parseNamespace() {
    PsiBuilder.Marker namespace = createCompositeElement();
    addToken();
    if (getTokenType() == CSS_IDENT) addToken();
    if (!parseString() && !parseUri()) createErrorElement(CssBundle.message("expected.a.string.or.a.url"));
    expect(CSS_SEMICOLON, "';'");
    namespace.done(CSS_NAMESPACE);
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
    expect(CSS_LPAREN, "'('");
    if (getTokenType() == CSS_URL) {
      addToken();
    }
    else if (getTokenType() == CSS_STRING_TOKEN) {
      PsiBuilder.Marker term = createCompositeElement();
      parseString();
      term.done(CSS_TERM);
    }
    expect(CSS_RPAREN, "')'");
    uri.done(CSS_URI);
    return true;
  }

  // ---- at-rules ----

  protected void parseMediumList() {
    PsiBuilder.Marker list = createCompositeElement();
    parseMediaQuery();
    while (getTokenType() == CSS_COMMA) {
      addToken();
      parseMediaQuery();
    }
    list.done(CSS_MEDIUM_LIST);
  }

  private void parseMediaQuery() {
    PsiBuilder.Marker query = createCompositeElement();
    while (getTokenType() == CSS_IDENT && !"and".equalsIgnoreCase(getTokenText())) addToken();
    if (getTokenType() == CSS_LPAREN || "and".equalsIgnoreCase(getTokenText())) {
      PsiBuilder.Marker expressions = createCompositeElement();
      do {
        if ("and".equalsIgnoreCase(getTokenText())) addToken();
        if (!parseMediaExpression()) break;
      }
      while (getTokenType() == CSS_IDENT && "and".equalsIgnoreCase(getTokenText()));
      expressions.done(CSS_MEDIA_EXPRESSION_LIST);
    }
    query.done(CSS_MEDIA_QUERY);
  }

  private boolean parseMediaExpression() {
    if (getTokenType() != CSS_LPAREN) {
      createErrorElement(CssBundle.message("expected", "'('"));
      return false;
    }
    PsiBuilder.Marker expression = createCompositeElement();
    addToken();
    PsiBuilder.Marker feature = createCompositeElement();
    expect(CSS_IDENT, "media feature");
    if (getTokenType() == CSS_COLON) {
      addToken();
      parseTermList();
    }
    feature.done(CSS_MEDIA_FEATURE);
    expect(CSS_RPAREN, "')'");
    expression.done(CSS_MEDIA_EXPRESSION);
    return true;
  }

  protected boolean parseMedia() {
    PsiBuilder.Marker media = createCompositeElement();
    addToken();
    parseMediumList();
    parseNestedRulesets();
    media.done(CSS_MEDIA);
    return true;
  }

  /** '{' rulesets and at-rules '}'. */
  private void parseNestedRulesets() {
    if (!expect(CSS_LBRACE, "'{'")) return;
    while (!isDone() && getTokenType() != CSS_RBRACE) {
      if (!parseRulesetListItem(true)) {
        PsiBuilder.Marker error = createCompositeElement();
        addToken();
        error.error(CssBundle.message("invalid.css.selector"));
      }
    }
    expect(CSS_RBRACE, "'}'");
  }

  protected boolean parsePage() {
    PsiBuilder.Marker page = createCompositeElement();
    addToken();
    if (getTokenType() == CSS_IDENT) addToken();
    while (getTokenType() == CSS_COLON) {
      PsiBuilder.Marker pseudoPage = createCompositeElement();
      addToken();
      expect(CSS_IDENT, CssBundle.message("an.identifier"));
      pseudoPage.done(CSS_PSEUDO_PAGE);
    }
    if (!CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_PAGE_BLOCK)) createErrorElement(CssBundle.message("expected", "'{'"));
    page.done(CSS_PAGE);
    return true;
  }

  /** An at-rule with a declaration block: @font-face, @viewport, @counter-style name, a page margin rule. */
  protected boolean parseSimpleAtRule(IElementType type) {
    PsiBuilder.Marker rule = createCompositeElement();
    addToken();
    if (getTokenType() == CSS_IDENT) addToken();
    if (!CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_DECLARATION_BLOCK)) createErrorElement(CssBundle.message("expected", "'{'"));
    rule.done(type);
    return true;
  }

  protected boolean parseKeyframes() {
    PsiBuilder.Marker keyframes = createCompositeElement();
    addToken();
    if (getTokenType() == CSS_IDENT) addToken();
    else createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
    if (expect(CSS_LBRACE, "'{'")) {
      while (!isDone() && getTokenType() != CSS_RBRACE) {
        if (!parseKeyframesRuleset()) {
          PsiBuilder.Marker error = createCompositeElement();
          addToken();
          error.error(CssBundle.message("expected", "keyframes selector"));
        }
      }
      expect(CSS_RBRACE, "'}'");
    }
    keyframes.done(CSS_KEYFRAMES_RULE);
    return true;
  }

  protected boolean parseKeyframesRuleset() {
    if (getTokenType() != CSS_NUMBER && getTokenType() != CSS_IDENT) return false;
    PsiBuilder.Marker ruleset = createCompositeElement();
    PsiBuilder.Marker list = createCompositeElement();
    do {
      if (getTokenType() == CSS_COMMA) addToken();
      PsiBuilder.Marker selector = createCompositeElement();
      PsiBuilder.Marker keyframe = createCompositeElement();
      if (getTokenType() == CSS_NUMBER) {
        addToken();
        expect(CSS_PERCENT, "'%'");
      }
      else {
        expect(CSS_IDENT, "keyframes selector");
      }
      keyframe.done(CSS_KEYFRAMES_SELECTOR);
      selector.done(CSS_SELECTOR);
    }
    while (getTokenType() == CSS_COMMA);
    list.done(CSS_SELECTOR_LIST);
    if (!CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_DECLARATION_BLOCK)) createErrorElement(CssBundle.message("expected", "'{'"));
    ruleset.done(CSS_RULESET);
    return true;
  }

  /** @supports, @document, ...: a condition, then rulesets in braces. */
  protected boolean parseConditionalGroup(IElementType type) {
    PsiBuilder.Marker rule = createCompositeElement();
    addToken();
    if (type == CSS_SUPPORTS) {
      PsiBuilder.Marker condition = createCompositeElement();
      while (!isDone() && !MEDIA_AND_SUPPORTS_END.contains(getTokenType())) addToken();
      condition.done(CSS_SUPPORTS_CONDITION);
    }
    else {
      while (!isDone() && !MEDIA_AND_SUPPORTS_END.contains(getTokenType())) addToken();
    }
    parseNestedRulesets();
    rule.done(type);
    return true;
  }

  /** An unknown at-rule: up to ';' or over a braced block. */
  protected boolean parseBadAtRule() {
    PsiBuilder.Marker rule = createCompositeElement();
    addToken();
    while (!isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_LBRACE && getTokenType() != CSS_RBRACE) addToken();
    if (getTokenType() == CSS_SEMICOLON) addToken();
    else if (getTokenType() == CSS_LBRACE) CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_DECLARATION_BLOCK);
    rule.done(CSS_BAD_AT_RULE);
    return true;
  }

  // ---- rulesets and selectors ----

  protected boolean parseRuleset() {
    PsiBuilder.Marker ruleset = createCompositeElement();
    parseSelectorList();
    if (!CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_DECLARATION_BLOCK)) {
      PsiBuilder.Marker error = createCompositeElement();
      while (!isDone() && getTokenType() != CSS_LBRACE && getTokenType() != CSS_RBRACE && getTokenType() != CSS_SEMICOLON) addToken();
      error.error(CssBundle.message("expected", "'{'"));
      if (!CssBlockSkipper.skipDeclarationBlockAndCollapse(this, CSS_DECLARATION_BLOCK) && !isDone()) addToken();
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
    while (!isDone()) {
      if (SELECTORS_HIERARCHY_TOKENS.contains(getTokenType())) {
        addToken();
      }
      else if (!parseSimpleSelector()) {
        break;
      }
      any = true;
    }
    if (!any) createErrorElement(CssBundle.message("expected", "selector"));
    selector.done(CSS_SELECTOR);
  }

  /** A tag name or '*' (with an optional namespace 'ns|'), then suffixes glued to it. */
  protected boolean parseSimpleSelector() {
    IElementType type = getTokenType();
    boolean name = type == CSS_IDENT || type == CSS_ASTERISK;
    if (!name && !isSuffixStart(type)) return false;
    PsiBuilder.Marker simple = createCompositeElement();
    if (name) {
      addToken();
      if (getTokenType() == CSS_PIPE && !whitespaceBefore(0)) {
        addToken();
        if (getTokenType() == CSS_IDENT || getTokenType() == CSS_ASTERISK) addToken();
      }
    }
    if (isSuffixStart(getTokenType()) && (!name || !whitespaceBefore(0))) {
      PsiBuilder.Marker suffixes = createCompositeElement();
      do {
        parseSelectorSuffix();
      }
      while (isSuffixStart(getTokenType()) && !whitespaceBefore(0));
      suffixes.done(CSS_SELECTOR_SUFFIX_LIST);
    }
    simple.done(CSS_SIMPLE_SELECTOR);
    return true;
  }

  private boolean whitespaceBefore(int steps) {
    getTokenType();
    IElementType prev = myBuilder.rawLookup(steps - 1);
    return prev == CSS_WHITE_SPACE || prev == CSS_COMMENT;
  }

  private static boolean isSuffixStart(IElementType type) {
    return type == CSS_PERIOD || type == CSS_HASH || type == CSS_LBRACKET || type == CSS_COLON;
  }

  protected void parseSelectorSuffix() {
    IElementType type = getTokenType();
    PsiBuilder.Marker suffix = createCompositeElement();
    if (type == CSS_PERIOD) {
      addToken();
      if (whitespaceBefore(0)) createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
      else expect(CSS_IDENT, CssBundle.message("an.identifier"));
      suffix.done(CSS_CLASS);
    }
    else if (type == CSS_HASH) {
      addToken();
      suffix.done(CSS_ID_SELECTOR);
    }
    else if (type == CSS_LBRACKET) {
      addToken();
      if (getTokenType() == CSS_IDENT && myBuilder.lookAhead(1) == CSS_PIPE) {
        addToken();
        addToken();
      }
      expect(CSS_IDENT, CssBundle.message("an.identifier"));
      IElementType op = getTokenType();
      if (op == CSS_EQ || op == CSS_INCLUDES || op == CSS_DASHMATCH || op == CSS_BEGINS_WITH || op == CSS_ENDS_WITH || op == CSS_CONTAINS) {
        PsiBuilder.Marker rSide = createCompositeElement();
        addToken();
        if (getTokenType() == CSS_IDENT) addToken();
        else if (!parseString()) createErrorElement(CssBundle.message("expected.a.string.or.an.identifier"));
        rSide.done(CSS_ATTRIBUTE_RSIDE);
      }
      expect(CSS_RBRACKET, "']'");
      suffix.done(CSS_ATTRIBUTE);
    }
    else {
      addToken();
      boolean element = getTokenType() == CSS_COLON;
      if (element) addToken();
      IElementType pseudoType = element ? CSS_PSEUDO_ELEMENT : suggestPseudoType(getTokenText());
      if (getTokenType() == CSS_FUNCTION_TOKEN) {
        PsiBuilder.Marker function = createCompositeElement();
        addToken();
        expect(CSS_LPAREN, "'('");
        parsePseudoArguments();
        expect(CSS_RPAREN, "')'");
        function.done(CSS_FUNCTION);
      }
      else {
        expect(CSS_IDENT, CssBundle.message("expected", "pseudo element or pseudo class"));
      }
      suffix.done(pseudoType);
    }
  }

  /** The arguments of :not(...), :nth-child(...): terms, or selectors. */
  private void parsePseudoArguments() {
    PsiBuilder.Marker list = createCompositeElement();
    while (!isDone() && getTokenType() != CSS_RPAREN && getTokenType() != CSS_LBRACE) {
      PsiBuilder.Marker term = createCompositeElement();
      if (isSuffixStart(getTokenType())) parseSelectorSuffix();
      else if (!parseTermContent()) addToken();
      term.done(CSS_TERM);
    }
    list.done(CSS_TERM_LIST);
  }

  // ---- declaration blocks ----

  /** '{' declarations separated by ';' '}' (in a page block also margin rules). */
  protected void parseDeclarationBlockContents(boolean page) {
    // the declarations of a style attribute come without braces
    boolean braced = getTokenType() == CSS_LBRACE;
    if (braced) addToken();
    while (!isDone() && getTokenType() != CSS_RBRACE) {
      IElementType type = getTokenType();
      if (type == CSS_SEMICOLON) {
        addToken();
      }
      else if (page && (type == CSS_PAGE_MARGIN_SYM || type == CSS_ATKEYWORD)) {
        parseSimpleAtRule(CSS_PAGE_MARGIN_RULE);
      }
      else if (type == CSS_IDENT || type == CSS_HASH || type == CSS_ASTERISK && myBuilder.lookAhead(1) == CSS_IDENT) {
        parseDeclaration();
      }
      else {
        PsiBuilder.Marker error = createCompositeElement();
        while (!isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE) addToken();
        error.error(CssBundle.message("expected", "property name"));
      }
    }
    if (braced) expect(CSS_RBRACE, "'}'");
  }

  protected void parseDeclaration() {
    PsiBuilder.Marker declaration = createCompositeElement();
    if (getTokenType() == CSS_ASTERISK) addToken();
    addToken();
    if (expect(CSS_COLON, "':'")) {
      parseTermList();
      if (getTokenType() == CSS_IMPORTANT) addToken();
    }
    if (getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE && !isDone()) {
      PsiBuilder.Marker error = createCompositeElement();
      while (!isDone() && getTokenType() != CSS_SEMICOLON && getTokenType() != CSS_RBRACE) addToken();
      error.error(CssBundle.message("expected", "';'"));
    }
    declaration.done(CSS_DECLARATION);
  }

  // ---- values ----

  /** Terms separated by ',' or '/' (or nothing); none gives no list. */
  protected void parseTermList() {
    PsiBuilder.Marker list = createCompositeElement();
    boolean any = false;
    while (!isDone()) {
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
      if (!parseTerm()) break;
      any = true;
    }
    if (any) list.done(CSS_TERM_LIST);
    else list.drop();
  }

  protected boolean parseTerm() {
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
      addToken();
      expect(CSS_LPAREN, "'('");
      parseTermList();
      expect(CSS_RPAREN, "')'");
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
    if ((getTokenType() == CSS_IDENT || getTokenType() == CSS_PERCENT) && myBuilder.rawLookup(-1) == CSS_NUMBER) addToken();
    number.done(CSS_NUMBER_TERM);
    return true;
  }

  /** An IE expression(...): its parameter taken as it is, parentheses balanced. */
  public boolean parseExpression() {
    if (getTokenType() != CSS_EXPRESSION) return false;
    PsiBuilder.Marker expression = createCompositeElement();
    addToken();
    expect(CSS_LPAREN, "'('");
    PsiBuilder.Marker parameter = createCompositeElement();
    int depth = 0;
    while (!isDone() && !(depth == 0 && getTokenType() == CSS_RPAREN)) {
      if (getTokenType() == CSS_LPAREN) depth++;
      if (getTokenType() == CSS_RPAREN) depth--;
      addToken();
    }
    parameter.done(CSS_EXPRESSION_PARAMETER);
    expect(CSS_RPAREN, "')'");
    expression.done(CSS_EXPRESSION);
    return true;
  }
}
