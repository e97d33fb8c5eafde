/*
 * Checks the icon provider that the part registers. Small JavaScript files are written into a
 * temporary directory and wrapped as PSI files through the JavaScript parser definition. A file
 * added to the project's JS library gets the library icon. A .min.js file gets the compact icon
 * once .js is mapped to JavaScript. Anything else gets null.
 */
package com.intellij.lang.javascript.ui;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.openapi.fileTypes.FileTypeManager;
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

/** The registered icon provider marks JavaScript files of the project's libraries, and those the registered index marks minified; other files keep their usual icon. */
class JSFileIconProviderTest {
  @TempDir
  Path dir;

  private PsiFile jsFile(String name) throws Exception {
    // Every file gets the same content, so only its name and library membership decide the icon.
    Path path = Files.writeString(dir.resolve(name), "var x = 1;\n");
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path.toString());
    HostProject project = HostProject.getDefault();
    return new JavascriptParserDefinition().createFile(new SingleRootFileViewProvider(PsiManager.getInstance(project), file, "var x = 1;\n"));
  }

  private static JSFileIconProvider provider() {
    JSFileIconProvider provider = null;
    for (Registration r : PluginDescriptors.part("006_com")) {
      // The last iconProvider registration wins, and the cast fails at once if it is not a
      // JSFileIconProvider. assertInstanceOf then fails when none was found and returns the typed
      // value.
      if (r.kind.equals("com.intellij.iconProvider")) provider = (JSFileIconProvider)r.instance();
    }
    return assertInstanceOf(JSFileIconProvider.class, provider);
  }

  @Test
  void libraryFilesGetTheLibraryIcon() throws Exception {
    JSFileIconProvider provider = provider();
    PsiFile library = jsFile("jquery.js");
    PsiFile own = jsFile("app.js");
    // Only jquery.js is added to the library, so app.js serves as the plain case.
    JSLibraryManager.getInstance(library.getProject()).addLibraryFile(library.getVirtualFile());

    assertNotNull(JavaScriptLanguageIcons.Library.JsLibrary);
    assertSame(JavaScriptLanguageIcons.Library.JsLibrary, provider.getIcon(library, 0));
    assertNull(provider.getIcon(own, 0));
    // The file's first child is an element inside the file, so the provider must return null for
    // it.
    assertNull(provider.getIcon(library.getFirstChild(), 0), "only files get an icon here");
  }

  @Test
  void filesTheRegisteredIndexMarksMinifiedGetTheCompactIcon() throws Exception {
    // the test begins behind the licence check of the JavaScript file types: it maps .js as the licensed factory would
    FileTypeManager.getInstance().registerFileType(JavaScriptSupportLoader.JAVASCRIPT, "js");
    // The extension is removed in finally, so later tests see .js unmapped again even after a
    // failure.
    try {
      // provider() looks the registration up again on each call.
      assertSame(JavaScriptLanguageIcons.Library.JsCompact, provider().getIcon(jsFile("lib.min.js"), 0));
      assertNull(provider().getIcon(jsFile("app.js"), 0));
    }
    finally {
      FileTypeManager.getInstance().removeAssociatedExtension(JavaScriptSupportLoader.JAVASCRIPT, "js");
    }
  }
}
