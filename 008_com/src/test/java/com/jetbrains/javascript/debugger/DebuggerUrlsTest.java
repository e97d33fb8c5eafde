/*
 * Checks two pieces of the debugger's URL handling. The deployment-server file-URL mapper is
 * configured through a web server, a project path mapping and the project's default server, and
 * must map both ways. LineObjectMap is checked against a three-line document.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Urls;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DebuggerUrlsTest {
  @TempDir
  Path dir;

  /** A deployment server's URL maps to the local file of its path mapping, and the local file back to the URL. */
  @Test
  void deploymentServerUrlsMapToLocalFiles() throws Exception {
    Path page = Files.writeString(Files.createDirectories(dir.resolve("web/js")).resolve("app.js"), "");
    HostProject project = new HostProject("site", dir.toString());
    WebServerConfig server = new WebServerConfig("js-debug", "site");
    server.setUrl("http://example.test:8080/shop");
    WebServersConfigManager.getInstance().setServers(List.of(server));
    PublishConfig config = PublishConfig.getInstance(project);
    config.setPathMappings(server.getId(), List.of(new DeploymentPathMapping(dir.resolve("web").toString(), "/var/www", "/static")));
    config.setDefaultServerIdAndName(server.getId(), server.getName());
    FileUrlMapper mapper = (FileUrlMapper)PluginDescriptors.part("008_com").stream()
      .filter(r -> r.className.equals(DeploymentServerFileUrlMapper.class.getName())).findFirst().orElseThrow().instance();

    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(page.toString());
    assertEquals(file, mapper.getFile(Urls.newFromEncoded("http://example.test:8080/shop/static/js/app.js"), project, null));
    // A different host finds no file.
    assertNull(mapper.getFile(Urls.newFromEncoded("http://other.test:8080/shop/static/js/app.js"), project, null));
    // A path outside /static finds no file.
    assertNull(mapper.getFile(Urls.newFromEncoded("http://example.test:8080/shop/other/js/app.js"), project, null));
    // The reverse lookup gives the same URL as its first entry.
    assertEquals("http://example.test:8080/shop/static/js/app.js", mapper.getUrls(file, project, null).get(0).toExternalForm());
  }

  /** Values queued by offset are kept by line on commit; offsets past the document's end wait. */
  @Test
  void lineObjectMapCommitsByLine() {
    LineObjectMap<String> map = new LineObjectMap<>();
    map.add(2, "a");
    map.add(5, "b");
    map.add(50, "c");
    map.commit(new DocumentImpl("one\ntwo\nthree\n"));
    assertEquals("a", map.get(0));
    assertEquals("b", map.get(1));
    assertNull(map.get(2));
    assertEquals("c", map.getByOffset(50));
  }
}
