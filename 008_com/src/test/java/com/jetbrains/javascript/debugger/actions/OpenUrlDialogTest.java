/*
 * Drives OpenUrlDialog through its combo box. The selected item is the typed URL, and doOKAction
 * decides whether it is recorded in the project's RecentsManager under OPEN_URL_DIALOG. A new
 * dialog for the same project lists the recorded entry first.
 */
package com.jetbrains.javascript.debugger.actions;

import com.intellij.idea.HostProject;
import com.intellij.ui.RecentsManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JComboBox;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A typed URL that names a file is opened and remembered; one that names none is not. */
class OpenUrlDialogTest {
  @TempDir
  Path dir;

  @Test
  void openedUrlsAreRemembered() throws Exception {
    Path page = Files.writeString(dir.resolve("page.html"), "<html></html>");
    HostProject project = new HostProject("web", dir.toString());
    OpenUrlDialog dialog = new OpenUrlDialog(project);
    JComboBox<?> urls = (JComboBox<?>)dialog.getPreferredFocusedComponent();
    assertEquals("http://", urls.getSelectedItem());

    urls.setSelectedItem("file://" + dir.resolve("missing.html"));
    dialog.doOKAction();
    // With nothing recorded, getRecentEntries gives null rather than an empty list.
    assertNull(RecentsManager.getInstance(project).getRecentEntries("OPEN_URL_DIALOG"));
    urls.setSelectedItem("file://" + page);
    dialog.doOKAction();
    assertEquals(List.of("file://" + page), RecentsManager.getInstance(project).getRecentEntries("OPEN_URL_DIALOG"));
    // A fresh dialog offers the remembered URL at index 0.
    assertEquals("file://" + page, ((JComboBox<?>)new OpenUrlDialog(project).getPreferredFocusedComponent()).getItemAt(0));
  }
}
