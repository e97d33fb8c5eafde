/*
 * Offers to strip the qualifier from SQL references under the editor's carets by deleting text.
 * Each caret's topmost identifiers are narrowed to reference expressions that themselves qualify
 * an enclosing reference, and the intention is available when any caret yields one. On invoke,
 * only references whose resolved target has the smallest depth value are kept. For each of those,
 * the enclosing reference's text outside its own identifier is removed.
 */
package com.intellij.sql.intentions;

import com.intellij.codeInsight.intention.PriorityAction;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SqlUnqualifyIdentifierIntention extends SqlQualificationIntentionBase implements PriorityAction {
  @Override
  public @NotNull Priority getPriority() {
    return Priority.TOP;
  }

  @Override
  public @NotNull String getFamilyName() {
    return SqlBundle.message("intention.family.name.unqualify.identifier");
  }

  /**
   * Yields the reference expression directly around each topmost identifier, but only when that
   * expression is nested in another reference expression, so it acts as a qualifier. filterMap
   * drops identifiers with any other parent.
   */
  private static @NotNull JBIterable<SqlReferenceExpression> getTopmostQualifiedRefs(@NotNull PsiFile file, @NotNull Caret caret) {
    return getTopmostIdentifiers(file, caret)
      .filterMap(identifier -> {
        var expression = ObjectUtils.tryCast(identifier.getParent(), SqlReferenceExpression.class);
        if (expression == null) return null;
        PsiElement parent = expression.getParent();
        return parent instanceof SqlReferenceExpression ? expression : null;
      });
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    if (!(file instanceof SqlFile)) return false;
    List<Caret> carets = editor.getCaretModel().getAllCarets();
    return !JBIterable.from(carets)
      .flatten(caret -> getTopmostQualifiedRefs(file, caret))
      .isEmpty();
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(file);

    // Starts above any expected depth so the first reference always sets the minimum. For depths
    // 2, 1, 1, the first gives {a} at 2, the second clears to {b} at 1, and the third adds to give
    // {b, c}.
    int minDepth = 999;
    // The linked set drops a reference reached from several carets and keeps caret order.
    Set<SqlReferenceExpression> refs = new LinkedHashSet<>();
    for (SqlReferenceExpression ref : JBIterable.from(editor.getCaretModel().getAllCarets()).flatten(c -> getTopmostQualifiedRefs(file, c))) {
      int depth = getDepth(dialect, getKind(ref.resolve()));
      if (minDepth < depth) continue;
      if (minDepth > depth) {
        minDepth = depth;
        refs.clear();
      }
      refs.add(ref);
    }
    if (!refs.isEmpty()) performUnqualification(editor.getDocument(), refs);
  }

  private static void performUnqualification(@NotNull Document document, @NotNull Set<SqlReferenceExpression> refs) {
    // All ranges become markers before any deletion, so each one follows the shifts caused by
    // earlier deletions. Raw offsets would point at the wrong text after the first edit.
    List<RangeMarker> markers = new ArrayList<>();
    for (SqlReferenceExpression ref : refs) {
      var parent = ObjectUtils.tryCast(ref.getParent(), SqlReferenceExpression.class);
      if (parent == null) continue;
      SqlIdentifier identifier = parent.getIdentifier();
      if (identifier == null) continue;
      // i is the outer reference's own name and p the whole outer reference, and everything in p
      // outside i is deleted. For p spanning 10 to 15 and i spanning 13 to 15, only the marker 10
      // to 13 is made.
      TextRange i = identifier.getTextRange();
      TextRange p = parent.getTextRange();
      if (!p.contains(i)) continue;
      if (i.getStartOffset() != p.getStartOffset()) {
        markers.add(document.createRangeMarker(p.getStartOffset(), i.getStartOffset()));
      }
      if (i.getEndOffset() != p.getEndOffset()) {
        markers.add(document.createRangeMarker(i.getEndOffset(), p.getEndOffset()));
      }
    }

    for (RangeMarker marker : markers) {
      document.deleteString(marker.getStartOffset(), marker.getEndOffset());
    }
  }
}
