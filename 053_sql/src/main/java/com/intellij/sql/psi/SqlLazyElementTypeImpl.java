/*
 * Defines a lazily parsed SQL element type whose chameleon text is parsed on demand with the
 * parser and lexer of the dialect found for the chameleon's PSI. The chameleon PSI is stored on
 * the builder so that parser code can recover the surrounding context element. Lexers are built
 * through the preprocessing and cross-query wrappers, which take the injection host into account.
 * During incremental reparse, the ReparseType decides whether a changed fragment may be reparsed
 * in place, using a lexer-based parenthesis balance check. isValidReparse rejects new trees whose
 * rightmost branch holds an error element.
 */
package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.ParsingDiagnostics;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.lexer.SqlCrossQueryPreprocessingLexer;
import com.intellij.sql.psi.impl.lexer.SqlPreprocessingLexer;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PairFunction;
import com.intellij.util.text.CharSequenceSubSequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlLazyElementTypeImpl extends SqlLazyElementType {
  // null - not parsable; PARSE - always parsable; PARENS - the fragment must have balanced parentheses;
  // PARENS_INNER - the fragment wrapped in parentheses must have balanced parentheses
  public enum ReparseType {
    PARENS_INNER,
    PARENS, PARSE
  }

  /**
   * Builds the node returned by createNode from this element type and the chameleon text.
   */
  private final @NotNull PairFunction<? super IElementType, ? super CharSequence, ? extends ASTNode> myFac;
  private final @Nullable ReparseType myReparseType;

  /**
   * Builder user-data key under which doParseContent stores the chameleon PSI before parsing, and
   * from which getContextElement(PsiBuilder) reads it back.
   */
  private static final Key<PsiElement> CHAMELEON_ELEMENT = Key.create("CHAMELEON_ELEMENT");

  public static void setChameleonElement(final PsiElement chameleon, final PsiBuilder builder) {
    CHAMELEON_ELEMENT.set(builder, chameleon);
  }

  public static PsiElement getContextElement(final @NotNull PsiBuilder builder) {
    final PsiElement chameleon = CHAMELEON_ELEMENT.get(builder);
    return getContextElement(chameleon);
  }

  /**
   * Returns the context of the element's {@link DummyHolder} parent, or the element itself if there is none.
   */
  public static @Nullable PsiElement getContextElement(final PsiElement chameleon) {
    // A chameleon whose parent is a DummyHolder reports the holder's context instead of itself; a
    // null chameleon yields null.
    final DummyHolder holder = chameleon == null ? null : ObjectUtils.tryCast(chameleon.getParent(), DummyHolder.class);
    return holder != null ? holder.getContext() : chameleon;
  }

  public SqlLazyElementTypeImpl(@NotNull String debugName,
                                @NotNull PairFunction<? super IElementType, ? super CharSequence, ? extends ASTNode> fac,
                                @Nullable ReparseType reparseType) {
    super(debugName);
    myFac = fac;
    myReparseType = reparseType;
  }

  @Override
  public ASTNode parseContents(@NotNull ASTNode chameleon) {
    return doParseContent(chameleon, this);
  }

  /**
   * Parse content of {@code chameleon} as {@code root}
   * @return parsed fragment as syntax tree
   */
  public static @Nullable ASTNode doParseContent(@NotNull ASTNode chameleon, final @NotNull ILazyParseableElementType root) {
    PsiElement psi = chameleon.getPsi();
    final Language language = SqlImplUtil.getSqlDialectSafe(psi);
    final ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    Project project = psi.getProject();
    final Lexer lexer = createLexer(project, psi, parserDefinition);
    final LightPsiParser parser = (LightPsiParser)parserDefinition.createParser(project);
    // The builder lexes the chameleon's own chars, so the whole fragment text is what the root
    // rule has to cover.
    final PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(project, chameleon, lexer, language, chameleon.getChars());

    // Must happen before parseLight, because parser code can call getContextElement(builder) while
    // it parses.
    setChameleonElement(psi, builder);

    long startNanoTime = System.nanoTime();
    parser.parseLight(root, builder);
    // The root rule is expected to consume every token; leftover input fails with an
    // AssertionError instead of returning a partial tree.
    if (!builder.eof()) {
      throw new AssertionError();
    }
    // Only the first child node of the built tree is returned, and the time registered for
    // diagnostics covers both parseLight and building the tree.
    final ASTNode node = builder.getTreeBuilt().getFirstChildNode();
    ParsingDiagnostics.registerParse(builder, language, System.nanoTime() - startNanoTime);
    return node;
  }

  public static Lexer createLexer(@NotNull PsiElement psi) {
    Language baseLanguage = SqlImplUtil.getSqlDialectSafe(psi);
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(baseLanguage);
    return createLexer(psi.getProject(), psi, definition);
  }

  protected static @NotNull Lexer createLexer(@NotNull Project project,
                                              @Nullable PsiElement psi,
                                              @NotNull ParserDefinition parserDefinition) {
    // The host is null for an element that is not inside an injection; the preprocessing wrapper
    // receives it either way.
    PsiLanguageInjectionHost host = InjectedLanguageUtilBase.findInjectionHost(psi);
    Lexer baseLexer = SqlPreprocessingLexer.withPreprocessingIfNeeded(project, parserDefinition, host);
    // The cross-database check falls back to the host when no PSI element is given, which is the
    // case in checkParens when the parent is null.
    return SqlCrossQueryPreprocessingLexer.wrapIfCrossDatabaseDataSource(baseLexer, psi == null ? host : psi);
  }

  @Override
  public @NotNull ASTNode createNode(final CharSequence text) {
    return myFac.fun(this, text);
  }

  @Override
  public boolean reuseCollapsedTokens() {
    return true;
  }

  @Override
  public boolean isParsable(@Nullable ASTNode parent,
                            @NotNull CharSequence buffer,
                            @NotNull Language fileLanguage,
                            @NotNull Project project) {
    // A null reparse type never allows an in-place reparse, PARSE always allows it, and the two
    // PARENS variants depend on the brace balance of the new text.
    if (myReparseType == null) {
      return false;
    }
    if (myReparseType == ReparseType.PARSE) {
      return true;
    }
    return checkParens(parent, project, fileLanguage, buffer);
  }

  @Override
  public boolean isValidReparse(@NotNull ASTNode oldNode, @NotNull ASTNode newNode) {
    // Walks only the rightmost branch: it descends through last children, steps back over trailing
    // whitespace, and fails at an error element. It succeeds at a lazy element that is not yet
    // parsed, or when the path ends; errors elsewhere in the new tree do not reject the reparse.
    ASTNode tmp = newNode.getLastChildNode();
    while (tmp != null) {
      if (PsiUtilCore.getElementType(tmp) == TokenType.ERROR_ELEMENT) {
        return false;
      }
      else if (tmp instanceof LazyParseableElement && !((LazyParseableElement)tmp).isParsed()) {
        return true;
      }
      else if (tmp instanceof PsiWhiteSpace) {
        tmp = tmp.getTreePrev();
      }
      else {
        tmp = tmp.getLastChildNode();
      }
    }
    return true;
  }

  protected boolean checkParens(@Nullable ASTNode parent,
                                @NotNull Project project,
                                @NotNull Language fileLanguage,
                                final @NotNull CharSequence buffer) {
    final ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(fileLanguage);
    Lexer lexer = createLexer(project, parent == null ? null : parent.getPsi(), parserDefinition);
    // PARENS_INNER wraps the buffer in virtual parentheses without copying it, e.g. "a, (b)" of
    // length 6 reads as "(a, (b))" of length 8, with '(' at index 0 and ')' at index 7.
    final CharSequence text = myReparseType == ReparseType.PARENS
                              ? buffer
                              : new CharSequence() {
                                private final int myLength = buffer.length() + 2;

                                @Override
                                public int length() {
                                  return myLength;
                                }

                                @Override
                                public char charAt(final int index) {
                                  return index == 0 ? '(' : index == myLength - 1 ? ')' : buffer.charAt(index - 1);
                                }

                                @Override
                                public @NotNull CharSequence subSequence(final int start, final int end) {
                                  // Sub-sequences are views over this wrapper, so they also see
                                  // the added parentheses.
                                  return new CharSequenceSubSequence(this, start, end);
                                }
                              };
    return hasProperBraceBalance(text, lexer);
  }

  private static boolean hasProperBraceBalance(@NotNull CharSequence text, @NotNull Lexer lexer) {
    lexer.start(text);
    final IElementType first = lexer.getTokenType();
    // The text must open with a left parenthesis; any other first token, or empty text, fails at
    // once.
    if (first != SqlCommonTokens.SQL_LEFT_PAREN) {
      return false;
    }
    lexer.advance();
    // Counts the first parenthesis as already open; the counter rises on each '(' and falls on
    // each ')'.
    int balance = 1;
    while (true) {
      // Lets a long lexing pass be cancelled by the progress manager.
      ProgressManager.checkCanceled();

      IElementType type = lexer.getTokenType();
      // A semicolon rejects the fragment at any nesting depth.
      if (type == SqlCommonTokens.SQL_SEMICOLON) {
        return false;
      }
      if (type == null) {
        return balance == 0;
      }
      // Tokens after the outer parenthesis closes reject the text: "(a)" ends with balance 0 and
      // passes, "(a) b" reaches "b" at balance 0 and fails, and "(a" ends at balance 1 and fails.
      if (balance == 0) {
        return false;
      }
      if (type == SqlCommonTokens.SQL_LEFT_PAREN) {
        ++balance;
      }
      else if (type == SqlCommonTokens.SQL_RIGHT_PAREN) {
        --balance;
      }
      lexer.advance();
    }
  }
}
