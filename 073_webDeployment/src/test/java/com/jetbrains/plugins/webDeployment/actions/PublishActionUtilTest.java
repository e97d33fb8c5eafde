/*
 * Tests uploads to the default server through the static helpers, using the mounted-folder
 * fixture. The first test resolves a local file's deploy path and checks that an upload is
 * allowed. It then waits for the asynchronous upload and checks both the copied content and a line
 * in the transfer tool window's log. The second removes the server's mounted folder and then the
 * default server, and checks that mapping lookup, upload and the upload check each refuse.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.lang.javascript.buildTools.EdtWait;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.DeploymentTestSupport;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class PublishActionUtilTest {
  @Test
  void uploadsAFileToItsMappedPathOnTheDefaultServer(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(DeploymentTestSupport.write(s.local.resolve("js/app.js"), "run()").toString());
    // The deploy path is the mounted folder, then the mapped "site" prefix, then the path relative
    // to the project: server/site/js/app.js.
    assertEquals(s.remote.resolve("site/js/app.js").toString(), PublishActionUtil.findDeployPathFor(file, s.project, false).path);
    assertTrue(PublishActionUtil.canUploadToDefaultServer(s.project, file));

    AsyncResult<Void> result = PublishActionUtil.uploadToDefaultServer(s.project, file);
    EdtWait.waitFor(result::isDone);
    assertEquals("run()", Files.readString(s.remote.resolve("site/js/app.js")));
    assertTrue(FileTransferToolWindow.getLines(s.project).stream().anyMatch(l -> l.contains("Upload to mounted")));
  }

  @Test
  void noUsableDefaultServerRejectsTheUpload(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(DeploymentTestSupport.write(s.local.resolve("a.txt"), "a").toString());
    // With an empty mounted folder the server is still the default but unusable. The mapping
    // lookup gives null, and the upload comes back as a rejected result instead of an exception.
    s.server.getFileTransferConfig().setMountedFolder("");
    assertNull(PublishActionUtil.findMappingFor(file, s.project, false));
    assertTrue(PublishActionUtil.uploadToDefaultServer(s.project, file).isRejected());
    PublishConfig.getInstance(s.project).setDefaultServerIdAndName(null, null);
    assertFalse(PublishActionUtil.canUploadToDefaultServer(s.project, file));
  }
}
