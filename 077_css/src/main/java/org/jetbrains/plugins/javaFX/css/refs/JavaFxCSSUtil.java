package org.jetbrains.plugins.javaFX.css.refs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlTag;

import java.util.List;
import java.util.Set;

/**
 * The stylesheets an FXML file uses: named in its markup, or attached to it in code.
 */
public class JavaFxCSSUtil {
  /**
   * Adds the stylesheet the tag names: its stylesheets attribute, or inside a stylesheets tag the value of a URL or the
   * fx:value of a String. Paths without a leading "/" ("@" removed) are relative to the FXML file's folder.
   */
  public static void collectStylesheets(XmlTag tag, Set<VirtualFile> stylesheets) {
    final XmlTag parent = tag.getParentTag();
    final String path = parent != null && "stylesheets".equals(parent.getName())
                        ? tag.getAttributeValue(tag.getName().endsWith("URL") ? "value" : "fx:value")
                        : tag.getAttributeValue("stylesheets");
    final VirtualFile fxml = PsiUtilCore.getVirtualFile(tag.getContainingFile());
    if (path != null && fxml != null) {
      final VirtualFile stylesheet = resolve(tag.getProject(), fxml.getParent(), StringUtil.trimStart(path, "@"));
      if (stylesheet != null) {
        stylesheets.add(stylesheet);
      }
    }
  }

  /**
   * Adds the stylesheets attached in code to the FXML file (see JavaFxFxmlCachedValueProvider); the other files searched
   * with it are asked on their own.
   */
  public static void collectInjectedStylesheets(PsiFile file, Set<VirtualFile> stylesheets, List<PsiFile> files) {
    final VirtualFile fxml = PsiUtilCore.getVirtualFile(file);
    final Set<VirtualFile> attached = fxml == null ? null : JavaFxFxmlCachedValueProvider.attachments(file.getProject()).get(fxml);
    if (attached != null) {
      stylesheets.addAll(attached);
    }
  }

  /** A path from the folder, or with a leading "/" from the source root (where none is known, the project's base folder). */
  static VirtualFile resolve(Project project, VirtualFile folder, String path) {
    VirtualFile base = folder;
    if (path.startsWith("/")) {
      base = folder == null ? null : ProjectFileIndex.SERVICE.getInstance(project).getSourceRootForFile(folder);
      if (base == null) {
        base = project.getBaseDir();
      }
    }
    return base == null ? null : base.findFileByRelativePath(StringUtil.trimStart(path, "/"));
  }
}
