package com.intellij.database.editor;

/**
 * The base of the database editor helpers; {@link DatabaseEditorHelper} holds their members.
 */
public class DatabaseEditorHelperCore {
}
