/*
 * Reports SQL resolve problems by giving each SQL file its own SqlResolveAnnotationVisitor, which
 * collects problems into the supplied result list. The visitor receives this inspection, so it can
 * read the two public suppression flags. Each flag is bound by field name to a checkbox in the
 * settings pane.
 */
package com.intellij.sql.inspections.resolve;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.options.OptPane;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.inspections.SqlInspectionBase;
import com.intellij.sql.psi.SqlFile;

import java.util.List;

import org.intellij.lang.annotations.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.codeInspection.options.OptPane.checkbox;
import static com.intellij.codeInspection.options.OptPane.pane;

public final class SqlResolveInspection extends SqlInspectionBase {
  /**
   * The settings pane reads and writes these public fields by name, so their names must stay equal
   * to the option constants below.
   */
  public boolean suppressForPossibleStringLiterals = false;
  public boolean suppressForLabelBackReferences;

  /**
   * The string must match a field name exactly, or the checkbox bound to it has no field to
   * toggle.
   */
  @Language("jvm-field-name")
  public static final String OPTION_SUPPRESS_FOR_STRING_LITERALS = "suppressForPossibleStringLiterals";
  @Language("jvm-field-name")
  public static final String OPTION_SUPPRESS_FOR_LABEL_BACK_REFS = "suppressForLabelBackReferences";

  @Override
  protected @Nullable SqlAnnotationVisitor createAnnotationVisitor(@NotNull SqlFile file, @NotNull SqlLanguageDialectEx dialect, @NotNull InspectionManager manager, @NotNull List<ProblemDescriptor> result, boolean onTheFly) {
    // Files the injection manager marks as Frankenstein injections get no visitor, so nothing is
    // reported for them.
    if (InjectedLanguageManager.getInstance(file.getProject()).isFrankensteinInjection(file)) return null;
    return new SqlResolveAnnotationVisitor(this, manager, dialect, result, onTheFly, file);
  }

  @Override
  public @NotNull OptPane getOptionsPane() {
    // Each checkbox is tied to its field through the constant's string value, and its label comes
    // from the SQL message bundle.
    return pane(
      checkbox(OPTION_SUPPRESS_FOR_STRING_LITERALS, SqlBundle.message("sql.resolve.inspection.checkbox.suppress.for.quoted")),
      checkbox(OPTION_SUPPRESS_FOR_LABEL_BACK_REFS, SqlBundle.message("sql.resolve.inspection.checkbox.suppress.for.back.ref")));
  }
}
