/*
 * Tests the download action, both as registered in the plugin descriptor and when called directly.
 * The event helper builds an action event whose data context answers only the project and the
 * selected file array. That is enough for update to decide visibility and for actionPerformed to
 * start a download. The first test checks that a mapped folder is offered, labelled with the
 * server name and copied back from the mounted server, and that a whole-project download leaves
 * the .git folder behind. The second checks that the action is hidden for a folder outside the
 * mapping.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.buildTools.EdtWait;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.DeploymentTestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class DownloadActionTest {
  private static AnActionEvent event(DeploymentTestSupport s, Path file) {
    // findFileByPath gives null for a path that does not exist, so callers create the file or
    // folder before building the event.
    VirtualFile[] files = {LocalFileSystem.getInstance().findFileByPath(file.toString())};
    return new AnActionEvent("ProjectViewPopup", new Presentation(), dataId ->
      CommonDataKeys.PROJECT.is(dataId) ? s.project : CommonDataKeys.VIRTUAL_FILE_ARRAY.is(dataId) ? files : null);
  }

  @Test
  void downloadsSelectedFolderFromDefaultServer(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    DeploymentTestSupport.write(s.remote.resolve("site/css/a.css"), "body {}");
    DeploymentTestSupport.write(s.remote.resolve("site/.git/config"), "excluded");
    Files.createDirectories(s.local.resolve("css"));
    // The action is taken from its descriptor registration, so the test also fails if the class is
    // not registered.
    Registration entry = PluginDescriptors.part("073_webDeployment").stream()
      .filter(r -> r.className.endsWith("DownloadAction")).findFirst().orElseThrow();
    AnAction action = (AnAction)entry.instance();

    AnActionEvent e = event(s, s.local.resolve("css"));
    action.update(e);
    assertTrue(e.getPresentation().isVisible());
    assertEquals("Download from mounted", e.getPresentation().getText());
    action.actionPerformed(e);
    // The download runs asynchronously, so the test waits until the local copy is non-empty before
    // reading it.
    EdtWait.waitFor(() -> s.local.resolve("css/a.css").toFile().length() > 0);
    assertEquals("body {}", Files.readString(s.local.resolve("css/a.css")));

    CompletableFuture<Void> done = new CompletableFuture<>();
    DownloadAction.download(null, s.project, new VirtualFile[]{LocalFileSystem.getInstance().findFileByPath(s.local.toString())}, null, null,
                            () -> done.complete(null));
    // The callback given to download completes the future, and the ten-second limit turns a hang
    // into a failure.
    done.get(10, TimeUnit.SECONDS);
    assertFalse(Files.exists(s.local.resolve(".git")));
  }

  @Test
  void hiddenForFilesOutsideTheMappings(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    Path outside = Files.createDirectories(dir.resolve("elsewhere"));
    AnActionEvent e = event(s, outside);
    new DownloadAction().update(e);
    assertFalse(e.getPresentation().isVisible());
  }
}
