/*
 * Feeds at-rule keywords to completion. @import and @charset each get a fresh
 * AddQuotesInsertHandler with ';' as suffix, and then every BLOCK_KEYWORDS entry is added through
 * the one-argument lookupForKeyword. The handler writes an empty quoted string after the keyword
 * and leaves the caret inside it.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.util.ProcessingContext;

import java.util.List;

/** The at-rule keywords; those that take a string (@import, @charset) insert its quotes. */
public class CssAtKeywordsCompletionProvider extends CompletionProvider<CompletionParameters> {
  private static final List<String> BLOCK_KEYWORDS =
    List.of("@media", "@page", "@font-face", "@keyframes", "@supports", "@document", "@viewport", "@counter-style", "@namespace");

  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    result.addElement(CssCompletionUtil.lookupForKeyword("@import", new AddQuotesInsertHandler(";")));
    result.addElement(CssCompletionUtil.lookupForKeyword("@charset", new AddQuotesInsertHandler(";")));
    for (String keyword : BLOCK_KEYWORDS) result.addElement(CssCompletionUtil.lookupForKeyword(keyword));
  }

  /** After the keyword: ' ""' and the suffix, the caret between the quotes. */
  public static class AddQuotesInsertHandler implements InsertHandler<LookupElement> {
    /**
     * Text written after the closing quote; its length decides how far the caret steps back.
     */
    private final String mySuffix;

    public AddQuotesInsertHandler(String suffix) {
      mySuffix = suffix;
    }

    @Override
    public void handleInsert(InsertionContext context, LookupElement item) {
      Editor editor = context.getEditor();
      EditorModificationUtil.insertStringAtCaret(editor, " \"\"" + mySuffix);
      // Example: with suffix ";" the inserted text is space, quote, quote, ';', and the caret ends
      // after the ';'. Moving left 1 + 1 = 2 columns puts it between the quotes; an empty suffix
      // would move it back 1.
      editor.getCaretModel().moveCaretRelatively(-1 - mySuffix.length(), 0, false, false, true);
    }
  }
}
