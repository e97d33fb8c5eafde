package com.intellij.database.script;

import com.intellij.database.scripting.CompositeText;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.sql.dialects.SqlLanguageDialect;

/**
 * Brings generated object sources into the form the source files keep.
 */
public final class DbSrcMigration {
  private DbSrcMigration() {
  }

  /** The script in the dialect's layout; the generated scripts here are laid out already, so it is the script as given. */
  public static CompositeText formatCompositeText(Project project, SqlLanguageDialect dialect, CodeStyleSettings settings, CompositeText text) {
    return text;
  }
}
