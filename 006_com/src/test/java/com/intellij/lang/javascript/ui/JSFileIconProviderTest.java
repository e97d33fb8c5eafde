package com.intellij.lang.javascript.ui;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import icons.JavaScriptLanguageIcons;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** J9: the registered icon provider marks JavaScript files of the project's libraries; other files keep their usual icon. */
class JSFileIconProviderTest {
  @TempDir
  Path dir;

  private PsiFile jsFile(String name) throws Exception {
    Path path = Files.writeString(dir.resolve(name), "var x = 1;\n");
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path.toString());
    HostProject project = HostProject.getDefault();
    return new JavascriptParserDefinition().createFile(new SingleRootFileViewProvider(PsiManager.getInstance(project), file, "var x = 1;\n"));
  }

  @Test
  void libraryFilesGetTheLibraryIcon() throws Exception {
    JSFileIconProvider provider = null;
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.iconProvider")) provider = (JSFileIconProvider)r.instance();
    }
    assertNotNull(provider);
    PsiFile library = jsFile("jquery.js");
    PsiFile own = jsFile("app.js");
    JSLibraryManager.getInstance(library.getProject()).addLibraryFile(library.getVirtualFile());

    assertNotNull(JavaScriptLanguageIcons.Library.JsLibrary);
    assertSame(JavaScriptLanguageIcons.Library.JsLibrary, provider.getIcon(library, 0));
    assertNull(provider.getIcon(own, 0));
    assertNull(provider.getIcon(library.getFirstChild(), 0), "only files get an icon here");
  }
}
