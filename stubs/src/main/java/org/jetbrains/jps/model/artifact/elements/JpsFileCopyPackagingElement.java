// Stand-in for the build system's file copy packaging element: copies one file into the artifact.
package org.jetbrains.jps.model.artifact.elements;

public interface JpsFileCopyPackagingElement extends JpsPackagingElement {
  String getFilePath();

  String getRenamedOutputFileName();
}
