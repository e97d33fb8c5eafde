/*
 * Pairs the SQL dialect's quote characters while typing in SQL files; the handler runs after the
 * typed character is already in the document, with the caret just past it.
 */
package com.intellij.sql.editor;

import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlFile;

import org.jetbrains.annotations.NotNull;

public class SqlTypedHandler extends TypedHandlerDelegate {
  @Override
  public Result charTyped(char c, Project project, @NotNull Editor editor, @NotNull PsiFile file) {
    if (!(file instanceof SqlFile)) return Result.CONTINUE;

    final DatabaseDialect dialect = ((SqlFile)file).getSqlLanguage().getDatabaseDialect();
    char open = dialect.openQuote();
    char close = dialect.closeQuote();
    
    // '[' is excluded even when it is the dialect's opening quote, so it gets no pairing here.
    if (c == open && c != '[') {
      CaretModel model = editor.getCaretModel();
      final int offset = model.getOffset();
      final CharSequence text = editor.getDocument().getCharsSequence();
      // Example with double quotes: typing a quote into a| gives a"|", and typing another gives
      // a""|" for a moment, after which the quote at the caret is deleted, leaving a""|.
      if (open == close && offset < text.length() && text.charAt(offset) == close) {
        editor.getDocument().deleteString(offset, offset + 1);
        return Result.STOP;
      }
      editor.getDocument().insertString(offset, Character.toString(close));
      model.moveToOffset(offset);
      return Result.STOP;
    }
    
    return super.charTyped(c, project, editor, file);
  }
}
