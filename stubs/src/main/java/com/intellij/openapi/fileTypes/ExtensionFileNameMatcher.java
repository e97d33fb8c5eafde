// Stand-in for the host's file name pattern by extension.
package com.intellij.openapi.fileTypes;

/**
 * Matches a file name by its dotted extension, case-sensitively in this stub, unlike the host's
 * matcher, which ignores case.
 */
public class ExtensionFileNameMatcher implements FileNameMatcher {
  private final String myExtension;

  public ExtensionFileNameMatcher(String extension) {
    myExtension = extension;
  }

  public String getExtension() {
    return myExtension;
  }

  @Override
  public boolean accept(String fileName) {
    return fileName.endsWith("." + myExtension);
  }

  @Override
  public String getPresentableString() {
    return "*." + myExtension;
  }
}
