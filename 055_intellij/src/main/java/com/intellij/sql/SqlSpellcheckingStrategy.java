/*
 * Decides, per PSI element, which text the spellchecker inspects in SQL code. Plain identifiers
 * are checked unless their text is a known function or keyword of the element's dialect. Delimited
 * identifiers get the same letter-trimming tokenizer. Ordinary string tokens are checked only
 * within their reported range, and custom-quoted strings use the stock text tokenizer. Elements
 * that own a name identifier are skipped, and everything else uses the default strategy. The two
 * custom tokenizers have no fields, so one instance of each serves all calls.
 */
package com.intellij.sql;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.inspections.IdentifierSplitter;
import com.intellij.spellchecker.inspections.PlainTextSplitter;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlStringTokenElement;

import org.jetbrains.annotations.NotNull;

public class SqlSpellcheckingStrategy extends SpellcheckingStrategy {
  private final Tokenizer myIdentifierTokenizer = new IdentifierTokenizer();
  private final Tokenizer myStringTokenizer = new StringTokenizer();

  @NotNull
  @Override
  public Tokenizer getTokenizer(PsiElement element) {
    // Non-leaf elements get a null type, so they skip the token checks and reach the name-owner
    // test or the default.
    IElementType elementType = element instanceof LeafPsiElement ? ((LeafPsiElement) element).getElementType() : null;
    if (elementType == SqlTokens.SQL_IDENT) {
      SqlLanguageDialect dialect = SqlImplUtil.getSqlDialectSafe(element);
      String text = element.getText();
      // Lookup uses the raw token text, so an identifier spelled like a dialect function or
      // keyword is never flagged.
      boolean suppress = dialect.getSupportedFunctions().containsKey(text) || dialect.getKeywords().contains(text);
      return suppress ? EMPTY_TOKENIZER : myIdentifierTokenizer;
    }
    if (elementType == SqlTokens.SQL_IDENT_DELIMITED) return myIdentifierTokenizer;
    if (elementType == SqlTokens.SQL_STRING_TOKEN) return myStringTokenizer;
    if (elementType == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) return TEXT_TOKENIZER;
    if (element instanceof PsiNameIdentifierOwner) return EMPTY_TOKENIZER;
    return super.getTokenizer(element);
  }

  private static class IdentifierTokenizer extends Tokenizer<LeafPsiElement> {
    @Override
    public void tokenize(@NotNull LeafPsiElement element, TokenConsumer consumer) {
      // trim leading and trailing non-letter characters
      String text = element.getText();
      int start = 0;
      int stop = text.length();
      for (int i = start; i < stop; i++) {
        if (Character.isLetter(text.charAt(i))) break;
        start++;
      }
      // The bound i > start keeps the backward scan from crossing the forward one. For
      // "_my_table1", start becomes 1 and stop becomes 9, so only "my_table" is checked.
      for (int i = stop; i > start; i--) {
        if (Character.isLetter(text.charAt(i - 1))) break;
        stop--;
      }
      // Text with no letters at all, such as "_1", ends with stop equal to start and produces no
      // token.
      if (stop <= start) return;
      consumer.consumeToken(element, text, true, 0, TextRange.from(start, stop - start), IdentifierSplitter.getInstance());
    }
  }

  private static class StringTokenizer extends Tokenizer<LeafPsiElement> {
    @Override
    public void tokenize(@NotNull LeafPsiElement element, TokenConsumer consumer) {
      // Only SqlStringTokenElement supplies an inner range, so any other leaf yields no token.
      if (!(element instanceof SqlStringTokenElement)) return;
      TextRange range = ((SqlStringTokenElement) element).getRangeInElement();
      consumer.consumeToken(element, element.getText(), true, 0, range, PlainTextSplitter.getInstance());
    }
  }
}
