package com.intellij.sql.script;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.PairProcessor;

import org.jetbrains.annotations.NotNull;

/** Reads a file's text as SQL of a dialect: its top-level statements, each with the text it lies in. */
public class SqlReader {
  public boolean processPsi(@NotNull Project project, @NotNull SqlLanguageDialect dialect, @NotNull PsiFile psi,
                            @NotNull final PairProcessor<CharSequence, SqlElement> processor) {
    final CharSequence text = psi.getText();
    PsiFile sql = PsiFileFactory.getInstance(project).createFileFromText(dialect, text);
    return sql == null || SqlUtil.processTopLevelElements(sql, element -> processor.process(text, element));
  }
}
