// Stand-in for the build system's packaging element factory: plain file copies and directories.
package org.jetbrains.jps.model.artifact.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JpsPackagingElementFactory {
  private static final JpsPackagingElementFactory INSTANCE = new JpsPackagingElementFactory();

  /**
   * This stub's getInstance gives one fixed instance made with the class, whereas the build system
   * looks up its packaging element factory as a service.
   */
  public static JpsPackagingElementFactory getInstance() {
    return INSTANCE;
  }

  public JpsFileCopyPackagingElement createFileCopy(String filePath, String outputFileName) {
    return new JpsFileCopyPackagingElement() {
      @Override
      public String getFilePath() {
        return filePath;
      }

      @Override
      public String getRenamedOutputFileName() {
        return outputFileName;
      }
    };
  }

  public JpsDirectoryPackagingElement createDirectory(String directoryName) {
    List<JpsPackagingElement> children = new ArrayList<>();
    return new JpsDirectoryPackagingElement() {
      @Override
      public String getDirectoryName() {
        return directoryName;
      }

      @Override
      public List<JpsPackagingElement> getChildren() {
        return children;
      }
    };
  }

  /** The element inside the directories of a relative path ("a/b"); the element itself for an empty path. */
  public JpsPackagingElement createParentDirectories(String relativePath, JpsPackagingElement element) {
    List<String> names = new ArrayList<>();
    for (String name : relativePath.split("/")) {
      if (!name.isEmpty()) names.add(name);
    }
    Collections.reverse(names);
    for (String name : names) {
      JpsDirectoryPackagingElement directory = createDirectory(name);
      directory.getChildren().add(element);
      element = directory;
    }
    return element;
  }
}
