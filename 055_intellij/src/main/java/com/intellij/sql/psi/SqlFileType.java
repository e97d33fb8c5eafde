/*
 * Describes the SQL file type as one shared instance bound to SqlLanguage, named SQL, with the
 * default extension sql and the SQL icon.
 */
package com.intellij.sql.psi;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.sql.util.SqlIcons;

import javax.swing.Icon;

/**
 * The type of .sql files.
 */
public class SqlFileType extends LanguageFileType {
  public static final SqlFileType INSTANCE = new SqlFileType();

  /**
   * Private, so INSTANCE is the one object of this type.
   */
  private SqlFileType() {
    super(SqlLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "SQL";
  }

  @Override
  public String getDescription() {
    return "SQL";
  }

  @Override
  public String getDefaultExtension() {
    return "sql";
  }

  @Override
  public Icon getIcon() {
    return SqlIcons.SQL_ICON;
  }
}
