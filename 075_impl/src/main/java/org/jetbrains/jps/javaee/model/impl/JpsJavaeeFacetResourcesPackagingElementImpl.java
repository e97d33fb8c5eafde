/*
 * Turns a module's JPA config files into packaging elements. Each file becomes a file copy of its
 * local path, wrapped in directory elements for its kind's directory path. The results are
 * appended to the caller's list in the extension's order, and the list is never cleared.
 */
package org.jetbrains.jps.javaee.model.impl;

import java.util.List;

import org.jetbrains.jps.javaee.model.JpsConfigFile;
import org.jetbrains.jps.jpa.model.JpsJpaModuleExtension;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElementFactory;
import org.jetbrains.jps.util.JpsPathUtil;

public class JpsJavaeeFacetResourcesPackagingElementImpl {
  /**
   * Each config file is copied, under the file name of its kind, into its kind's directory.
   */
  public static void addElementsForConfigFiles(JpsJpaModuleExtension extension, List<JpsPackagingElement> result) {
    JpsPackagingElementFactory factory = JpsPackagingElementFactory.getInstance();
    for (JpsConfigFile file : extension.getConfigFiles()) {
      JpsPackagingElement copy = factory.createFileCopy(JpsPathUtil.urlToPath(file.getUrl()), file.getMetaData().getFileName());
      // The parent directories come from the metadata, not from the source file's location, so
      // files from any folder end up under the same directory.
      result.add(factory.createParentDirectories(file.getMetaData().getDirectoryPath(), copy));
    }
  }
}
