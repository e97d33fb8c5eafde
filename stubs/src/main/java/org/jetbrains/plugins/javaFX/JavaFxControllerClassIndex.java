// Stand-in for the JavaFX plug-in's index of FXML controllers: on each query, the FXML files under the project's base folder whose root tag names the class as fx:controller.
package org.jetbrains.plugins.javaFX;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.jetbrains.plugins.javaFX.fxml.JavaFxFileTypeFactory;

import java.util.ArrayList;
import java.util.List;

public class JavaFxControllerClassIndex {
  public static List<PsiFile> findFxmlWithController(Project project, String className) {
    List<PsiFile> result = new ArrayList<>();
    VirtualFile baseDir = project.getBaseDir();
    if (baseDir != null) collect(PsiManager.getInstance(project), baseDir, className, result);
    return result;
  }

  private static void collect(PsiManager manager, VirtualFile dir, String className, List<PsiFile> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) {
        collect(manager, child, className, result);
      }
      else if (JavaFxFileTypeFactory.isFxml(child) && manager.findFile(child) instanceof XmlFile file) {
        XmlTag root = file.getRootTag();
        if (root != null && className.equals(root.getAttributeValue("fx:controller"))) result.add(file);
      }
    }
  }
}
