package com.intellij.sql.intentions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.openapi.editor.Caret;
import com.intellij.util.containers.JBIterable;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The base of the intentions that add or remove the qualifiers of the names at the carets.
 */
public abstract class SqlQualificationIntentionBase implements IntentionAction {
  @Override
  public @NotNull String getText() {
    return getFamilyName();
  }

  /** The identifiers of the outermost reference at the caret (at the caret's offset, else just before it). */
  protected static @NotNull JBIterable<SqlIdentifier> getTopmostIdentifiers(@NotNull PsiFile file, @NotNull Caret caret) {
    int offset = caret.getOffset();
    SqlReferenceExpression ref = null;
    for (int at : new int[]{offset, offset - 1}) {
      PsiElement element = at < 0 ? null : file.findElementAt(at);
      ref = PsiTreeUtil.getParentOfType(element, SqlReferenceExpression.class);
      if (ref != null) break;
    }
    if (ref == null) return JBIterable.from(java.util.List.of());
    while (ref.getParent() instanceof SqlReferenceExpression) ref = (SqlReferenceExpression)ref.getParent();
    return JBIterable.from(PsiTreeUtil.findChildrenOfType(ref, SqlIdentifier.class));
  }

  /** The kind of database object the element defines, or null. */
  protected static @Nullable DbElementType getKind(@Nullable PsiElement element) {
    return element instanceof SqlDefinition ? ((SqlDefinition)element).getDefinitionType() : null;
  }

  /** How many levels of parents the kind has in the dialect; an unknown kind counts as the deepest. */
  protected static int getDepth(@NotNull SqlLanguageDialectEx dialect, @Nullable DbElementType kind) {
    return kind == null ? Integer.MAX_VALUE : SqlImplUtil.getParentTypes(dialect, kind, 0, -1, new HashSet<>());
  }
}
