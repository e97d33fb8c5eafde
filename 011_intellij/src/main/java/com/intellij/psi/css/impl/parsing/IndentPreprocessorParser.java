/*
 * Builds PSI trees for an indentation-based CSS preprocessor syntax, where line breaks and indent
 * take the place of braces and semicolons. Each parse method checks the current token, opens a
 * PsiBuilder marker, consumes tokens and closes the marker with a CSS element type; when the
 * construct does not start at the current token, it returns false. Block rules such as rulesets,
 * @media, @page and @font-face record the indent of their header line and pass it to the abstract
 * parseDeclarationBlock, which the subclass implements. The subclass also supplies interpolation,
 * whitespace and comment token sets, selector suffixes and expressions through abstract hooks.
 * Many loops check isNewLine, so that a construct ends with its line.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.indentation.AbstractIndentParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import static com.intellij.psi.css.impl.CssElementTypes.*;

/**
 * Concrete members are protected so that a dialect subclass can override single steps. Subclasses
 * must also supply every abstract hook listed at the end.
 */
public abstract class IndentPreprocessorParser extends AbstractIndentParser {
  /**
   * Left-edge binder that pulls the element's start back to the first comment among the preceding
   * tokens. For [WS, COMMENT, WS] it returns 1, so the comment and the whitespace after it join
   * the element. When there are no comments it returns tokens.size(), and nothing is attached.
   */
  protected final WhitespacesAndCommentsBinder COMMENTS_BEFORE_BINDER = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
      int i = 0;
      while (i < tokens.size() && !getComments().contains(tokens.get(i))) {
        i++;
      }
      return i;
    }
  };
  /**
   * Left-edge binder that scans the leading run of whitespace tokens and starts the element just
   * after the last line end in that run. For [EOL, INDENT, X] it returns 1, so the indent joins
   * the element. When the run holds no line end it returns 0, and every preceding token is
   * included.
   */
  protected final WhitespacesAndCommentsBinder COMMENTS_AND_INDENT_BEFORE_BINDER = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
      int eolIndex = -1;
      int i = 0;
      while(i < tokens.size() && getWhitespaceTokenSet().contains(tokens.get(i))) {
        if (tokens.get(i) == getEolElementType()) {
          eolIndex = i;
        }
        i++;
      }
      return eolIndex + 1;
    }
  };
  /**
   * Right-edge binder that lets the element keep the trailing whitespace up to, but not including,
   * the second line end. For [EOL, INDENT, EOL, WS] it returns 2, so the first line end and the
   * indent belong to the element.
   */
  protected final WhitespacesAndCommentsBinder WHITE_SPACES_AFTER_BINDER = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
      int i = 0;
      int eolIndex = 0;
      while(i < tokens.size() && getWhitespaceTokenSet().contains(tokens.get(i))) {
        if (tokens.get(i) == getEolElementType()) {
          eolIndex += 1;
          if (eolIndex == 2) {
            return i;
          }
        }
        i++;
      }
      // When the whitespace run holds fewer than two line ends, this yields 0, so no trailing
      // whitespace joins the element.
      return (eolIndex > 1 && i > 0 ? i - 1: 0);
    }
  };

  /**
   * Parses the operator-and-value part of an attribute selector, such as =value or ^="x". When no
   * operator is present it returns without creating a node, so a bare [name] stays valid. If the
   * value is missing, an error is reported but the CSS_ATTRIBUTE_RSIDE node is still closed.
   */
  protected void parseAttributeRSide() {
    if (!currentTokenIn(CSS_EQ, CSS_BEGINS_WITH, CSS_ENDS_WITH, CSS_CONTAINS, CSS_INCLUDES, CSS_DASHMATCH)) {
      return;
    }

    PsiBuilder.Marker attributeRSide = mark();
    advance();

    if (currentTokenIn(CSS_IDENT)) {
      advance();
    } else if (!parseString(true)) {
      error(CssBundle.message("expected.a.string.or.an.identifier"));
    }

    attributeRSide.done(CSS_ATTRIBUTE_RSIDE);
  }

  protected boolean parseRulesetMedia() {
    if (getTokenType() != CssElementTypes.CSS_MEDIA_SYM) {
      return false;
    }
    // The indent is read before the keyword is consumed, so the nested block is measured against
    // the @media line. Its keywords for not, only and and come from the dialect's token provider.
    final int indent = getCurrentIndent();
    final PsiBuilder.Marker media = mark();

    advance();

    parseMediumList(getTokenTypeProvider().getNotKeyword(), getTokenTypeProvider().getOnlyKeyword(), getTokenTypeProvider().getAndKeyword());

    parseDeclarationBlock(indent);

    media.done(CssElementTypes.CSS_MEDIA);
    return true;
  }

  /**
   * Glues a string token and any directly adjacent string tokens or interpolations into one
   * CSS_STRING. The gluing stops at whitespace, a line end, eof or any other token. When
   * interpolation is not allowed, the interpolation is still consumed, but its range is marked as
   * an error.
   */
  protected boolean parseString(final boolean withInterpolation) {
    if (currentTokenIn(CSS_STRING_TOKEN)) {
      PsiBuilder.Marker stringMarker = mark();
      advance();
      while (!eof() && !isNewLine() && !hasWhitespaceBefore()) {
        // This marker opens before parseInterpolation so that, when needed, it can cover exactly
        // the interpolation's tokens as the error range.
        PsiBuilder.Marker possibleError = mark();
        if (parseInterpolation()) {
          if (!withInterpolation) {
            possibleError.error("unexpected interpolation");
          } else {
            possibleError.drop();
          }
          continue;
        }
        possibleError.drop();
        if (currentTokenIn(CSS_STRING_TOKEN)) {
          advance();
        } else {
          break;
        }
      }
      done(stringMarker, CSS_STRING);
      return true;
    }
    return false;
  }

  /**
   * Creates no node of its own: the terms inside the parentheses form a strict term list that
   * stops at ')'. A missing ')' is reported by parseRightParenthesis.
   */
  protected boolean parseParenthesis() {
    if (getTokenType() == CSS_LPAREN) {
      advance();
      parseTermList(true, CSS_RPAREN);
      parseRightParenthesis();
      return true;
    }
    return false;
  }

  /**
   * A ruleset must begin a line that is indented deeper than its parent. For example, with
   * parentIndent 0, a line at indent 2 starts a ruleset, while a line at indent 0 returns false.
   * The marker is dropped when no selector list is found.
   */
  protected boolean parseRuleset(final int parentIndent) {
    boolean result = false;
    if (isNewLine() && parentIndent < getCurrentIndent()) {
      final PsiBuilder.Marker rulesetMarker = mark();
      final int indent = getCurrentIndent();

      if (parseSelectorList(indent)) {
        parseDeclarationBlock(indent);
        done(rulesetMarker, CssElementTypes.CSS_RULESET);
        result = true;
      }
      else {
        drop(rulesetMarker);
        result = false;
      }
    }
    return result;
  }

  /**
   * Tells tryParseSelectors whether one selector may continue on the following line.
   */
  protected abstract boolean selectorsCouldBeInANewLine();

  /**
   * Collects simple selectors, each optionally preceded by a combinator, while the current indent
   * still equals the given one. The offset check stops the loop when parseSelector succeeds
   * without consuming anything, which prevents an endless loop. After a selector that ends its
   * line, the loop continues only if the dialect allows selectors to span lines.
   */
  protected boolean tryParseSelectors(final int indent) {
    boolean result = false;
    boolean newLine = false;
    while (getCurrentIndent() == indent && (selectorsCouldBeInANewLine() || !newLine)) {
      final int offset = getCurrentOffset();
      if (currentTokenIn(CssParser2.SELECTORS_HIERARCHY_TOKENS)) {
        advance();
      }
      if (!parseSelector() || offset == getCurrentOffset()) {
        break;
      }
      else {
        newLine = isNewLine();
        result = true;
      }
    }
    return result;
  }

  protected boolean parseSelectorList(final int indent) {
    return parseSelectorList(indent, true);
  }

  /**
   * Parses comma-separated selector groups. The result reflects only the first group: a missing
   * group after a comma is reported as "Selector expected" and the loop goes on. When the first
   * group fails, the list marker is dropped. When the dialect does not allow braces, the selector
   * list must end its line.
   */
  protected boolean parseSelectorList(final int indent, final boolean expectEolAfterSelectorList) {
    final PsiBuilder.Marker selectorListMarker = mark();

    PsiBuilder.Marker selectorMarker = mark();
    boolean result = tryParseSelectors(indent);
    if (result) {
      done(selectorMarker, CssElementTypes.CSS_SELECTOR);
    }
    else {
      drop(selectorMarker);
    }
    while (getTokenType() == CssElementTypes.CSS_COMMA) {
      advance();

      selectorMarker = mark();

      boolean parsed = tryParseSelectors(indent);
      if (parsed) {
        done(selectorMarker, CssElementTypes.CSS_SELECTOR);
      }
      else {
        error("Selector expected");
        drop(selectorMarker);
      }
    }

    if (result) {
      done(selectorListMarker, CssElementTypes.CSS_SELECTOR_LIST);
      if (expectEolAfterSelectorList && !ruleCouldContainBraces()) {
        expectEolOrEof();
      }
    }
    else {
      drop(selectorListMarker);
    }

    return result;
  }

  protected boolean parseIdent() {
    if (currentTokenIn(getPossibleIdentifiers())) {
      advance();
      return true;
    }
    return false;
  }

  /**
   * Tries a plain identifier first; only when that fails does it try an interpolation.
   */
  protected boolean parseIdentOrInterpolation() {
    return parseIdent() || parseInterpolation();
  }

  /**
   * A number directly followed by '%' or an identifier becomes one CSS_NUMBER_TERM together with
   * its unit. The rawLookup(-1) check makes sure that no whitespace token lies between them, so
   * "10px" is one term, while in "10 px" the identifier is left for the caller.
   */
  protected boolean parseNumber() {
    if (getTokenType() == CSS_NUMBER) {
      final PsiBuilder.Marker numberMarker = mark();
      advance();
      if (!isNewLine() && currentTokenIn(CSS_PERCENT, CSS_IDENT) && rawLookup(-1) == CSS_NUMBER) {
        advance();
      }
      done(numberMarker, CSS_NUMBER_TERM);
      return true;
    }
    return false;
  }

  /**
   * Hook that consumes nothing here. parseSelectorPrefix calls it right after a prefix token that
   * is glued to what follows.
   */
  protected boolean parseIdentMergedToAmpersand() {
    return false;
  }

  /**
   * A prefix token followed by whitespace, a combinator or a comma stands alone. Otherwise the
   * tokens glued to it are parsed through the hook and as a suffix list, and an error is placed
   * when neither consumes anything. Once a prefix token is seen, the method returns true.
   */
  protected boolean parseSelectorPrefix() {
    if (getSelectorPrefixTokenTypes().contains(getTokenType())) {
      final IElementType nextToken = rawLookup(1);
      if (getWhitespaceTokenSet().contains(nextToken) || CssParser2.SELECTORS_HIERARCHY_TOKENS.contains(nextToken) || nextToken == CSS_COMMA) {
        advance();
      }
      else {
        advance();
        if (!isNewLine()) {
          PsiBuilder.Marker possibleError = mark();
          boolean somethingParsed = parseIdentMergedToAmpersand();
          // The suffix list is called first in this expression so that it always runs, even when
          // the hook already succeeded.
          somethingParsed = parseSelectorSuffixList() || somethingParsed;
          if (somethingParsed) {
            possibleError.drop();
          } else {
            possibleError.error(CssBundle.message("expected", "selector suffix"));
          }
        }

      }
      return true;
    }
    return false;
  }

  /**
   * A simple selector is a prefix or a tag name, optionally followed on the same line by suffixes
   * such as an id, an attribute, a class, a '%' or a pseudo. A '.' or ':' followed by whitespace
   * does not start a suffix. When nothing matched, rollbackTo restores the position, so callers
   * such as tryParseSelectors see no progress.
   */
  protected boolean parseSelector() {
    final PsiBuilder.Marker marker = mark(true);
    boolean result = parseSelectorPrefix();
    if (!result) {
      result = parseTagSimpleSelector();
    }
    if (!result || !isNewLine()) {
      final IElementType nextToken = rawLookup(1);
      if (isIdSelectorStart() || currentTokenIn(CSS_LBRACKET) || (currentTokenIn(CSS_PERIOD) && !getWhitespaceTokenSet().contains(nextToken)) ||
          currentTokenIn(CSS_PERCENT) || (currentTokenIn(CSS_COLON) && !getWhitespaceTokenSet().contains(nextToken))) {
        parseSelectorSuffixList();
        result = true;
      }
    }
    if (result) {
      done(marker, CSS_SIMPLE_SELECTOR);
    }
    else {
      rollbackTo(marker);
    }
    return result;
  }

  /**
   * Parses url(...). A raw CSS_URL token directly followed by ')' is taken as it is; otherwise the
   * content must be a term, such as a quoted string. If neither fits, tokens up to ')' are skipped
   * with an error. The CSS_URI node is closed even when the parentheses are missing.
   */
  protected boolean parseUri() {
    if (getTokenType() == CSS_URI_START) {
      final PsiBuilder.Marker uriMarker = mark();
      advance();
      expect(CSS_LPAREN);
      if (getTokenType() == CSS_URL && lookAhead(1) == CSS_RPAREN) {
        advance();
      }
      else if (!parseTerm()) {
        errorUntil(TokenSet.create(CssElementTypes.CSS_RPAREN), CssBundle.message("expected.a.string.or.a.url"));
      }
      expect(CssElementTypes.CSS_RPAREN);
      done(uriMarker, CssElementTypes.CSS_URI);
      return true;
    }
    return false;
  }

  /**
   * The first part consumes an optional namespace prefix, as in "*|tag" or "ns|tag". A name is
   * parsed tentatively and kept only when a directly adjacent '|' follows; otherwise it is rolled
   * back. The identifiers "to" and "from" return false unless they touch interpolation tokens.
   */
  protected boolean parseTagSimpleSelector() {
    if (currentTokenIn(getMultiplyToken()) && rawLookup(1) == CSS_PIPE) {
      advance();
      advance();
    } else if (currentTokenIn(CSS_IDENT) && rawLookup(-1) != getInterpolationSuffixToken() && rawLookup(1) != getInterpolationPrefixToken() && ("to".equals(getTokenText()) || "from".equals(getTokenText()))) {
      return false;
    } else if (currentTokenIn(CSS_IDENT) || isInterpolation()) {
      final PsiBuilder.Marker toReturn = mark(true);
      if (isInterpolation()) {
        parseInterpolation();
        if (!isNewLine() && !hasWhitespaceBefore()) {
          parseInterpolationAfterIdent();
        }
      } else {
        parseIdent();
        parseInterpolationAfterIdent();
      }
      if (!isNewLine() && !hasWhitespaceBefore() && currentTokenIn(CSS_PIPE)) {
        toReturn.drop();
        advance();
      }
      else {
        rollbackTo(toReturn);
      }
    }

    // The second part parses the element name itself, either '*' or an identifier or
    // interpolation. When the name is followed by ':' and whitespace, as in "color: red", it is
    // rolled back and false is returned, so that such a line is not taken as a tag selector.
    if (currentTokenIn(getMultiplyToken())) {
      advance();
      return true;
    }
    else if (currentTokenIn(CSS_IDENT) || isInterpolation()) {
      final PsiBuilder.Marker toReturn = mark(true);
      parseIdentOrInterpolation();
      parseInterpolationAfterIdent();
      if (!isNewLine() && currentTokenIn(CSS_COLON) && getWhitespaceTokenSet().contains(rawLookup(1))) {
        rollbackTo(toReturn);
        return false;
      }
      toReturn.drop();
      return true;
    }
    return false;
  }

  protected boolean parseImport(final IElementType tokenTypeNot, final IElementType tokenTypeOnly, final IElementType tokenTypeAnd) {
    if (getTokenType() == CssElementTypes.CSS_IMPORT_SYM) {
      final PsiBuilder.Marker marker = mark();

      advance();
      if (!parseUri() && !parseString(false)) {
        error("Url or string expected");
      }
      while (!isNewLine() && getTokenType() == CssElementTypes.CSS_COMMA) {
        advance();
        if (!parseUri() && !parseString(false)) {
          error("Url or string expected");
          break;
        }
      }
      if (!isNewLine()) {
        parseMediumList(tokenTypeNot, tokenTypeOnly, tokenTypeAnd);
      }
      parseOptionalSemicolon();
      done(marker, CssElementTypes.CSS_IMPORT);
      return true;
    }
    return false;
  }

  /**
   * Hook that consumes nothing here.
   */
  protected void parseOptionalSemicolon() {
  }

  /**
   * Closes a CSS_MEDIUM_LIST node even when the first query fails. A comma that is not followed by
   * a query on the same line reports an error and ends the list.
   */
  protected void parseMediumList(final IElementType tokenTypeNot, final IElementType tokenTypeOnly, final IElementType tokenTypeAnd) {
    final PsiBuilder.Marker mediumListMarker = mark();
    parseMediaQuery(tokenTypeNot, tokenTypeOnly, tokenTypeAnd);
    while (!isNewLine() && getTokenType() == CssElementTypes.CSS_COMMA) {
      advance();
      if (isNewLine() || !parseMediaQuery(tokenTypeNot, tokenTypeOnly, tokenTypeAnd)) {
        error("media query expected");
        break;
      }
    }
    done(mediumListMarker, CssElementTypes.CSS_MEDIUM_LIST);
  }

  /**
   * Accepts "[not|only] type [and expressions]" or an expression list alone. An identifier other
   * than 'and' after the type is consumed and flagged as "expected 'and'", and parsing goes on. A
   * CSS_MEDIA_QUERY node is closed in every path, even an empty one. The result is false when
   * neither form matched or when the expressions after 'and' are missing.
   */
  private boolean parseMediaQuery(final IElementType tokenTypeNot, final IElementType tokenTypeOnly, final IElementType tokenTypeAnd) {
    boolean result = false;
    final PsiBuilder.Marker mediaQuery = mark();
    if (currentTokenIn(tokenTypeNot, tokenTypeOnly)) {
      advance();
    }
    if (!isNewLine() && parseIdentOrInterpolation()) {
      parseInterpolationAfterIdent();
      if (!isNewLine() && currentTokenIn(getPossibleIdentifiers())) {
        if (currentTokenIn(tokenTypeAnd)) {
          advance();
        }
        else {
          final PsiBuilder.Marker error = mark();
          advance();
          error.error(CssBundle.message("expected", "'and'"));
        }
        if (isNewLine() || !parseMediaExpressionList(tokenTypeAnd)) {
          error("expression list expected");
          mediaQuery.done(CssElementTypes.CSS_MEDIA_QUERY);
          return false;
        }
      }
      mediaQuery.done(CssElementTypes.CSS_MEDIA_QUERY);
      return true;
    }
    else if (!isNewLine() && parseMediaExpressionList(tokenTypeAnd)) {
      result = true;
    }
    mediaQuery.done(CssElementTypes.CSS_MEDIA_QUERY);
    return result;
  }

  /**
   * Joins media expressions with 'and'. A missing expression after 'and' is reported, and the loop
   * still continues while further 'and' tokens follow. The list node is closed even when the first
   * expression fails.
   */
  private boolean parseMediaExpressionList(final IElementType tokenTypeAnd) {
    boolean result = false;
    final PsiBuilder.Marker expressionList = mark();
    if (parseMediaExpression()) {
      while (!isNewLine() && currentTokenIn(tokenTypeAnd)) {
        advance();
        if (isNewLine() || !parseMediaExpression()) {
          error("media expression expected");
        }
      }
      result = true;
    }
    expressionList.done(CssElementTypes.CSS_MEDIA_EXPRESSION_LIST);
    return result;
  }


  protected abstract boolean parseMediaExpression();

  protected abstract boolean isInterpolation();

  /**
   * A URL is tried before the dialect's general expression parser.
   */
  protected boolean parseUriStringOrIdentifier() {
    if (parseUri()) {
      return true;
    }
    if (parseExpression()) {
      return true;
    }
    return false;
  }


  /**
   * Wraps whatever parseUriStringOrIdentifier consumed in a CSS_TERM node; when nothing matched,
   * the marker is dropped.
   */
  protected boolean parseTerm() {
    final PsiBuilder.Marker marker = mark();
    if (parseUriStringOrIdentifier()) {
      done(marker, CSS_TERM);
      return true;
    }

    drop(marker);
    return false;
  }

  protected boolean parseIdSelector() {
    if (isIdSelectorStart()) {
      PsiBuilder.Marker cssClass = mark();
      advance();
      parseInterpolationAfterIdent();
      cssClass.done(CssElementTypes.CSS_ID_SELECTOR);
      return true;
    }
    return false;
  }

  protected boolean isIdSelectorStart() {
    return currentTokenIn(CssElementTypes.CSS_HASH);
  }

  /**
   * The name is parsed only when the token just behind the cursor is the '.' itself, meaning no
   * whitespace token intervenes. So ". foo" yields a CSS_CLASS holding only the period.
   */
  protected boolean parseClass() {
    if (currentTokenIn(CSS_PERIOD)) {
      PsiBuilder.Marker cssClass = mark();
      advance();
      if (!isNewLine() && rawLookup(-1) == CSS_PERIOD) {
        parseIdentOrInterpolation();
        parseInterpolationAfterIdent();
      }
      cssClass.done(CssElementTypes.CSS_CLASS);
      return true;
    }
    return false;
  }

  /**
   * Parses suffixes for as long as they touch each other, ending at whitespace, a line end or eof.
   * A BAD_CHARACTER token is consumed and flagged, and the loop then ends. The greedy left binder
   * makes any whitespace or comments in front of the list part of the list node.
   */
  protected boolean parseSelectorSuffixList() {
    boolean result = false;
    final PsiBuilder.Marker selectorSuffixList = mark();
    do {
      if (!parseSelectorSuffix()) {
        if (getTokenType() == TokenType.BAD_CHARACTER) {
          final PsiBuilder.Marker element = mark();
          if (element != null) {
            advance();
            element.error(CssBundle.message("expected", "valid token"));
          }
        }
        break;
      }
      result = true;
    } while (!hasWhitespaceBefore() && !currentTokenIn(getWhitespaceTokenSet()) && !isNewLine() && !eof());
    selectorSuffixList.done(CSS_SELECTOR_SUFFIX_LIST);
    selectorSuffixList.setCustomEdgeTokenBinders(WhitespacesBinders.GREEDY_LEFT_BINDER, null);
    return result;
  }

  /**
   * An optional leading '|' is accepted before the attribute name. The name goes through
   * parseTagSimpleSelector, so "ns|attr" is handled too.
   */
  protected boolean parseAttribute() {
    if (currentTokenIn(CSS_LBRACKET)) {
      PsiBuilder.Marker attribute = mark();
      advance();
      if (currentTokenIn(CssElementTypes.CSS_PIPE)) {
        advance();
      }

      if (!parseTagSimpleSelector()) {
        error("identifier expected");
      }
      parseAttributeRSide();
      if (isNewLine() || !currentTokenIn(CSS_RBRACKET)) {
        error("']' expected");
      }
      advance();
      attribute.done(CSS_ATTRIBUTE);
      return true;
    }
    return false;
  }

  protected boolean parseTermList(final IElementType... stopElements) {
    return parseTermList(true, stopElements);
  }

  protected boolean parseTermList(final boolean strict, final IElementType... stopElements) {
    return parseTermList(strict, true, stopElements);
  }

  /**
   * Commas and slashes are consumed as separators unless they are listed as stop elements. For
   * example, "1px, 2px / 3px" gives three terms. When a term fails before the list is finished,
   * the mode decides what happens: strict reports "unexpected term" and skips to a stop or end
   * token; otherwise rollbackOnError undoes the whole list and returns false; otherwise the rest
   * of the line is skipped. The offset check ends the loop when an iteration consumes nothing.
   */
  protected boolean parseTermList(final boolean strict, final boolean rollbackOnError, final IElementType... stopElements) {
    final PsiBuilder.Marker termListMarker = mark(true);
    boolean result = parseTerm();
    if (result) {
      while (!isNewLine()) {
        final int offset = getCurrentOffset();
        if (!currentTokenIn(CSS_COMMA, CSS_SLASH) || currentTokenIn(stopElements)) {
          if (!parseTerm()) {
            if (!currentTokenIn(stopElements) && !isTermListFinished()) {
              if (strict) {
                error("unexpected term");
                while (!currentTokenIn(stopElements) && !isTermListFinished()) {
                  advance();
                }
              } else if (rollbackOnError) {
                rollbackTo(termListMarker);
                return false;
              }
              else {
                advanceUntilEol();
              }
            }
            break;
          }
        }
        else {
          advance();
        }

        if (offset == getCurrentOffset()) {
          break;
        }
      }
      done(termListMarker, CssElementTypes.CSS_TERM_LIST);
    }
    else {
      drop(termListMarker);
    }
    return result;
  }

  /**
   * A term list ends at a line end, eof, a comment, a closing brace, bracket or parenthesis, or
   * !important.
   */
  protected boolean isTermListFinished() {
    return isNewLine() || eof() || currentTokenIn(getComments()) || currentTokenIn(CSS_RBRACE, CSS_RPAREN, CSS_IMPORTANT, CssElementTypes.CSS_RBRACKET);
  }

  /**
   * Like a term list, but its items may also be classes, ids, pseudos or attributes, as in the
   * arguments of a pseudo function. Its end is found only through isTermListFinished, which
   * includes line ends.
   */
  protected boolean parsePseudoTermList() {
    final PsiBuilder.Marker propertyValueMarker = mark();
    boolean result = parsePseudoTerm();
    if (result) {
      while (true) {
        if (currentTokenIn(CSS_COMMA, CSS_SLASH)) {
          advance();
        }
        else {
          if (!parsePseudoTerm()) {
            if (!isTermListFinished()) {
              error("unexpected term");
              while (!isTermListFinished()) {
                advance();
              }
            }
            break;
          }
        }
      }
      done(propertyValueMarker, CssElementTypes.CSS_TERM_LIST);
    }
    else {
      drop(propertyValueMarker);
    }
    return result;
  }

  protected boolean parsePseudoTerm() {
    if (parseTerm()) {
      return true;
    }
    final PsiBuilder.Marker marker = mark();
    if (parseClass() || parseIdSelector() || parsePseudo() || parseAttribute()) {
      done(marker, CSS_TERM);
      return true;
    }

    drop(marker);
    return false;
  }

  /**
   * Returns false, but still closes a CSS_FUNCTION node, when the line ends right after '(' or
   * after the arguments. The caller ignores this result.
   */
  protected boolean parsePseudoFunction() {
    if (getTokenType() == CSS_FUNCTION_TOKEN && lookAhead(1) == CSS_LPAREN) {
      final PsiBuilder.Marker functionInvocationMarker = mark();
      advance();

      expect(CSS_LPAREN, "'(' expected");

      if (isNewLine()) {
        error("')' expected");
        done(functionInvocationMarker, CSS_FUNCTION);
        return false;
      }

      parsePseudoTermList();

      if (isNewLine()) {
        error("')' expected");
        done(functionInvocationMarker, CSS_FUNCTION);
        return false;
      }

      parseRightParenthesis();

      done(functionInvocationMarker, CSS_FUNCTION);
      return true;
    }
    return false;
  }

  protected boolean parseRightParenthesis() {
    return expect(CSS_RPAREN, "')' expected");
  }

  /**
   * Accepts ':' or '::'. The pseudo node type is chosen from the name token's text before that
   * token is consumed. A function token goes to parsePseudoFunction, while an identifier directly
   * followed by '(' is wrapped with its arguments in a CSS_FUNCTION. A missing name marks the rest
   * of the line as an error. Once ':' is seen, the method returns true.
   */
  protected boolean parsePseudo() {
    if (getTokenType() != CSS_COLON) {
      return false;
    }
    PsiBuilder.Marker pseudo = mark();
    advance();
    if (!isNewLine() && getTokenType() == CSS_COLON) {
      advance();
    }
    IElementType type = CssParser2.suggestPseudoType(getTokenText());
    PsiBuilder.Marker possibleFunction = mark();
    if (!isNewLine() && currentTokenIn(CSS_FUNCTION_TOKEN)) {
      possibleFunction.drop();
      parsePseudoFunction();
    }
    else {
      if (!isNewLine() && parseIdentOrInterpolation()) {
        parseInterpolationAfterIdent();
        if (!isNewLine() && currentTokenIn(CSS_LPAREN)) {
          advance();
          if (isNewLine()) {
            error("')' expected");
          }
          parsePseudoTermList();

          if (isNewLine()) {
            error("')' expected");
          }
          parseRightParenthesis();

          done(possibleFunction, CSS_FUNCTION);
        }
        else {
          possibleFunction.drop();
        }
      } else {
        possibleFunction.drop();
        errorUntilEol(CssBundle.message("expected", "pseudo element or pseudo class"));
      }
    }
    pseudo.done(type);
    return true;
  }

  /**
   * An invalid parameter is skipped up to the next comma or ')' and marked "invalid parameter",
   * and parsing then continues. Unlike parseArgumentList, this method wraps the parameters in a
   * CSS_TERM_LIST and creates no node for "()".
   */
  protected boolean parseParameterList() {
    if (getTokenType() == CSS_LPAREN) {
      advance();
      if (getTokenType() != CSS_RPAREN) {
        final PsiBuilder.Marker termListMarker = mark();
        if (!parseParameter()) {
          final PsiBuilder.Marker argumentError = mark();
          advanceUntil(TokenSet.create(CSS_COMMA, CSS_RPAREN));
          argumentError.error("invalid parameter");
        }
        while (getTokenType() == CSS_COMMA) {
          advance();
          if (!parseParameter()) {
            final PsiBuilder.Marker argumentError = mark();
            advanceUntil(TokenSet.create(CSS_COMMA, CSS_RPAREN));
            argumentError.error("invalid parameter");
          }
        }
        done(termListMarker, CssElementTypes.CSS_TERM_LIST);
      }
      expect(CSS_RPAREN);
      return true;
    }
    return false;
  }

  /**
   * Uses the same recovery as parseParameterList but creates no node around the arguments. The
   * caller owns the enclosing marker.
   */
  protected boolean parseArgumentList() {
    if (getTokenType() == CSS_LPAREN) {
      advance();
      if (getTokenType() != CSS_RPAREN) {
        if (!parseArgument()) {
          final PsiBuilder.Marker argumentError = mark();
          advanceUntil(TokenSet.create(CSS_COMMA, CSS_RPAREN));
          argumentError.error("invalid argument");
        }
        while (getTokenType() == CSS_COMMA) {
          advance();
          if (!parseArgument()) {
            final PsiBuilder.Marker argumentError = mark();
            advanceUntil(TokenSet.create(CSS_COMMA, CSS_RPAREN));
            argumentError.error("invalid argument");
          }
        }
      }
      expect(CSS_RPAREN);
      return true;
    }
    return false;
  }

  protected boolean parseFontFace() {
    return parseSimpleAtRule(CssElementTypes.CSS_FONTFACE_SYM, CssElementTypes.CSS_FONTFACE);
  }

  /**
   * The at-rule keyword must end its line. The declaration block is then parsed against the
   * keyword line's indent.
   */
  protected boolean parseSimpleAtRule(@NotNull IElementType atRuleSym, @NotNull IElementType resultElementType) {
    if (getTokenType() == atRuleSym) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker marker = mark();
      advance();
      expectEolOrEof();
      parseDeclarationBlock(indent);
      marker.done(resultElementType);
      return true;
    }
    return false;
  }

  /**
   * A keyframes ruleset must begin a new line indented deeper than parentIndent and start with a
   * keyframes selector, such as "50%" on its own line. If no declaration block follows, the rest
   * of the line is marked "unexpected token", and the ruleset node is still closed.
   */
  protected boolean parseKeyframesRuleset(final int parentIndent) {
    final PsiBuilder.Marker ruleset = mark();
    final int rulesetIndent = getCurrentIndent();

    if (eof()) {
      ruleset.drop();
      return false;
    }

    if (isNewLine() && rulesetIndent > parentIndent && parseKeyframesSelectorList()) {
      if (!eof() && isDeclarationBlock()) {
        parseDeclarationBlock(rulesetIndent);
      }
      else {
        errorUntilEol("unexpected token");
      }

      ruleset.done(CSS_RULESET);
      return true;
    }
    ruleset.drop();
    return false;
  }

  /**
   * By default a block follows only when the selectors end their line.
   */
  protected boolean isDeclarationBlock() {
    return isNewLine();
  }

  /**
   * The result reflects only the first selector. Each later selector must follow a comma on the
   * same line, and a missing one reports an error and ends the list.
   */
  protected boolean parseKeyframesSelectorList() {
    final PsiBuilder.Marker selectorList = mark();
    boolean result = parseKeyframesSelector();

    while (!eof() && !isNewLine()) {
      if (getTokenType() == CSS_COMMA) {
        advance();
      }
      else {
        break;
      }

      if (eof())
        break;

      if (!parseKeyframesSelector()) {
        error(CssBundle.message("expected", "keyframes selector"));
        break;
      }
    }

    if (result) {
      selectorList.done(CSS_SELECTOR_LIST);
      return true;
    }
    else {
      selectorList.drop();
      return false;
    }
  }

  /**
   * Accepts a number with a required '%' or an identifier with optional interpolation. The
   * KEYFRAMES_SELECTOR node is nested inside a SELECTOR node so the tree matches that of ordinary
   * selectors.
   */
  private boolean parseKeyframesSelector() {
    final PsiBuilder.Marker selector = mark();
    final PsiBuilder.Marker simpleSelector = mark();
    if (getTokenType() == CSS_NUMBER) {
      advance();
      expect(CSS_PERCENT, "'%'");
    }
    else if (parseIdent()) {
      parseInterpolationAfterIdent();
    }
    else {
      simpleSelector.drop();
      selector.drop();
      return false;
    }

    simpleSelector.done(CssElementTypes.CSS_KEYFRAMES_SELECTOR);

    selector.done(CssElementTypes.CSS_SELECTOR);
    return true;
  }

  protected boolean parseNamespace() {
    if (isNewLine() && getTokenType() == CssElementTypes.CSS_NAMESPACE_SYM) {
      PsiBuilder.Marker namespace = mark();
      advance();
      parseIdent();
      if (!parseUriStringOrIdentifier()) {
        error("Url or string expected");
      }
      namespace.done(CssElementTypes.CSS_NAMESPACE);
      return true;
    }
    return false;
  }

  protected boolean parseViewPort() {
    return parseSimpleAtRule(CSS_VIEWPORT_SYM, CSS_VIEWPORT);
  }

  protected boolean parsePageMarginRules() {
    if (getTokenType() == CssElementTypes.CSS_PAGE_MARGIN_SYM) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker pageMargin = mark();
      advance();
      expectEolOrEof();

      parseDeclarationBlock(indent);

      pageMargin.done(CSS_PAGE_MARGIN_RULE);
      return true;
    }
    return false;
  }

  protected boolean parseCounterStyle() {
    if (getTokenType() == CSS_COUNTER_STYLE_SYM) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker counterStyle = mark();
      advance();
      if (isNewLine() || !parseIdent()) {
        errorUntilEol("counter-style-name expected");
      }
      expectEolOrEof();

      parseDeclarationBlock(indent);

      counterStyle.done(CSS_COUNTER_STYLE_RULE);
      return true;
    }
    return false;
  }

  protected boolean parsePage() {
    if (getTokenType() == CssElementTypes.CSS_PAGE_SYM) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker page = mark();
      advance();
      parsePageSelectors();
      expectEolOrEof();

      parseDeclarationBlock(indent);

      page.done(CssElementTypes.CSS_PAGE);
      return true;
    }
    return false;
  }

  /**
   * The page selectors are separated by commas. A missing selector after a comma reports an error,
   * and the loop continues while commas remain.
   */
  protected void parsePageSelectors() {
    if (!isNewLine() && parsePageSelector()) {
      while (getTokenType() == CssElementTypes.CSS_COMMA) {
        advance();
        if (!parsePageSelector()) {
          error(CssBundle.message("expected", "page selector"));
        }
      }
    }
  }

  /**
   * The optional page name is followed by pseudo pages such as ":first", each in a CSS_PSEUDO_PAGE
   * node. After a name, a ':' must touch it, or the loop stops. Without a name, whitespace may
   * come before the ':'. The identifier after ':' must follow with no whitespace, or the rest of
   * the line is marked as an error.
   */
  protected boolean parsePageSelector() {
    boolean result = false;
    if (parseIdentOrInterpolation()) {
      parseInterpolationAfterIdent();
      result = true;
    }
    while (!isNewLine() && (!result || !hasWhitespaceBefore()) && getTokenType() == CssElementTypes.CSS_COLON) {
      PsiBuilder.Marker pseudoPage = mark();
      advance();
      if (!hasWhitespaceBefore() && parseIdent()) {
        result = true;
      }
      else {
        errorUntilEol(CssBundle.message("expected", CssBundle.message("an.identifier")));
      }

      pseudoPage.done(CssElementTypes.CSS_PSEUDO_PAGE);
    }
    return result;
  }

  /**
   * Parses one selector on the keyword's line and then a block indented against that line.
   */
  protected boolean parseRegion() {
    if (currentTokenIn(CssElementTypes.CSS_REGION_SYM)) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker marker = mark();
      advance();
      if (!isNewLine()) {
        parseSelector();
      }
      else {
        errorUntilEol(CssBundle.message("expected", "region selector"));
      }
      parseDeclarationBlock(indent);

      marker.done(CSS_REGION_RULE);
      return true;
    }
    return false;
  }

  protected boolean parseScopeRule() {
    if (currentTokenIn(CSS_SCOPE_SYM)) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker marker = mark();
      advance();
      if (!isNewLine()) {
        parseSelectorList(indent);
      }
      else {
        errorUntilEol(CssBundle.message("expected", "region selector"));
      }
      parseDeclarationBlock(indent);

      marker.done(CSS_SCOPE_RULE);
      return true;
    }
    return false;
  }

  protected boolean parseDocument() {
    if (currentTokenIn(CSS_DOCUMENT_SYM)) {
      final int indent = getCurrentIndent();
      final PsiBuilder.Marker marker = mark();
      advance();

      if (isNewLine()) {
        errorUntilEol(CssBundle.message("expected", "function"));
      }

      IElementType lastToken = null;
      while (!eof() && (getCurrentIndent() <= indent || (getTokenType() != null && isNewLine() && lastToken == CSS_COMMA))) {
        if (isNewLine()) {
          final IElementType type = getTokenType();
          // Only tokens outside the whitespace set are recorded, so the comma check sees the last
          // significant token of the previous line.
          lastToken = getWhitespaceTokenSet().contains(type) ? lastToken : type;
          advance();
        }

        while (!isNewLine() && !eof()) {
          final IElementType type = getTokenType();
          lastToken = getWhitespaceTokenSet().contains(type) ? lastToken : type;
          advance();
        }
      }

      parseDeclarationBlock(indent);

      marker.done(CSS_DOCUMENT_RULE);
      return true;
    }
    return false;
  }

  /**
   * Parses expression(...). Its content is kept as a flat token run inside
   * CSS_EXPRESSION_PARAMETER, with no term structure.
   */
  protected boolean parseCssExpression() {
    if (getTokenType() != CSS_EXPRESSION) {
      return false;
    }

    final PsiBuilder.Marker expression = mark();

    advance();

    expect(CSS_LPAREN, "'(' expected");

    final PsiBuilder.Marker expressionParameter = mark();
    parseExpressionTokenList();
    expressionParameter.done(CSS_EXPRESSION_PARAMETER);

    parseRightParenthesis();

    expression.done(CSS_EXPRESSION);

    return true;
  }

  /**
   * head counts the nested '(' that are still open. A ')' at depth 0 ends the run and is left for
   * parseRightParenthesis, while a deeper ')' is consumed and lowers the count. For "(a(b))", the
   * inner ')' brings head from 1 to 0 and the outer one stops the loop. A line end ends the run,
   * with an error while nested parentheses are still open.
   */
  private void parseExpressionTokenList() {
    int head = 0;
    IElementType type;
    while ((type = getTokenType()) != null) {
      if (isNewLine()) {
        if (head > 0) {
          error("') expected");
        }
        break;
      }

      if (CssParser2.isCssExpressionType(type)) {
        advance();
      }
      else if (parseIdentOrInterpolation()) {
        parseInterpolationAfterIdent();
      }
      else if ((type = getTokenType()) == CSS_LPAREN) {
        head++;
        advance();
      }
      else {
        if (type == CSS_RPAREN) {
          if (head == 0) {
            break;
          }
          if (head > 0) {
            head--;
            advance();
          }
        }
        else {
          advance();
        }
      }
    }
  }

  /**
   * After the optional string, every remaining token on the line is consumed and flagged one by
   * one, so the next line starts clean.
   */
  protected boolean parseCharset() {
    if (getTokenType() != CssElementTypes.CSS_CHARSET_SYM) {
      return false;
    }
    PsiBuilder.Marker charset = mark();
    advance();
    parseString(true);
    while (!eof() && !isNewLine()) {
      error("end of line expected");
      advance();
    }
    done(charset, CssElementTypes.CSS_CHARSET);
    return true;
  }

  /**
   * Tests the raw token just behind the cursor, so this is true only when the directly preceding
   * token belongs to the dialect's whitespace set.
   */
  public boolean hasWhitespaceBefore() {
    return getWhitespaceTokenSet().contains(rawLookup(-1));
  }

  protected abstract boolean parseArgument();

  protected abstract boolean parseParameter();

  protected abstract boolean parseSelectorSuffix();

  /**
   * Receives the indent of the rule's header line, against which the block's own lines are
   * measured.
   */
  protected abstract void parseDeclarationBlock(int indent);

  /**
   * parseIdent and parseMediaQuery accept these token types as identifiers; subclasses may widen
   * the set.
   */
  protected TokenSet getPossibleIdentifiers() {
    return TokenSet.create(CSS_IDENT);
  }

  public abstract boolean parseInterpolation();

  public abstract boolean parseInterpolationAfterIdent();

  protected abstract IElementType getInterpolationPrefixToken();

  protected abstract IElementType getInterpolationSuffixToken();

  protected abstract TokenSet getWhitespaceTokenSet();

  protected abstract IElementType getMultiplyToken();

  protected abstract List<IElementType> getSelectorPrefixTokenTypes();

  protected abstract boolean parseExpression();

  protected abstract TokenSet getComments();

  /**
   * When this returns false, parseSelectorList requires the selector list to end its line.
   */
  protected abstract boolean ruleCouldContainBraces();

  protected abstract PreprocessorTokenTypeProvider getTokenTypeProvider();
}
