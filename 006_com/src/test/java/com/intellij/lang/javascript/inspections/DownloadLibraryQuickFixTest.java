/*
 * Serves one script from a loopback HTTP server and drives DownloadLibraryQuickFix with a literal
 * holding its address. applyFix downloads the file under the test root set on the
 * DownloadLibraryQuickFix and registers a global scripting library named after the file. The test
 * reads that library back from JSLibraryManager after letting the event thread run. download is
 * then called directly to check a repeated fetch and a missing file.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

/** The library download fix: the library the literal names is fetched (from a local server) into a global scripting library. */
class DownloadLibraryQuickFixTest {
  @TempDir
  Path dir;

  @Test
  void downloadsTheLibraryIntoAGlobalLibrary() throws Exception {
    // Port 0 lets the system pick a free port, which is read back below to build the URL. Only the
    // one path has a handler, so any other path gets an error status.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/lib/underscore-1.5.js", exchange -> {
      byte[] body = "var _ = {};\n".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lib/";
      HostProject project = new HostProject("download", dir.toString());
      DownloadLibraryQuickFix fix = new DownloadLibraryQuickFix();
      // Downloads go under dir/libs, so the test can read the file back.
      fix.setTestRoot(dir.resolve("libs").toString());
      PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(JavascriptLanguage.INSTANCE, "var src = '" + url + "underscore-1.5.js';\n");
      PsiElement literal = PsiTreeUtil.findChildOfType(file, JSLiteralExpression.class);
      // The descriptor overrides only getPsiElement, returning the literal whose string is the
      // library URL.
      fix.applyFix(project, new ProblemDescriptor() {
        @Override
        public PsiElement getPsiElement() {
          return literal;
        }
      });
      SwingUtilities.invokeAndWait(() -> {}); // the library is added on the event thread
      Path downloaded = dir.resolve("libs/underscore-1.5.js");
      assertEquals("var _ = {};\n", Files.readString(downloaded));
      ScriptingLibraryModel library = JSLibraryManager.getInstance(project).getLibraryByName("underscore-1.5");
      assertEquals(ScriptingLibraryModel.LibraryLevel.GLOBAL, library.getLibraryLevel());
      assertEquals(downloaded.toString(), library.getSourceFiles().iterator().next().getPath());

      // The second call with the same URL must succeed and leave the library with a single source
      // file.
      assertTrue(fix.download(null, null, project, url + "underscore-1.5.js"), "a second download keeps the one library");
      SwingUtilities.invokeAndWait(() -> {});
      assertEquals(1, JSLibraryManager.getInstance(project).getLibraryByName("underscore-1.5").getSourceFiles().size());
      // The server has no handler for missing.js, so download returns false and no library named
      // missing is created.
      assertFalse(fix.download(null, null, project, url + "missing.js"));
      assertNull(JSLibraryManager.getInstance(project).getLibraryByName("missing"));
    }
    finally {
      // Stops the server at once, whether or not an assertion failed.
      server.stop(0);
    }
  }
}
