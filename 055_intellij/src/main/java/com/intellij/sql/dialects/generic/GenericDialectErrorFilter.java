/*
 * Softens highlighting in SQL files whose dialect is the shared generic dialect. Parser error
 * elements there are not highlighted, and only highlights below warning severity pass. Files of
 * other types or dialects, and file-level or gutter annotations, are left as they are.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.codeInsight.daemon.impl.HighlightInfoFilter;
import com.intellij.codeInsight.daemon.impl.UpdateHighlightersUtil;
import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GenericDialectErrorFilter extends HighlightErrorFilter implements HighlightInfoFilter {
  @Override
  public boolean shouldHighlightErrorElement(@NotNull PsiErrorElement element) {
    if (!(element.getContainingFile() instanceof SqlFile)) return true;

    // The element's dialect is compared by identity with the shared INSTANCE.
    return SqlImplUtil.getSqlDialect(element) != GenericDialect.INSTANCE;
  }

  @Override
  public boolean accept(@NotNull final HighlightInfo highlightInfo, @Nullable PsiFile file) {
    if (UpdateHighlightersUtil.isFileLevelOrGutterAnnotation(highlightInfo)) return true;

    if (file instanceof SqlFile && SqlImplUtil.getSqlDialect(file) == GenericDialect.INSTANCE) {
      // The severity must rank below WARNING, so warnings and errors are dropped, while weaker
      // severities such as information are kept.
      return highlightInfo.getSeverity().compareTo(HighlightSeverity.WARNING) < 0;
    }

    return true;
  }
}
