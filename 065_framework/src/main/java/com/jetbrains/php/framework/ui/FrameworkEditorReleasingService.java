/*
 * Keeps the editors registered for a project and, when the service is disposed, releases through
 * the editor factory each one not yet disposed, then forgets them all. Registering and disposing
 * are synchronized on the service, so an editor cannot be added while the list is being released
 * and cleared.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Releases the console input editors of a project when the project closes.
 */
public class FrameworkEditorReleasingService implements Disposable {
  private final List<Editor> myEditors = new ArrayList<Editor>();

  public static FrameworkEditorReleasingService getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, FrameworkEditorReleasingService.class);
  }

  public synchronized void registerEditor(@NotNull Editor editor) {
    myEditors.add(editor);
  }

  @Override
  public synchronized void dispose() {
    for (Editor editor : myEditors) {
      // An editor already disposed elsewhere is skipped, so no editor is released twice.
      if (!editor.isDisposed()) EditorFactory.getInstance().releaseEditor(editor);
    }
    myEditors.clear();
  }
}
