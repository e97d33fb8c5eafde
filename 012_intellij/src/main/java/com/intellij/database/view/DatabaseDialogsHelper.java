package com.intellij.database.view;

import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.openapi.project.Project;
import com.intellij.ui.EditorTextField;

import org.jetbrains.annotations.NotNull;

/** Pieces of the database dialogs. */
public class DatabaseDialogsHelper {
  /** A text area of the SQL text, for the dialect's database. */
  @NotNull
  public static EditorTextField createLanguageEditorArea(@NotNull Project project, @NotNull DatabaseDialect dialect, String text) {
    return new EditorTextField(text, project);
  }

  /** A builder of SQL text for the object's dialect, its names quoted or not. */
  @NotNull
  public static com.intellij.database.util.DdlBuilder createDdlBuilder(@NotNull com.intellij.database.model.DasObject object, boolean quote) {
    return com.intellij.database.util.DbImplUtil.createBuilderForExec(com.intellij.database.util.DbImplUtil.getDatabaseDialect(
      com.intellij.database.util.DbImplUtilCore.getDbms(object))).quoteIdentifiers(quote);
  }
}
