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
}
