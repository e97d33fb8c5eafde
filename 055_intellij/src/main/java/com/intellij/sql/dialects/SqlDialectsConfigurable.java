/*
 * Builds the project settings table for choosing a SQL dialect per file or directory, reading and
 * writing the project's SqlDialectMappings. Dialects appear by display name, and unmapped rows
 * show their inherited dialect in gray italics.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.SqlMessages;
import com.intellij.ui.ColoredTableCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ui.tree.LanguagePerFileConfigurable;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectsConfigurable extends LanguagePerFileConfigurable<SqlLanguageDialect> {
  public SqlDialectsConfigurable(@NotNull Project project) {
    super(
      project,
      SqlLanguageDialect.class,
      SqlDialectMappings.getInstance(project),
      SqlMessages.message("dialog.sql.dialects.caption",
                          StringUtil.escapeXml(SqlDialects.GENERIC.getDisplayName())).replace("%PRODUCTNAME%",
                                                                                              ApplicationNamesInfo.getInstance().getProductName()),
      SqlMessages.message("dialog.sql.dialects.value.title"),
      SqlMessages.message("dialog.sql.dialects.override.question"),
      SqlMessages.message("dialog.sql.dialects.override.title")
    );
  }


  @Nls
  public String getDisplayName() {
    return SqlMessages.message("sql.dialects.configurable");
  }

  @Nullable
  @NonNls
  public String getHelpTopic() {
    return "reference.settings.project.sql.dialects";
  }

  @Override
  protected String visualize(@NotNull SqlLanguageDialect dialect) {
    return dialect.getDisplayName();
  }


  @Override
  protected boolean handleDefaultValue(VirtualFile file, ColoredTableCellRenderer renderer) {
    // Shows the dialect from getNewMapping greyed for a file without its own entry; returning
    // false when there is none leaves the cell to the default rendering.
    SqlLanguageDialect t = getNewMapping(file);
    if (t != null) {
      renderer.append(visualize(t), SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    }
    return t != null;
  }
}
