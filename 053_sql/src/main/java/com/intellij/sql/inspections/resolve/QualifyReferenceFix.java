/*
 * A quick fix that rewrites an unqualified reference into a qualified one using the first entry of
 * a candidate list. Both the displayed name and the edit read index 0, so that first qualifier is
 * the only one ever offered. Applying the fix builds a new reference from the text
 * "qualifier.name" and replaces the old reference with it.
 */
package com.intellij.sql.inspections.resolve;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;

import java.util.List;

/** Qualifies an unqualified name with the name of an object holding an object of that name (the first found). */
public class QualifyReferenceFix implements LocalQuickFix {
  private final SqlIdentifier myIdentifier;
  private final List<String> myQualifiers;

  public QualifyReferenceFix(SqlIdentifier identifier, List<String> qualifiers) {
    myIdentifier = identifier;
    myQualifiers = qualifiers;
  }

  @Override
  public String getName() {
    // List.get(0) throws on an empty list, so the caller must pass at least one qualifier.
    return SqlBundle.message("intention.name.qualify.with", myQualifiers.get(0));
  }

  @Override
  public String getFamilyName() {
    return SqlBundle.message("intention.family.name.qualify.reference");
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    // Only an identifier whose direct parent is a reference expression is rewritten; otherwise the
    // fix does nothing.
    if (!(myIdentifier.getParent() instanceof SqlReferenceExpression reference)) return;
    // Example: qualifier s and reference text t give s.t, which is parsed with the reference's own
    // dialect and element type so the new node matches the old one.
    SqlReferenceExpression qualified = SqlPsiElementFactory.createReferenceFromText(
      myQualifiers.get(0) + "." + reference.getText(), SqlImplUtil.getSqlDialectSafe(reference), reference.getReferenceElementType(), reference);
    // If no reference comes back from the factory, the original is left in place.
    if (qualified != null) reference.replace(qualified);
  }
}
