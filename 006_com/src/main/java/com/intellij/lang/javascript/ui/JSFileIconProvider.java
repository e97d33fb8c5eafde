/*
 * Picks icons for PSI files of the JavaScript file type. A library file gets the library icon,
 * otherwise a minified file gets the compact icon, otherwise a JSFile whose index entry is marked
 * as a test gets the test icon. Anything else gets null.
 */
package com.intellij.lang.javascript.ui;

import com.intellij.ide.IconProvider;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import icons.JavaScriptLanguageIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSFileIconProvider extends IconProvider {
  @Override
  @Nullable
  public Icon getIcon(@NotNull PsiElement element, @Iconable.IconFlags int flags) {
    // Only files whose type is exactly the JavaScript file type are considered.
    if (element instanceof PsiFile && ((PsiFile)element).getFileType() == JavaScriptFileType.INSTANCE) {
      final VirtualFile file = ((PsiFile)element).getVirtualFile();
      // Without a virtual file, neither the library check nor the index lookups can run.
      if (file == null) return null;

      final Project project = element.getProject();
      final JSLibraryManager libraryManager = ServiceManager.getService(project, JSLibraryManager.class);
      // The library check comes first, so a minified library file still shows the library icon.
      if (libraryManager.isLibraryFile(file)) {
        return JavaScriptLanguageIcons.Library.JsLibrary;
      } else {
        if (JavaScriptIndex.getInstance(project).isMinified(file)) {
          return JavaScriptLanguageIcons.Library.JsCompact;
        } else {
          // Only a JSFile can be checked for test status.
          if (element instanceof JSFile) {
            JSFile jsFile = (JSFile)element;

            if (isTestFile(jsFile)) {
              return JavaScriptLanguageIcons.FileTypes.JsTestFile;
            }
          }
        }
      }
    }

    return null;
  }

  private static boolean isTestFile(final JSFile file) {
    JSIndexEntry entry = JavaScriptIndex.getInstance(file.getProject()).getEntryForFile(file);
    // A file with no index entry is not treated as a test file.
    return entry != null && entry.isTestFile();
  }
}
