/*
 * Covers two parsing paths. The first prints the tree of a CSS file and checks how block
 * collapsing treats nested braces: an unsupported nested ruleset ends the outer block, while a
 * page margin rule keeps its own declaration block. The second builds a small indentation dialect.
 * IndentLexer re-tokenises CssLexer output, splitting whitespace into line-break, indent and space
 * tokens. IndentedCssParser extends IndentPreprocessorParser with those tokens and turns off
 * interpolation, arguments, media expressions and braces. parseIndented joins the two through a
 * PsiBuilder whose parser definition counts all three tokens as whitespace.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.css.CSSParserDefinition;
import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.psi.css.impl.CssElementTypes.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * CssBlockSkipper collapses each {...} into a lazy block for CssParser2 (a nested '{' the dialect does not support
 * ends the block at the last ';'); IndentPreprocessorParser parses an indentation-based dialect (a small one here, as no
 * dialect in the project extends it).
 */
public class CssDialectParsingTest {
  /**
   * Token types of the CSS language for a line break and a line-leading indent, returned to the
   * parser by getEolElementType and getIndentElementType.
   */
  static final IElementType EOL = new IElementType("EOL", CSSLanguage.INSTANCE);
  static final IElementType INDENT = new IElementType("INDENT", CSSLanguage.INSTANCE);
  /**
   * The same set serves both the builder's definition and the parser, so line breaks and indents
   * are whitespace to the builder while the parser still asks for them through isNewLine and
   * getCurrentIndent.
   */
  static final TokenSet SPACES = TokenSet.create(TokenType.WHITE_SPACE, EOL, INDENT);

  @Test
  void blocksAreCollapsedAndAnUnsupportedNestedBlockEndsTheOuterOne() {
    // The printed tree puts one node per line and indents each level by two more spaces, which the
    // substring checks below depend on.
    String tree = Main.print(CssTests.file("a { color: red; b { x: y } }\n@page { margin: 1in; @top-left { content: 'x' } }").getNode());
    // the nested "b {" is left to the outer parser: a's block stops after "color: red;", b is a ruleset of its own
    assertTrue(tree.contains("      CSS_RULESET\n        CSS_SELECTOR_LIST\n          CSS_SELECTOR\n            CSS_SIMPLE_SELECTOR\n              CSS_IDENT('b')"), tree);
    // Block a ends right after "color: red;" with an error element expecting '}', since the nested
    // "b {" is not supported there.
    assertTrue(tree.contains("          CSS_SEMICOLON(';')\n          PsiErrorElement:'}' expected\n"), tree);
    // in a page block a margin rule's body is a declaration block of its own
    assertTrue(tree.contains("        CSS_PAGE_BLOCK\n"), tree);
    // Inside the page block, "@top-left" is followed by a declaration block of its own.
    assertTrue(tree.contains("CSS_PAGE_MARGIN_SYM('@top-left')\n            WHITE_SPACE(' ')\n            CSS_DECLARATION_BLOCK\n"), tree);
  }

  @Test
  void indentedRulesetsWithTheirDeclarations() {
    // Two rulesets ("a.b, p" with two declarations, "div" with one) plus the stray line ": x" at
    // column 0.
    String tree = Main.print(parseIndented("a.b, p\n  color: red\n  margin: 0 1px\n: x\ndiv\n  width: 2em\n"));
    // Exactly 2 rulesets and 3 declarations; the ": x" line adds neither.
    assertEquals(2, count(tree, "CSS_RULESET\n"), tree);
    assertEquals(3, count(tree, "CSS_DECLARATION\n"), tree);
    // Joins each line break and the following indent into one space, so a token sequence can be
    // matched as one line.
    String flat = tree.replaceAll("\n *", " ");
    assertTrue(flat.contains("CSS_SELECTOR_LIST CSS_SELECTOR CSS_SIMPLE_SELECTOR CSS_IDENT('a') CSS_SELECTOR_SUFFIX_LIST CSS_CLASS " +
                             "CSS_PERIOD('.') CSS_IDENT('b') CSS_COMMA(',') WHITE_SPACE(' ') CSS_SELECTOR CSS_SIMPLE_SELECTOR CSS_IDENT('p')"), tree);
    // In this dialect "1px" is a number token followed by an ident token "px".
    assertTrue(flat.contains("CSS_DECLARATION CSS_IDENT('margin') CSS_COLON(':') WHITE_SPACE(' ') CSS_TERM_LIST CSS_TERM " +
                             "CSS_NUMBER_TERM CSS_NUMBER('0') WHITE_SPACE(' ') CSS_TERM CSS_NUMBER_TERM CSS_NUMBER('1') CSS_IDENT('px')"), tree);
    // a line at the rulesets' indent that starts no selector
    assertTrue(flat.contains("PsiErrorElement:Ruleset expected CSS_COLON(':')"), tree);
  }

  private static int count(String text, String part) {
    // Splitting with limit -1 keeps trailing empty pieces, so the count of matches is pieces minus
    // one; the part is used as a regex.
    return text.split(part, -1).length - 1;
  }

  static ASTNode parseIndented(String text) {
    // Only the whitespace set is overridden, so the builder skips the three space kinds.
    CSSParserDefinition definition = new CSSParserDefinition() {
      @Override
      public TokenSet getWhitespaceTokens() {
        return SPACES;
      }
    };
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, new IndentLexer(), text);
    // Returns the root node, typed CSS_FILE.
    return new IndentedCssParser().parse(CSS_FILE, builder);
  }

  /** CSS tokens, with whitespace split into line breaks, indents and spaces. */
  static class IndentLexer extends LexerBase {
    /**
     * myTypes and myStarts run in parallel, but myStarts has one extra final entry (the end
     * offset), so token i ends where entry i+1 starts.
     */
    private final List<IElementType> myTypes = new ArrayList<>();
    private final List<Integer> myStarts = new ArrayList<>();
    private CharSequence myBuffer;
    private int myEnd;
    /**
     * Index into the precomputed tokens; advance only increments it, and past the end getTokenType
     * returns null.
     */
    private int myIndex;

    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
      myBuffer = buffer;
      myEnd = endOffset;
      myIndex = 0;
      myTypes.clear();
      myStarts.clear();
      CssLexer css = new CssLexer();
      for (css.start(buffer, startOffset, endOffset, 0); css.getTokenType() != null; css.advance()) {
        // Tokens other than whitespace are copied unchanged.
        if (css.getTokenType() != CSS_WHITE_SPACE) {
          add(css.getTokenType(), css.getTokenStart());
          continue;
        }
        // Splits one whitespace token. Each '\n' becomes its own EOL token, and each other run up
        // to the next '\n' or the token's end becomes INDENT at a line start or plain whitespace
        // otherwise. Example: "\n  " after "p" gives EOL, then INDENT.
        for (int k = css.getTokenStart(); k < css.getTokenEnd(); ) {
          // Offset 0 counts as a line start, so leading spaces on the first line become an indent.
          boolean lineStart = k == 0 || buffer.charAt(k - 1) == '\n';
          if (buffer.charAt(k) == '\n') {
            add(EOL, k++);
            continue;
          }
          add(lineStart ? INDENT : TokenType.WHITE_SPACE, k);
          while (k < css.getTokenEnd() && buffer.charAt(k) != '\n') k++;
        }
      }
      // The final entry that gives the last token its end.
      myStarts.add(endOffset);
    }

    private void add(IElementType type, int start) {
      myTypes.add(type);
      myStarts.add(start);
    }

    @Override
    public int getState() {
      return 0;
    }

    @Override
    public IElementType getTokenType() {
      return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
    }

    @Override
    public int getTokenStart() {
      return myStarts.get(myIndex);
    }

    @Override
    public int getTokenEnd() {
      // Clamped to the last entry, so the last token, and any index past it, ends at the end
      // offset.
      return myStarts.get(Math.min(myIndex + 1, myStarts.size() - 1));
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
      return myEnd;
    }
  }

  /** Rulesets of selectors on one line and "name: value" declarations on the deeper indented lines below. */
  static class IndentedCssParser extends IndentPreprocessorParser {
    @Override
    protected void parseRoot(PsiBuilder.Marker root) {
      PsiBuilder.Marker list = mark();
      while (!eof()) {
        // When no ruleset starts here, the rest of the line is wrapped in a "Ruleset expected"
        // error so the loop moves on; the ": x" line takes this path.
        if (!parseRuleset(-1)) {
          PsiBuilder.Marker error = mark();
          advanceUntilEol();
          error.error("Ruleset expected");
        }
      }
      done(list, CSS_RULESET_LIST);
    }

    @Override
    protected void parseDeclarationBlock(int indent) {
      PsiBuilder.Marker block = mark();
      // Declarations go on while each starts a new line indented deeper than the ruleset; "div" at
      // indent 0 ends the block of "a.b, p".
      while (!eof() && isNewLine() && getCurrentIndent() > indent) {
        PsiBuilder.Marker declaration = mark();
        // Each part that is missing is marked with its own error, and the term list is still
        // parsed.
        expect(CSS_IDENT, "Property name expected");
        expect(CSS_COLON, "':' expected");
        parseTermList();
        done(declaration, CSS_DECLARATION);
      }
      done(block, CSS_DECLARATION_BLOCK);
    }

    @Override
    protected boolean parseSelectorSuffix() {
      // The first suffix kind that parses wins; the order only matters if two could start at the
      // same token.
      return parseClass() || parseIdSelector() || parseAttribute() || parsePseudo();
    }

    @Override
    protected IElementType getEolElementType() {
      return EOL;
    }

    @Override
    protected IElementType getIndentElementType() {
      return INDENT;
    }

    @Override
    protected TokenSet getWhitespaceTokenSet() {
      return SPACES;
    }

    @Override
    protected TokenSet getComments() {
      return TokenSet.create(CSS_COMMENT);
    }

    @Override
    protected IElementType getMultiplyToken() {
      return CSS_ASTERISK;
    }

    @Override
    protected List<IElementType> getSelectorPrefixTokenTypes() {
      return List.of();
    }

    /**
     * This and the following false answers turn off dialect features the base parser would
     * otherwise try: selectors spread over lines, braces in rules, media expressions,
     * interpolation, arguments and parameters.
     */
    @Override
    protected boolean selectorsCouldBeInANewLine() {
      return false;
    }

    @Override
    protected boolean ruleCouldContainBraces() {
      return false;
    }

    @Override
    protected boolean parseMediaExpression() {
      return false;
    }

    @Override
    protected boolean isInterpolation() {
      return false;
    }

    @Override
    public boolean parseInterpolation() {
      return false;
    }

    @Override
    public boolean parseInterpolationAfterIdent() {
      return false;
    }

    @Override
    protected IElementType getInterpolationPrefixToken() {
      return null;
    }

    @Override
    protected IElementType getInterpolationSuffixToken() {
      return null;
    }

    @Override
    protected boolean parseArgument() {
      return false;
    }

    @Override
    protected boolean parseParameter() {
      return false;
    }

    /** A term's value: a number with its unit, a name or a string. */
    @Override
    protected boolean parseExpression() {
      // Any token other than a name or a string is left to parseNumber; a name or a string is one
      // token, consumed here.
      if (!currentTokenIn(CSS_IDENT, CSS_STRING_TOKEN)) return parseNumber();
      advance();
      return true;
    }

    @Override
    protected PreprocessorTokenTypeProvider getTokenTypeProvider() {
      return null;
    }
  }
}
