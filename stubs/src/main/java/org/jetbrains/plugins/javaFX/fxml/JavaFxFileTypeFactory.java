// Stand-in for the JavaFX plug-in's FXML file type: a file is FXML by its extension (077_css's descriptor maps the extension to XML).
package org.jetbrains.plugins.javaFX.fxml;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilCore;

public class JavaFxFileTypeFactory {
  public static final String FXML_EXTENSION = "fxml";

  public static boolean isFxml(PsiFile file) {
    VirtualFile virtualFile = PsiUtilCore.getVirtualFile(file);
    return virtualFile != null && isFxml(virtualFile);
  }

  public static boolean isFxml(VirtualFile file) {
    return FXML_EXTENSION.equals(file.getExtension());
  }
}
