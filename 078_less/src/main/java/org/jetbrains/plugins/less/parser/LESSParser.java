/*
 * Parses LESS source into a PSI tree by extending the CSS parser and overriding its hooks for
 * ruleset items, block declarations, selectors, terms, imports and pseudo-functions, so LESS
 * constructs are tried before the CSS rules. Those constructs are variable declarations, mixin
 * declarations and calls, namespaced calls, extend statements, guards, interpolations and index
 * lookups. Expressions go down parseAdd → parseMult → parseTermInner, and each level uses
 * parseBinaryOp to build left-associative LESS_OPERATION nodes. Many methods place a PsiBuilder
 * marker, read ahead speculatively and roll back when the input turns out to be something else.
 * The rulesetSeen field links block parsing to isSemicolonRequired, so items that end in a block
 * need no trailing semicolon.
 */
package org.jetbrains.plugins.less.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.parsing.CssMathParser;
import com.intellij.psi.css.impl.parsing.CssParser2;
import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

public class LESSParser extends CssParser2 {

  /**
   * Additive and multiplicative operators form two precedence levels: parseAdd splits on ADD_OPS
   * around operands parsed by parseMult, so in "1 + 2 * 3" the "2 * 3" becomes an inner operation
   * first.
   */
  private static final TokenSet ADD_OPS = TokenSet.create(CssElementTypes.CSS_MINUS, CssElementTypes.CSS_PLUS);
  private static final TokenSet MULT_OPS = TokenSet.create(CssElementTypes.CSS_ASTERISK, CssElementTypes.CSS_SLASH);
  private static final TokenSet COMPARE_OPS = TokenSet.create(
    CssElementTypes.CSS_GT, LESSTokenTypes.LT, LESSTokenTypes.GEQ, LESSTokenTypes.LEQ,
    CssElementTypes.CSS_EQ
  );

  /**
   * Tokens that may follow a mixin name for it to count as a call: "(" opens parameters, ";" and
   * "}" end the statement, and !important may follow. Both parseMixinInvocation and the namespace
   * loop in parseGtThanMixin check against this set.
   */
  private static final TokenSet MIXIN_INVOCATION_END = TokenSet.create(
    CssElementTypes.CSS_LPAREN, CssElementTypes.CSS_SEMICOLON, CssElementTypes.CSS_RBRACE, CssElementTypes.CSS_IMPORTANT
  );

  /**
   * Returned by getMathParser; it is built with this parser instance so it can call back into the
   * LESS term parsing.
   */
  private final LessMathParser LESS_MATH_PARSER = new LessMathParser(this);

  /**
   * Cleared at the start of parseLessConstructionsDeclarations and of LESS handling in
   * parseSingleDeclarationInBlock, and set once a block-bearing item (mixin declaration, nested
   * ruleset, media, keyframes ruleset) has been parsed. isSemicolonRequired returns false while it
   * is set, so "}" can end such an item without ";".
   */
  private boolean rulesetSeen;
  /**
   * True only while parseExtendArgument is parsing the selector list inside an extend.
   */
  private boolean myIsExtendArgument = false;

  public LESSParser(PsiBuilder builder) {
    super(builder);
  }

  @Override
  protected boolean isComment(IElementType type) {
    // LESS comment tokens count as comments, in addition to the ones the CSS parser knows.
    return LESSTokenTypes.COMMENT == type || super.isComment(type);
  }

  /**
   * Identifiers go through addIdentOrError, so an identifier followed directly by interpolation
   * pieces is taken as one name run; any other token is added on its own.
   */
  public void addToken() {
    if (isIdent()) {
      addIdentOrError();
    }
    else {
      addSingleToken();
    }
  }

  /**
   * Handles the "%(" interpolation form. rawLookup(1) does not skip whitespace, so "% (" does not
   * match. The % and ( are consumed, then every token up to the first ")", and the result is
   * wrapped as LESS_INTERPOLATION.
   */
  private boolean parseInterpolation() {
    if (getTokenType() == CssElementTypes.CSS_PERCENT && myBuilder.rawLookup(1) == CssElementTypes.CSS_LPAREN) {
      PsiBuilder.Marker marker = myBuilder.mark();
      addSingleToken();
      addSingleToken();
      // Tokens are added flat, with no nesting, so in "%(a (b) c)" the node ends at the ")" after
      // b.
      while (getTokenType() != null && getTokenType() != CssElementTypes.CSS_RPAREN) {
        addSingleToken();
      }
      // At end of input no closing parenthesis is demanded, so no extra error is added past the
      // end.
      if (getTokenType() != null) {
        addRParenOrError();
      }
      marker.done(LESSElementTypes.LESS_INTERPOLATION);
      return true;
    }
    return false;
  }

  @Override
  protected boolean parseRulesetListItem(boolean stopOnRBrace) {
    // LESS constructs are tried before nested @media, namespace and the CSS ruleset parse, so a
    // mixin call such as ".m();" is not misread as a selector.
    if (parseLessConstructionsDeclarations()) return true;

    if (parseRulesetMedia()) return true;
    if (parseNamespace()) return true;

    return super.parseRulesetListItem(stopOnRBrace);
  }

  @Override
  protected boolean parseKeyframesRuleset() {
    // When the CSS keyframes ruleset parse fails, LESS constructs such as variables and mixin
    // calls are accepted inside keyframes. They must end with ";" unless a "}" follows. A
    // successful CSS parse sets rulesetSeen, so no semicolon is demanded after that block.
    if (!super.parseKeyframesRuleset()) {
      if (parseLessConstructionsDeclarations()) {
        if (isSemicolonRequired()) {
          if (getTokenType() == CssElementTypes.CSS_SEMICOLON) {
            addTokenAndSkipWhitespace();
          }
          else if (getTokenType() != CssElementTypes.CSS_RBRACE) {
            createErrorElement("missing semicolon");
          }
        }
        return true;
      }
      return false;
    } else {
      rulesetSeen = true;
      return true;
    }
  }
  
  /**
   * Parses namespaced mixin calls like "#ns > .m();" or "#ns.m();". move is 1 for a hash token,
   * which carries its name, and 2 for a period followed by its identifier. The token after the
   * first name must be ">", "#" or ".", or this is not a namespaced call.
   */
  private boolean parseGtThanMixin() {
    if (getTokenType() != CssElementTypes.CSS_HASH && getTokenType() != CssElementTypes.CSS_PERIOD) return false;

    int move = 1;
    if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      move++;
    }

    IElementType nextElementType = myBuilder.lookAhead(move);
    if (nextElementType != CssElementTypes.CSS_GT
        &&
        nextElementType != CssElementTypes.CSS_HASH
        &&
        nextElementType != CssElementTypes.CSS_PERIOD) {
      return false;
    }

    PsiBuilder.Marker gtThanMixin = createCompositeElement();
    // Every namespace segment whose following token is not a call-ending token is consumed as
    // LESS_NAMESPACE. This leaves the last segment, for example ".m" before "(", to
    // parseMixinInvocation.
    while (  (getTokenType() == CssElementTypes.CSS_HASH && !MIXIN_INVOCATION_END.contains(myBuilder.lookAhead(1)))
             ||
             (getTokenType() == CssElementTypes.CSS_PERIOD && !MIXIN_INVOCATION_END.contains(myBuilder.lookAhead(2)))) {

      PsiBuilder.Marker mixinName = createCompositeElement();
      if (getTokenType() == CssElementTypes.CSS_PERIOD) {
        addSingleToken();
        addToken();
      }
      else {
        addTokenAndSkipWhitespace();
      }
      mixinName.done(LESSElementTypes.LESS_NAMESPACE);
      if (CssElementTypes.CSS_GT == getTokenType()) addSingleToken();
    }

    // If the final call fails, the whole marker is rolled back. For "#a > .b { }" the loop also
    // eats ".b" (its next token "{" is not a call end), parseMixinInvocation then sees "{" and
    // fails, and the input is restored for the ruleset parse.
    if (parseMixinInvocation()) {
      gtThanMixin.done(LESSElementTypes.LESS_GT_MIXIN_INVOCATION);
      return true;
    }
    else {
      gtThanMixin.rollbackTo();
    }
    return false;
  }

  @Override
  protected boolean isImportSym(IElementType tokenType) {
    // Adds the LESS import-once keyword to the import keywords the CSS parser accepts.
    return super.isImportSym(tokenType) || (tokenType == LESSTokenTypes.IMPORT_ONCE_SYM);
  }

  private boolean parseArgument(IElementType argumentSeparator) {
    PsiBuilder.Marker argument = createCompositeElement();
    if (getTokenType() == LESSTokenTypes.VARIABLE) {
      PsiBuilder.Marker declaration = createCompositeElement();
      parseVariable();

      // For "@rest..." the LESS_ARGUMENT node is closed before the dots token is consumed, so the
      // dots sit just after the node in the tree.
      if (getTokenType() == LESSTokenTypes.THREE_DOTS) {
        declaration.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
        argument.done(LESSElementTypes.LESS_ARGUMENT);
        addTokenAndSkipWhitespace();
        return true;
      }

      if (getTokenType() == CssElementTypes.CSS_COLON) {
        addTokenAndSkipWhitespace();
        if (getTokenType() == CssElementTypes.CSS_LBRACE) {
          parseDeclarationBlock();
        }
        else {
          parseTermList(true, false, argumentSeparator);
        }
      }
      declaration.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
      argument.done(LESSElementTypes.LESS_ARGUMENT);
      return true;
    }
    else if (getTokenType() == LESSTokenTypes.THREE_DOTS) {
      addTokenAndSkipWhitespace();
      argument.done(LESSElementTypes.LESS_ARGUMENT);
      return true;
    }

    boolean result = parseTermList(true, false, argumentSeparator);
    argument.done(LESSElementTypes.LESS_ARGUMENT);
    return result;
  }

  private void parseArguments() {
    parseArguments(CssElementTypes.CSS_COMMA);
  }

  /**
   * Parses "(args)" for a mixin declaration. If "{" directly follows "(", the parenthesis is
   * rolled back and nothing is consumed; the inline comment gives the reason. The separator is
   * passed into parseTermList, so values can contain the other separator.
   */
  private void parseArguments(final IElementType argumentsSeparator) {
    final PsiBuilder.Marker toRollback = myBuilder.mark();
    addLParenOrError();
    if (getTokenType() == CssElementTypes.CSS_LBRACE) { // in case of mixin inside {} (implicit mixin invocation in rule list)
      toRollback.rollbackTo();
      return;
    }

    final PsiBuilder.Marker argumentList = createCompositeElement();
    if (parseArgument(argumentsSeparator)) {
      while (getTokenType() == argumentsSeparator) {
        addSingleToken();

        final PsiBuilder.Marker toRollbackArgument = myBuilder.mark();
        if (!parseArgument(argumentsSeparator)) {
          // With ";" as separator a failed argument after a separator is silently rolled back, so
          // a trailing ";" before ")" is allowed. With "," a missing argument is an error.
          if (argumentsSeparator == CssElementTypes.CSS_SEMICOLON) {
            toRollbackArgument.rollbackTo();
          }
          else {
            toRollbackArgument.drop();
            createErrorElement(CssBundle.message("expected", "parameter"));
          }
        }
        else {
          toRollbackArgument.drop();
        }
      }
      argumentList.done(LESSElementTypes.LESS_ARGUMENT_LIST);

      // If a comma-separated parse stops at ";", the whole list is rolled back and parsed again
      // with ";" as separator, so semicolons take priority and commas can then stay inside one
      // argument's value.
      if (argumentsSeparator == CssElementTypes.CSS_COMMA && getTokenType() == CssElementTypes.CSS_SEMICOLON) {
        toRollback.rollbackTo();
        parseArguments(CssElementTypes.CSS_SEMICOLON);
        return;
      }
    }
    else {
      // If even the first argument fails, as in "()", the list marker is rolled back, so no empty
      // LESS_ARGUMENT_LIST node is made before the closing parenthesis.
      argumentList.rollbackTo();
    }
    toRollback.drop();
    addRParenOrError();
  }

  /**
   * A class selector is "." followed by either a function token or an identifier/interpolation
   * run. When neither is present an error is added, but the CSS_CLASS node is still closed and
   * true is returned.
   */
  protected boolean parseClass() {
    if (getTokenType() != CssElementTypes.CSS_PERIOD) return false;

    PsiBuilder.Marker cssClass = createCompositeElement();
    addSingleToken();
    if (getTokenType() == CssElementTypes.CSS_FUNCTION_TOKEN) {
      addSingleToken();
    }
    else if (!parseIdentOrInterpolationSuffix()) {
      myBuilder.error(CssBundle.message("expected", "ident or interpolation"));
    }
    cssClass.done(CssElementTypes.CSS_CLASS);
    return true;
  }

  /**
   * An id selector is the hash token plus any name pieces glued to it, such as a directly
   * following interpolation.
   */
  protected boolean parseIdSelector() {
    if (getTokenType() != CssElementTypes.CSS_HASH) return false;

    PsiBuilder.Marker idSelector = createCompositeElement();
    addTokenOrError(CssElementTypes.CSS_HASH, "identifier");
    parseIdentOrInterpolationSuffix();
    idSelector.done(CssElementTypes.CSS_ID_SELECTOR);
    return true;
  }

  /**
   * Consumes name pieces that have no whitespace before them: identifiers, including
   * interpolations, guard keywords and "-" through isIdent. After the first interpolation, tokens
   * from ELEMENTS_AFTER_INTERPOLATION may also continue the name, and that permission stays on for
   * the rest of the run. Returns true if at least one piece was consumed.
   */
  private boolean parseIdentOrInterpolationSuffix() {
    boolean result = false;
    boolean afterInterpolation = false;
    while (!myBuilder.eof() && !hasWhitespaceBefore() &&
           (isIdent() || (afterInterpolation && LESSTokenTypes.ELEMENTS_AFTER_INTERPOLATION.contains(getTokenType()))))
    {
      result = true;
      if (isNewInterpolation()) {
        parseNewInterpolation();
        afterInterpolation = true;
      }
      else {
        addSingleToken();
      }
    }
    return result;
  }

  /**
   * Parses prefix token, variable, suffix token as LESS_VARIABLE_INTERPOLATION. Without the suffix
   * the whole marker becomes an "unclosed interpolation" error and false is returned. The consumed
   * tokens stay in the tree, so callers that loop still move forward.
   */
  private boolean parseNewInterpolation() {
    if (!isNewInterpolation()) return false;

    PsiBuilder.Marker variableInterpolation = createCompositeElement();

    addTokenOrError(LESSTokenTypes.INTERPOLATION_PREFIX, "interpolation prefix");
    parseVariable();
    if (getTokenType() == LESSTokenTypes.INTERPOLATION_SUFFIX) {
      addSingleToken();
      variableInterpolation.done(LESSElementTypes.LESS_VARIABLE_INTERPOLATION);
    } else {
      variableInterpolation.error("unclosed interpolation");
      return false;
    }
    return true;
  }

  private boolean isNewInterpolation() {
    return getTokenType() == LESSTokenTypes.INTERPOLATION_PREFIX;
  }

  protected boolean isExpectedTokenAfterDeclarationBlock() {
    return true;
  }

  private boolean parseVariableDeclaration() {
    if (getTokenType() != LESSTokenTypes.VARIABLE) return false;
    if ( myBuilder.lookAhead(1) != CssElementTypes.CSS_COLON) return false;

    PsiBuilder.Marker declaration = createCompositeElement();
    parseVariable();
    if (getTokenType() == CssElementTypes.CSS_COLON) {
      addTokenAndSkipWhitespace();
      if (getTokenType() == CssElementTypes.CSS_LBRACE) {
        parseDeclarationBlock();
      }
      else {
        parseTermList(true, new IElementType[]{});
      }
    }
    declaration.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
    return true;
  }

  @Override
  protected boolean _parseTerm(boolean strict, boolean nameValuePairSyntax) {
    if (getTokenType() == LESSTokenTypes.VARIABLE && myBuilder.lookAhead(1) == CssElementTypes.CSS_COLON) {
      if (nameValuePairSyntax) {
        return parseVariableDeclaration();
      }
      else {
        return false;   //prohibit parsing strange less constructions as function or other term
      }
    }
    return parseAdd(strict, nameValuePairSyntax);
  }

  protected CssMathParser getMathParser() {
    return LESS_MATH_PARSER;
  }

  @Override
  protected boolean parsePseudoTerm() {
    if (getTokenType() == LESSTokenTypes.VARIABLE) {
      PsiBuilder.Marker term = createCompositeElement();
      parseVariable();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }
    return super.parsePseudoTerm();
  }

  protected boolean parseUriContent() {
    // url(...) content may be an escaped string, a string with interpolations, or an arithmetic
    // expression, tried in that order. The escaped form goes first because it starts with "~", not
    // with the string token.
    return parseEscapeString() || parseCssString() || parseAdd(true, false);
  }

  public boolean isSupportNestedBlocks() {
    return true;
  }

  private boolean parseAdd(boolean strict, boolean nameValuePairSyntax) {
    // Sums of products: parseBinaryOp is given parseMult as its operand parser, and the strict and
    // nameValuePairSyntax flags travel through it as a Pair.
    return parseBinaryOp(
      new Function<Pair<Boolean, Boolean>, Boolean>() {
        public Boolean fun(Pair<Boolean, Boolean> args) {
          return parseMult(args.first, args.second);
        }
      },
      ADD_OPS, strict, nameValuePairSyntax);
  }

  protected boolean parseMult(boolean strict, boolean nameValuePairSyntax) {
    // Products of primary terms: parseTermInner is the operand parser and "*" and "/" are the
    // operators.
    return parseBinaryOp(
      new Function<Pair<Boolean, Boolean>, Boolean>() {
        public Boolean fun(Pair<Boolean, Boolean> args) {
          return parseTermInner(args.first, args.second);
        }
      },
      MULT_OPS, strict, nameValuePairSyntax);
  }

  @Override
  protected boolean parsePseudoFunction() {

    if (getTokenType() != CssElementTypes.CSS_FUNCTION_TOKEN) return false;

    // ":extend(...)" is handled here, and the name match ignores case. The function name and the
    // token after it are consumed, then the selector list, then ")". Other function tokens go to
    // the CSS pseudo-function parser.
    if ("extend".equalsIgnoreCase(getTokenText())) {
      PsiBuilder.Marker function = createCompositeElement();

      addSingleToken();
      addTokenAndSkipWhitespace();
      parseExtendArgument();
      addRParenOrError();

      function.done(CssElementTypes.CSS_FUNCTION);
      return true;
    }

    return super.parsePseudoFunction();
  }

  /**
   * Sets myIsExtendArgument around the selector list parse and resets it afterwards.
   */
  private void parseExtendArgument() {
    myIsExtendArgument = true;
    parseSelectorList();
    myIsExtendArgument = false;
  }

  @Override
  protected void parseSelectorList() {
    // A "when" guard may follow any selector list, so ".a when (@x) { }" parses as selectors plus
    // guard.
    super.parseSelectorList();
    parseGuard();
  }

  /**
   * Joins simple selectors with hierarchy tokens. It stops at "when", except at the very first
   * position, so the guard is left for parseGuard. It also stops at "{" and at any token that
   * neither combines nor starts another ruleset. When isRulesetStart is true with no combinator,
   * the loop simply continues with the next simple selector.
   */
  protected void parseSelector() {
    PsiBuilder.Marker selector = createCompositeElement();
    boolean firstSelector = true;

    while (!isDone() && (firstSelector || getTokenType() != LESSTokenTypes.WHEN_KEYWORD)) {

      // The keyword "all" after a selector, as in ":extend(.a all)", is added to the selector and
      // ends it.
      if (!firstSelector && getTokenType() == CssElementTypes.CSS_IDENT && "all".equals(getTokenText())) {
        addSingleToken();
        break;
      }

      parseSimpleSelector();
      
      firstSelector = false;

      if (SELECTORS_HIERARCHY_TOKENS.contains(getTokenType())) {
        addTokenAndSkipWhitespace();
      }
      else if (isRulesetStart()) {
        //nothing
      }
      else {
        break;
      }
      if (getTokenType() == CssElementTypes.CSS_LBRACE) {
        break;
      }
    }
    selector.done(CssElementTypes.CSS_SELECTOR);
  }

  /**
   * Three forms: an escaped selector "(~"..." )", a parent reference "&", or an ordinary simple
   * selector. After "&", pieces with no whitespace before them continue the same simple selector,
   * as in "&-suffix". With whitespace after "&" only the suffix list is parsed.
   */
  protected void parseSimpleSelector() {
    if (getTokenType() == CssElementTypes.CSS_LPAREN && myBuilder.lookAhead(1) == CssElementTypes.CSS_TILDA && myBuilder.lookAhead(2) == CssElementTypes.CSS_STRING_TOKEN) {
      PsiBuilder.Marker simpleSelector = createCompositeElement();
      addTokenAndSkipWhitespace();
      parseEscapeString();
      addRParenOrError();
      simpleSelector.done(CssElementTypes.CSS_SIMPLE_SELECTOR);
    }
    else if (getTokenType() == LESSTokenTypes.AMPERSAND) {
      PsiBuilder.Marker simpleSelector = createCompositeElement();
      addSingleToken();
      if (!hasWhitespaceBefore()) {
        innerParseSimpleSelector();
      }
      else {
        parseSelectorSuffixList(true);
      }
      simpleSelector.done(CssElementTypes.CSS_SIMPLE_SELECTOR);
    }
    else {
      PsiBuilder.Marker simpleSelector = createCompositeElement();
      innerParseSimpleSelector();
      simpleSelector.done(CssElementTypes.CSS_SIMPLE_SELECTOR);
    }
  }

  /**
   * After a selector start token, pieces glued to it are consumed: "&", identifiers (which include
   * "-" and interpolations) and numbers. A "&" in the middle is added and then whatever token is
   * glued after it. An optional namespace part "|*" or "|name" follows, then the suffix list;
   * hasPrefix tells it whether a prefix was seen.
   */
  private void innerParseSimpleSelector() {
    boolean hasPrefix = false;
    if (isSimpleSelectorStart()) {
      addToken();
      hasPrefix = true;
      while (!hasWhitespaceBefore() && (getTokenType() == LESSTokenTypes.AMPERSAND || isIdent() ||
                                        CssElementTypes.CSS_NUMBER == getTokenType())) {
        if (getTokenType() == LESSTokenTypes.AMPERSAND) {
          addSingleToken();
        }
        if (!hasWhitespaceBefore()) {
          addToken();
        }
      }
    }
    if (getTokenType() == CssElementTypes.CSS_PIPE) {
      addSingleToken();
      if (getTokenType() == CssElementTypes.CSS_ASTERISK) {
        addSingleToken();
      }
      else {
        addIdentOrError();
      }
    }
    parseSelectorSuffixList(hasPrefix);
  }

  /**
   * An escaped string is "~", or a URL token whose text is "~", followed by a string with
   * interpolations allowed or a backtick JS string. If neither follows, an error is added but the
   * CSS_STRING node is still made and true is returned.
   */
  public boolean parseEscapeString() {
    if (getTokenType() == CssElementTypes.CSS_TILDA ||
        (getTokenType() == CssElementTypes.CSS_URL && "~".equals(getTokenText()))) {

      PsiBuilder.Marker string = createCompositeElement();

      addTokenAndSkipWhitespace();
      if (getTokenType() == CssElementTypes.CSS_STRING_TOKEN) {
        parseInnerString(true);
      }
      else if (getTokenType() == LESSTokenTypes.JS_CODE_DELIM) {
        // For the JS form the result of the JS parse is returned, while the string node is closed
        // either way.
        boolean result = parseJSInjectionString();
        string.done(CssElementTypes.CSS_STRING);
        return result;
      }
      else {
        createErrorElement("string");
      }
      string.done(CssElementTypes.CSS_STRING);
      return true;
    }
    return false;
  }

  /**
   * Primary operand parser for the arithmetic chain. Order matters: interpolations first, then a
   * parenthesized sub-expression that re-enters parseAdd as LESS_OPERATION, then index lookups,
   * then the other single-token forms, and finally the CSS term parser.
   */
  private boolean parseTermInner(boolean strict, boolean nameValuePairSyntax) {
    if (parseInterpolation()) {
      return true;
    }
    if (parseNewInterpolation()) return true;

    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      PsiBuilder.Marker parens = createCompositeElement();
      addTokenAndSkipWhitespace();
      parseAdd(strict, nameValuePairSyntax);
      addRParenOrError();
      parens.done(LESSElementTypes.LESS_OPERATION);
      return true;
    }

    boolean indexExpected = false;
    // Index lookups are "#ns[...]" or ".m[...]". For the period form, rawLookup(1) checks that the
    // name is glued to the period before moving the offset to 2. For ".m[@v]": period, raw IDENT,
    // so offset is 2, and lookAhead(2) is "[", so a LESS_INDEX is built.
    if (getTokenType() == CssElementTypes.CSS_HASH) {
      indexExpected = myBuilder.lookAhead(1) == CssElementTypes.CSS_LBRACKET;
    } else if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      int offset = 1;
      if (myBuilder.rawLookup(1) == CssElementTypes.CSS_IDENT) {
        offset = 2;
      }
      indexExpected = myBuilder.lookAhead(offset) == CssElementTypes.CSS_LBRACKET;
    }

    if (indexExpected) {
      PsiBuilder.Marker term = createCompositeElement();
      if (getTokenType() == CssElementTypes.CSS_HASH) {
        addTokenAndSkipWhitespace();
      } else {
        addSingleToken(); //period
        addSingleToken(); //variable/mixin name
      }
      // Consumes "[" and then exactly one term as the key before "]" is required.
      addTokenAndSkipWhitespace();
      _parseTerm(true, false);
      addTokenOrError(CssElementTypes.CSS_RBRACKET, "]");
      term.done(LESSElementTypes.LESS_INDEX);
      return true;
    }
    else if (getTokenType() == CssElementTypes.CSS_PERCENT) {    //% function inside selector
      PsiBuilder.Marker term = createCompositeElement();
      addToken();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }

    else if (getTokenType() == LESSTokenTypes.VARIABLE) {
      PsiBuilder.Marker term = createCompositeElement();
      parseVariable();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }
    else if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      PsiBuilder.Marker term = createCompositeElement();
      addTokenAndSkipWhitespace();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }
    else if (getTokenType() == LESSTokenTypes.JS_CODE_DELIM) {
      return parseJSInjectionString();
    }

    if (parseEscapeString()) {
      return true;
    }
    else if (getTokenType() == CssElementTypes.CSS_URL) {
      addSingleToken();
      return true;
    }
    else if (getTokenType() == CssElementTypes.CSS_MINUS) { //negation
      PsiBuilder.Marker term = createCompositeElement();
      addSingleToken();
      if (!parseMult(strict, nameValuePairSyntax)) {
        createErrorElement("Expression expected");
      }
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }
    return super._parseTerm(strict, nameValuePairSyntax);
  }

  public boolean parseVariable() {
    return parseVariable(true);
  }

  /**
   * The marker is rolled back on failure, so nothing made during the failed attempt stays. Only in
   * strict mode is an "expected variable" error added again, which lets non-strict callers such as
   * parseNamespaceName fall through with a clean false.
   */
  public boolean parseVariable(boolean strict) {
    PsiBuilder.Marker variable = createCompositeElement();
    if (addTokenOrError(LESSTokenTypes.VARIABLE, CssBundle.message("expected", "variable"))) {
      variable.done(LESSElementTypes.LESS_VARIABLE);
      return true;
    }
    variable.rollbackTo();

    if (strict) {
      myBuilder.error(CssBundle.message("expected", "variable"));
    }
    return false;
  }

  /**
   * A backtick-delimited JS string: the code token inside is optional, so an empty pair is
   * accepted, but the closing delimiter is required.
   */
  private boolean parseJSInjectionString() {
    if (getTokenType() != LESSTokenTypes.JS_CODE_DELIM) return false;
    PsiBuilder.Marker jsString = createCompositeElement();
    addSingleToken();
    if (getTokenType() == LESSTokenTypes.JS_CODE) {
      addSingleToken();
    }
    addTokenOrError(LESSTokenTypes.JS_CODE_DELIM, "` expected");
    jsString.done(CssElementTypes.CSS_STRING);
    return true;
  }

  @Override
  protected boolean parseSingleDeclarationInBlock(boolean withPageMarginRules, boolean inlineCss,
                                                  boolean requirePropertyValue,
                                                  @NotNull IElementType elementType) {
    // Inside a media feature this LESS handling is skipped. Otherwise LESS constructs come first,
    // then nested at-rules and rulesets. tryToParseRuleset is last because it is the most
    // permissive guess. A nested block sets rulesetSeen so no semicolon is demanded after it. What
    // remains is parsed as a plain declaration.
    if (!myIsMediaFeature) {
      rulesetSeen = false;
      if (parseLessConstructionsDeclarations()) {
        return true;
      }

      if (parseRulesetMedia() || parseStylesheetItemStartingWithSelectorSuffix() || parseKeyframes() ||
          parseAllSimpleAtRules() || parseImport() || parseSupports() || parsePage() || parseDocument() ||
          parseRegion() || parseScope() || parseCounterStyle() || parseKeyframesRuleset() ||
          tryToParseRuleset()) {
        rulesetSeen = true;
        return true;
      }

    }
    return super.parseSingleDeclarationInBlock(withPageMarginRules, inlineCss, requirePropertyValue, elementType);
  }

  private boolean parseLessConstructionsDeclarations() {
    rulesetSeen = false;
    
    if (parseGtThanMixin()) return true;

    if (parseVariableDeclaration()) {
      return true;
    }
    if (parseMixinDeclaration()) {
      // rulesetSeen is set here so a declared mixin's closing "}" needs no semicolon.
      rulesetSeen = true; //to disable semicolon check
      return true;
    }
    if (parseMixinInvocation()) return true;
    if (parseVariableRulesetInvocation()) {
      return true;
    }
    if (parseExtendStatement()) {
      return true;
    }

    return false;
  }

  /**
   * A ruleset whose selector starts with an attribute selector "[" is parsed directly, because
   * isRulesetStart is not relied on for it.
   */
  private boolean parseStylesheetItemStartingWithSelectorSuffix() {
    if (getTokenType() != CssElementTypes.CSS_LBRACKET) return false;

    PsiBuilder.Marker ruleset = createCompositeElement();
    parseSelectorList();
    parseDeclarationBlock();
    ruleset.done(CssElementTypes.CSS_RULESET);
    return true;
  }

  /**
   * A media query may use a variable in place of a feature, bare or inside parentheses. The
   * parentheses are consumed around it here.
   */
  protected boolean addCustomMediaQueryIdent() {
    final boolean result;
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      addLParenOrError();
      result = parseVariable();
      addRParenOrError();
    } else {
      result = parseVariable();
    }
    return result;
  }

  protected boolean isCustomMediaQueryIdent(boolean insideMediaExpression) {
    // Returns true for "(" followed by a variable, or for a bare variable. The
    // insideMediaExpression argument does not affect the result.
    return (  getTokenType() == CssElementTypes.CSS_LPAREN && lookAhead(1) == LESSTokenTypes.VARIABLE)
           || getTokenType() == LESSTokenTypes.VARIABLE;  
  }

  private boolean parseRulesetMedia() {
    if (getTokenType() != CssElementTypes.CSS_MEDIA_SYM) {
      return false;
    }
    PsiBuilder.Marker media = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseMediumList();
    expect(CssElementTypes.CSS_LBRACE, "'{'");
    parseDeclarationBlock();
    media.done(CssElementTypes.CSS_MEDIA);
    return true;
  }

  /**
   * A call is "#name" or "." plus an identifier or function token. The token after the name must
   * be in MIXIN_INVOCATION_END or be end of input, so ".m {" is rejected and left for the ruleset
   * parse.
   */
  private boolean parseMixinInvocation() {

    if (getTokenType() != CssElementTypes.CSS_PERIOD && getTokenType() != CssElementTypes.CSS_HASH) return false;

    if (getTokenType() == CssElementTypes.CSS_PERIOD &&
        myBuilder.lookAhead(1) != CssElementTypes.CSS_IDENT && myBuilder.lookAhead(1) != CssElementTypes.CSS_FUNCTION_TOKEN) return false;

    IElementType nextType = getTokenType() == CssElementTypes.CSS_PERIOD ?
                            myBuilder.lookAhead(2) :
                            myBuilder.lookAhead(1);
    if (nextType != null && !MIXIN_INVOCATION_END.contains(nextType)) return false;

    PsiBuilder.Marker mixinInvocation = createCompositeElement();

    PsiBuilder.Marker mixinName = createCompositeElement();
    if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      addSingleToken();
      addToken();
    }
    else {
      addTokenOrError(CssElementTypes.CSS_HASH, "mixin name");
    }
    mixinName.done(LESSElementTypes.LESS_MIXIN_NAME);

    parseParameters(CssElementTypes.CSS_COMMA);
    if (getTokenType() == CssElementTypes.CSS_IMPORTANT) {
      addTokenAndSkipWhitespace();
    }

    // The LESS_MIXIN_INVOCATION node is closed before any semicolon, so ";" lies outside it. If
    // neither ";" nor "}" follows, addSemicolonOrError is called. The semicolon itself is not
    // consumed here.
    mixinInvocation.done(LESSElementTypes.LESS_MIXIN_INVOCATION);

    if (getTokenType() != CssElementTypes.CSS_SEMICOLON && getTokenType() != CssElementTypes.CSS_RBRACE) {
      addSemicolonOrError();
    }

    return true;
  }

  private boolean parseVariableRulesetInvocation() {
    if (getTokenType() == LESSTokenTypes.VARIABLE && rawLookup(1) == CssElementTypes.CSS_LPAREN) {
      PsiBuilder.Marker marker = createCompositeElement();
      parseVariable();
      addLParenOrError();
      addRParenOrError();
      marker.done(LESSElementTypes.LESS_VARIABLE_RULESET_INCLUDE);
      return true;
    }
    return false;
  }

  /**
   * "&:extend(...)" counts as a statement only when "&", ":" and "extend" are glued and ";"
   * follows the closing parenthesis. Otherwise everything is rolled back so the tokens can be read
   * as a ruleset, such as "&:hover { }". Unlike parsePseudoFunction, the name match here is
   * case-sensitive.
   */
  private boolean parseExtendStatement() {
    if (getTokenType() == LESSTokenTypes.AMPERSAND && rawLookup(1) == CssElementTypes.CSS_COLON) {
      PsiBuilder.Marker extendStatement = createCompositeElement();
      addSingleToken();
      addSingleToken();
      IElementType type = getTokenType();
      if ( !hasWhitespaceBefore() &&
           ( (type == CssElementTypes.CSS_IDENT) || (type == CssElementTypes.CSS_FUNCTION_TOKEN) ) &&
           "extend".equals(getTokenText()) ) {
        addSingleToken();
        addLParenOrError();
        parseExtendArgument();
        addRParenOrError();
        if (getTokenType() == CssElementTypes.CSS_SEMICOLON) {
          extendStatement.done(LESSElementTypes.LESS_EXTEND_STATEMENT);
          return true;
        }
      }
      extendStatement.rollbackTo();
      return false;
    }
    return false;
  }

  /**
   * Call-side counterpart of parseArguments: the parentheses are optional, "()" is allowed without
   * an error, and a comma-separated list that stops at ";" is rolled back and parsed again with
   * ";" as separator.
   */
  private void parseParameters(final IElementType parametersSeparator) {
    final PsiBuilder.Marker toRollback = myBuilder.mark();
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      addLParenOrError();
      if (getTokenType() != CssElementTypes.CSS_RPAREN) {
        if (parseMixinInvocationParameter(parametersSeparator)) {
          while (getTokenType() == parametersSeparator) {
            addSingleToken();
            final PsiBuilder.Marker toRollbackParameter = myBuilder.mark();
            if (!parseMixinInvocationParameter(parametersSeparator)) {
              if (parametersSeparator == CssElementTypes.CSS_SEMICOLON) {
                toRollbackParameter.rollbackTo();
              }
              else {
                toRollbackParameter.drop();
                createErrorElement(CssBundle.message("expected", "parameter"));
              }
            }
            else {
              toRollbackParameter.drop();
            }
          }

          if (parametersSeparator == CssElementTypes.CSS_COMMA && getTokenType() == CssElementTypes.CSS_SEMICOLON) {
            toRollback.rollbackTo();
            parseParameters(CssElementTypes.CSS_SEMICOLON);
            return;
          }
        }
      }
      addRParenOrError();
    }
    toRollback.drop();
  }

  private boolean parseMixinInvocationParameter(IElementType parametersSeparator) {
    if (getTokenType() == CssElementTypes.CSS_LBRACE) { // in case of mixin inside {} (implicit mixin invocation in rule list)
      return parseDeclarationBlock();
    }
    if (getTokenType() == LESSTokenTypes.VARIABLE && myBuilder.lookAhead(1) == CssElementTypes.CSS_COLON) {
      PsiBuilder.Marker term = createCompositeElement();
      parseVariable();
      addTokenAndSkipWhitespace();
      if (getTokenType() == CssElementTypes.CSS_LBRACE) { // in case of mixin inside {} (implicit mixin invocation in rule list)
        parseDeclarationBlock();
      }
      else {
        parseTermList(true, false, parametersSeparator);
      }
      term.done(LESSElementTypes.LESS_NAMED_PARAMETER);
      return true;
    }
    return parseTermList(true, false, parametersSeparator);
  }

  /**
   * Parses a mixin declaration. A leading "&" or combinator is allowed, but it marks any later
   * argument list as an error. "#name" or ".name" followed, after an optional combinator, by "{"
   * is a plain ruleset. It is parsed again from the original position and wrapped as
   * LESS_PRIMITIVE_MIXIN.
   */
  private boolean parseMixinDeclaration() {

    boolean couldBeRegularMixin = true;

    PsiBuilder.Marker mixin = createCompositeElement();
    if (getTokenType() == LESSTokenTypes.AMPERSAND || SELECTORS_HIERARCHY_TOKENS.contains(getTokenType())) {

      couldBeRegularMixin = false;

      addTokenAndSkipWhitespace();
    }
    if (getTokenType() != CssElementTypes.CSS_PERIOD && getTokenType() != CssElementTypes.CSS_HASH) {

      mixin.rollbackTo();
      return false;
    }
    if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      // rawLookup is used, so ". a" with whitespace after the period is not a mixin.
      IElementType nextTokenType = myBuilder.rawLookup(1);
      if (nextTokenType != CssElementTypes.CSS_IDENT && nextTokenType != CssElementTypes.CSS_FUNCTION_TOKEN) {
        mixin.rollbackTo();
        return false;
      }
    }
    if (getTokenType() == CssElementTypes.CSS_HASH) {

      IElementType lookAhead = myBuilder.lookAhead(1);
      if (SELECTORS_HIERARCHY_TOKENS.contains(lookAhead)) {
        lookAhead = myBuilder.lookAhead(2);
      }
      if (lookAhead == CssElementTypes.CSS_LBRACE) {   // id selector ruleset, not a mixin
        mixin.rollbackTo();
        mixin = createCompositeElement();
        if (parseRuleset()) {
          mixin.done(LESSElementTypes.LESS_PRIMITIVE_MIXIN);
          return true;
        }
        else {
          mixin.rollbackTo();
          return false;
        }
      }

      PsiBuilder.Marker mixinName = createCompositeElement();
      addTokenAndSkipWhitespace();
      mixinName.done(LESSElementTypes.LESS_MIXIN_NAME);

      if (getTokenType() == CssElementTypes.CSS_LPAREN) {
        parseMixinDeclarationArguments(couldBeRegularMixin);
      }
    }
    else {
      // ".a { }" gives IDENT then "{" and becomes a primitive mixin. For ".a > .b {" the token
      // after ">" is "." rather than "{", so parsing goes on and the check below rolls it back for
      // the ruleset parse.
      if (myBuilder.lookAhead(1) == CssElementTypes.CSS_IDENT) {
        IElementType lookAhead = myBuilder.lookAhead(2);
        if (SELECTORS_HIERARCHY_TOKENS.contains(lookAhead)) {
          lookAhead = myBuilder.lookAhead(3);
        }
        if (lookAhead == CssElementTypes.CSS_LBRACE) { // class selector ruleset, not a mixin
          mixin.rollbackTo();
          mixin = createCompositeElement();
          if (parseRuleset()) {
            mixin.done(LESSElementTypes.LESS_PRIMITIVE_MIXIN);
            return true;
          }
          else {
            mixin.rollbackTo();
            return false;
          }
        }

        PsiBuilder.Marker mixinName = createCompositeElement();
        addSingleToken(); //period
        addSingleToken(); //identifier

        mixinName.done(LESSElementTypes.LESS_MIXIN_NAME);

        if (getTokenType() == CssElementTypes.CSS_LPAREN) {
          parseMixinDeclarationArguments(couldBeRegularMixin);
        }
      }
      else if (myBuilder.lookAhead(1) == CssElementTypes.CSS_FUNCTION_TOKEN) {

        PsiBuilder.Marker mixinName = createCompositeElement();
        addSingleToken(); //period
        addSingleToken(); //function token

        mixinName.done(LESSElementTypes.LESS_MIXIN_NAME);

        parseMixinDeclarationArguments(couldBeRegularMixin);
      }
      else {
        createErrorElement(CssBundle.message("expected", "identifier"));
      }
    }
    // A real declaration needs a guard or "{" after the name and arguments; otherwise it is rolled
    // back, as for ".m();". When a guard is present but "{" is missing, an error is added and the
    // block parse still runs.
    if (!parseGuard() && getTokenType() != CssElementTypes.CSS_LBRACE) {
      mixin.rollbackTo();
      return false;
    }
    if (getTokenType() != CssElementTypes.CSS_LBRACE) {
      createErrorElement(CssBundle.message("expected", "{"));
    }
    parseDeclarationBlock();
    mixin.done(LESSElementTypes.LESS_MIXIN);
    return true;
  }

  /**
   * Arguments after a leading "&" or combinator are still parsed, but wrapped in an error node
   * with the bundle message.
   */
  private void parseMixinDeclarationArguments(boolean couldBeRegularMixin) {
    if (couldBeRegularMixin) {
      parseArguments();
    } else {
      PsiBuilder.Marker errorElement = createCompositeElement();
      parseArguments();
      errorElement.error(LESSBundle.message("unexpected.arguments.in.mixin.declaration"));
    }
  }

  /**
   * Consumes "when" and then comma-separated guard conditions. Each missing condition adds an
   * error and parsing goes on. Returns true whenever "when" was present, even if the conditions
   * were bad.
   */
  private boolean parseGuard() {
    if (getTokenType() == LESSTokenTypes.WHEN_KEYWORD) {
      addTokenAndSkipWhitespace();
      if (!parseGuardCondition()) {
        createErrorElement("Guard expected");
      }
      while (getTokenType() == CssElementTypes.CSS_COMMA) {
        addTokenAndSkipWhitespace();
        if (!parseGuardCondition()) {
          createErrorElement("Guard expected");
        }
      }
      return true;
    } else {
      return false;
    }
  }

  private boolean parseGuardCondition() {
    // Top-level guard conditions are parenthesized groups joined by and/or. strict is false and
    // nameValuePairSyntax is true for all nested operands.
    return parseBinaryOp(
        new Function<Pair<Boolean, Boolean>, Boolean>() {
          @Override
          @Nullable
          public Boolean fun(Pair<Boolean, Boolean> args) {
            return parseSingleGuardCondition(args.first, args.second);
          }
        },
        new Computable<Boolean>() {
          @Override
          public Boolean compute() {
            return isAndToken() || isOrToken();
          }
        },
        false,
        true
    );
  }

  protected boolean isOrToken() {
    return getTokenType() == LESSTokenTypes.OR_KEYWORD;
  }

  protected boolean isAndToken() {
    return getTokenType() == LESSTokenTypes.AND_KEYWORD;
  }

  protected boolean isNotToken() {
    return getTokenType() == LESSTokenTypes.NOT_KEYWORD;
  }

  /**
   * Any number of "not" keywords followed by a required "(...)". The contents are an or-condition,
   * and the whole group becomes a LESS_GUARD.
   */
  private boolean parseSingleGuardCondition(boolean strict, boolean nameValuePairSyntax) {
    if (isNotToken() || getTokenType() == CssElementTypes.CSS_LPAREN) {
      final PsiBuilder.Marker guard = createCompositeElement();

      while (isNotToken()) {
        addTokenAndSkipWhitespace();
      }
      addLParenOrError();
      if (!parseOrCondition(strict, nameValuePairSyntax)) {
        createErrorElement("Condition expected");
      }
      addRParenOrError();
      guard.done(LESSElementTypes.LESS_GUARD);
      return true;
    }
    return false;
  }

  private boolean parseOrCondition(boolean strict, boolean nameValuePairSyntax) {
    // Inside parentheses "or" and "," join and-conditions, and "and" binds tighter, so "(@a and @b
    // or @c)" groups as ((@a and @b) or @c).
    return parseBinaryOp(
        new Function<Pair<Boolean, Boolean>, Boolean>() {
          @Override
          public Boolean fun(Pair<Boolean, Boolean> args) {
            return parseAndCondition(args.first, args.second);
          }
        },
        new Computable<Boolean>() {
          @Override
          public Boolean compute() {
            return isOrToken() || getTokenType() == CssElementTypes.CSS_COMMA;
          }
        },
        strict,
        nameValuePairSyntax
    );
  }

  private boolean parseAndCondition(boolean strict, boolean nameValuePairSyntax) {
    return parseBinaryOp(
        new Function<Pair<Boolean, Boolean>, Boolean>() {
          @Override
          public Boolean fun(Pair<Boolean, Boolean> args) {
            return parseComparison(args.first, args.second);
          }
        },
        new Computable<Boolean>() {
          @Override
          public Boolean compute() {
            return isAndToken();
          }
        },
        strict,
        nameValuePairSyntax
    );
  }

  private boolean parseComparison(boolean strict, boolean nameValuePairSyntax) {
    final PsiBuilder.Marker term = createCompositeElement();
    if (!parseTermInner(strict, nameValuePairSyntax)) {
      createErrorElement("Expression expected");
    }
    else if (COMPARE_OPS.contains(getTokenType())) {
      addTokenAndSkipWhitespace();
      if (!parseTermInner(strict, nameValuePairSyntax)) {
        createErrorElement("Expression expected");
      }
    }
    term.done(CssElementTypes.CSS_TERM);
    return true;
  }

  @Override
  protected boolean isRulesetStart() {
    // Adds the cases where a ruleset can start: a combinator, "&", or an escaped selector "(~"
    // followed by a string.
    return super.isRulesetStart() ||
           SELECTORS_HIERARCHY_TOKENS.contains(getTokenType()) ||
           getTokenType() == LESSTokenTypes.AMPERSAND ||
           (getTokenType() == CssElementTypes.CSS_LPAREN && myBuilder.lookAhead(1) == CssElementTypes.CSS_TILDA && myBuilder.lookAhead(2) == CssElementTypes.CSS_STRING_TOKEN);
  }

  protected boolean shouldIgnoreLbraceAfterDeclaration() {
    return true;
  }

  /**
   * A property name may carry the merge markers "+" and then "_", as in "transform+_:". A "_" with
   * whitespace before it is still consumed, but with an error.
   */
  protected void parsePropertyOfDeclaration() {
    addIdentOrError();
    if (getTokenType() == CssElementTypes.CSS_PLUS) {
      addSingleToken();
    }
    if ("_".equals(getTokenText())) {
      if (hasWhitespaceBefore()) {
        createErrorElement(CssBundle.message("expected", "':' or '_'"));
      }
      addSingleToken();
    }
  }

  protected boolean parseRuleset() {
    if (!isRulesetStart()) return false;

    PsiBuilder.Marker ruleset = createCompositeElement();
    parseSelectorList();
    // If no declaration block could be parsed, a missing "{" is reported through expect; the
    // ruleset node is closed either way.
    if (!parseDeclarationBlock()) {
      expect(CssElementTypes.CSS_LBRACE, "'{'");
    }
    ruleset.done(CssElementTypes.CSS_RULESET);
    return true;
  }

  /**
   * Guesses whether a block item is a nested ruleset or a declaration by scanning tokens that may
   * appear in a selector. It always rolls back before deciding. "#" at the start, ">", "&", "(~"
   * or "." commit at once to parseRuleset. The exception is "." after a first identifier ending in
   * "filter", where dotted values can appear.
   */
  private boolean tryToParseRuleset() {
    if (!isRulesetStart()) return false;
    PsiBuilder.Marker position = myBuilder.mark();
    IElementType prevTokenType = null;
    boolean first = true;
    String tokenText = getTokenText();
    // The scan also continues on any token while inside an interpolation, from prefix to suffix.
    boolean filterProperty = getTokenType() == CssElementTypes.CSS_IDENT && tokenText != null && tokenText.endsWith("filter");
    boolean interpolationBlock = false;
    while (!isDone() &&
           ((first ||
            getTokenType() == CssElementTypes.CSS_HASH ||
            getTokenType() == CssElementTypes.CSS_IDENT ||
            getTokenType() == CssElementTypes.CSS_PERIOD ||
            getTokenType() == CssElementTypes.CSS_COLON ||
            getTokenType() == CssElementTypes.CSS_COMMA ||
            SELECTORS_HIERARCHY_TOKENS.contains(getTokenType()) ||
            getTokenType() == LESSTokenTypes.AMPERSAND ||
            getTokenType() == CssElementTypes.CSS_BAD_CHARACTER ||
            getTokenType() == CssElementTypes.CSS_RBRACKET ||
            getTokenType() == CssElementTypes.CSS_EQ ||
            getTokenType() == CssElementTypes.CSS_ASTERISK ||
            getTokenType() == CssElementTypes.CSS_FUNCTION_TOKEN ||
            getTokenType() == CssElementTypes.CSS_CONTAINS ||
            getTokenType() == LESSTokenTypes.INTERPOLATION_PREFIX ||
            getTokenType() == CssElementTypes.CSS_STRING_TOKEN)
           || interpolationBlock)) {

      if (getTokenType() == LESSTokenTypes.INTERPOLATION_PREFIX) {
        interpolationBlock = true;
      }
      if (getTokenType() == LESSTokenTypes.INTERPOLATION_SUFFIX) {
        interpolationBlock = false;
      }

      IElementType rawLookup1 = myBuilder.rawLookup(1);
      // A colon counts as a pseudo only when an identifier, function or colon is glued to it. So
      // "color: red;" is rejected at once, while in "a:hover {" the ":hover" is consumed and the
      // scan reaches "{".
      if (getTokenType() == CssElementTypes.CSS_COLON) {
        if (rawLookup1 == CssElementTypes.CSS_FUNCTION_TOKEN ||
            rawLookup1 == CssElementTypes.CSS_IDENT ||
            rawLookup1 == CssElementTypes.CSS_COLON) {
          if (!parsePseudo()) {
            position.rollbackTo();
            return false;
          }
          if (first) {
            position.rollbackTo();
            return parseRuleset();
          }
          first = false;
          continue;
        }
        position.rollbackTo();
        return false;
      }
      if (first && getTokenType() == CssElementTypes.CSS_HASH) {
        position.rollbackTo();
        return parseRuleset();
      }
      //nested mixin
      first = false;
      if (getTokenType() == CssElementTypes.CSS_GT || getTokenType() == LESSTokenTypes.AMPERSAND ||
          (getTokenType() == CssElementTypes.CSS_PERIOD && !filterProperty)) {
        position.rollbackTo();
        return parseRuleset();
      }
      if (getTokenType() == CssElementTypes.CSS_TILDA && prevTokenType == CssElementTypes.CSS_LPAREN) {
        position.rollbackTo();
        return parseRuleset();
      }
      prevTokenType = getTokenType();
      addSingleToken();
    }
    //check selector end pattern
    if (getTokenType() != CssElementTypes.CSS_LBRACE && getTokenType() != CssElementTypes.CSS_LBRACKET ||
        prevTokenType == CssElementTypes.CSS_COLON) {
      if (prevTokenType == CssElementTypes.CSS_LPAREN && getTokenType() == CssElementTypes.CSS_TILDA) {
        position.rollbackTo();
        return parseRuleset();
      }
      position.rollbackTo();
      return false;
    }
    position.rollbackTo();
    return parseRuleset();
  }

  @Override
  protected boolean isSemicolonRequired() {
    // No semicolon is required right after an item that ended with a block, as recorded in
    // rulesetSeen.
    return !rulesetSeen && super.isSemicolonRequired();
  }

  @Override
  protected boolean isSimpleSelectorStart() {
    return getTokenType() == LESSTokenTypes.AMPERSAND || super.isSimpleSelectorStart();
  }

  @Override
  public boolean isIdent(IElementType type) {
    // Identifiers also include the interpolation prefix, the guard keywords and "-", so these
    // tokens join name runs in addIdentOrError and parseIdentOrInterpolationSuffix.
    return super.isIdent(type) || isNewInterpolation() || LESSTokenTypes.GUARD_KEYWORDS.contains(type) || type == CssElementTypes.CSS_MINUS;
  }

  /**
   * Takes the first name piece, as an interpolation or a single token, and then any pieces glued
   * to it, so an identifier followed directly by an interpolation becomes one name.
   */
  public boolean addIdentOrError() {
    if (isIdent()) {
      if (isNewInterpolation()) {
        parseNewInterpolation();
      } else {
        addSingleToken();
      }
      parseIdentOrInterpolationSuffix();
      return true;
    }
    createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
    return false;
  }

  private boolean parseBinaryOp(Function<Pair<Boolean, Boolean>, Boolean> parseOperandFunc, final TokenSet operandTypes, boolean strict, boolean nameValuePairSyntax) {
    // Adapts a token set to the predicate form of parseBinaryOp, so the current token is checked
    // against it before each operator.
    return parseBinaryOp(parseOperandFunc, new Computable<Boolean>() {
      public Boolean compute() {
        return operandTypes.contains(getTokenType());
      }
    }, strict, nameValuePairSyntax);
  }

  protected boolean parseImport() {
    if (!isImportSym(getTokenType())) return false;

    PsiBuilder.Marker anImport = createCompositeElement();
    addTokenAndSkipWhitespace();    //import
    
    // Optional import options in parentheses, as in "(reference, less)", are kept as a
    // LESS_IMPORT_TYPE node before the file reference.
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      final PsiBuilder.Marker importType = createCompositeElement();
      addSingleToken();
      if (addIdentOrError()) {
        while (getTokenType() == CssElementTypes.CSS_COMMA) {
          addSingleToken();
          addIdentOrError();
        }
      }
      addRParenOrError();
      importType.done(LESSElementTypes.LESS_IMPORT_TYPE);
    }
    
    if (!parseImportReference()) {
      createErrorElement(CssBundle.message("expected.a.uri.or.a.string"));
    }

    parseMediumList();
    addSemicolonOrError();
    anImport.done(CssElementTypes.CSS_IMPORT);
    return true;
  }

  /**
   * Builds left-associative operation nodes. For "1 + 2 + 3" the first marker closes around "1 +
   * 2" as LESS_OPERATION, precede opens a marker before it, and that one closes around "(1 + 2) +
   * 3". The last unused marker is dropped, so a single operand gets no operation node. A failed
   * right operand adds an error, the loop still goes on, and the last operand's result is
   * returned.
   */
  private boolean parseBinaryOp(Function<Pair<Boolean, Boolean>, Boolean> parseOperandFunc,
                                Computable<Boolean> parseOperand, boolean strict, boolean nameValuePairSyntax) {
    PsiBuilder.Marker operation = createCompositeElement();
    Boolean operand = parseOperandFunc.fun(Pair.create(strict, nameValuePairSyntax));
    if (operand == Boolean.FALSE) {
      operation.drop();
      return false;
    }
    while (parseOperand.compute()) {
      addTokenAndSkipWhitespace();
      operand = parseOperandFunc.fun(Pair.create(strict, nameValuePairSyntax));
      if (operand == Boolean.FALSE) {
        createErrorElement(CssBundle.message("expected", "operand"));
      }
      operation.done(LESSElementTypes.LESS_OPERATION);
      operation = operation.precede();
    }
    operation.drop();
    return operand;
  }

  @Override
  protected boolean isTermListFinished(IElementType type) {
    return super.isTermListFinished(type);
  }

  protected boolean parseCssString() {
    return parseCssString(true);
  }

  @Override
  protected boolean parseNamespaceName() {
    // Namespace and keyframes names may also be variables. Non-strict mode means a failed variable
    // parse adds no error.
    return super.parseNamespaceName() || parseVariable(false);
  }

  @Override
  protected boolean parseKeyframesName() {
    return super.parseKeyframesName() || parseVariable(false);
  }

  /**
   * Wraps a string token and its glued continuation as CSS_STRING; the marker is rolled back when
   * no string token is present.
   */
  private boolean parseCssString(boolean withInterpolation) {
    PsiBuilder.Marker string = createCompositeElement();
    if (getTokenType() != CssElementTypes.CSS_STRING_TOKEN) {
      string.rollbackTo();
      return false;
    }
    parseInnerString(withInterpolation);
    string.done(CssElementTypes.CSS_STRING);
    return true;
  }

  /**
   * Joins the string token with any string or interpolation pieces glued to it, checked by looking
   * back one raw token for whitespace. When interpolations are not allowed, each one is wrapped in
   * an "unexpected interpolation" error instead.
   */
  private void parseInnerString(boolean withInterpolation) {
    addSingleToken();
    while (!myBuilder.eof() && !CssElementTypes.WHITESPACES.contains(myBuilder.rawLookup(-1))) {
      PsiBuilder.Marker possibleError = myBuilder.mark();
      if (parseNewInterpolation()) {
        if (!withInterpolation) {
          possibleError.error("unexpected interpolation");
        } else {
          possibleError.drop();
        }
      } else {
        possibleError.drop();
        if (getTokenType() != CssElementTypes.CSS_STRING_TOKEN) break;
        addSingleToken();
      }
    }
  }

  /**
   * Root element type used for LESS stylesheets instead of the CSS one.
   */
  protected CssStyleSheetElementType getStyleSheetElementType() {
    return LESSTokenTypes.LESS_STYLESHEET;
  }
}
