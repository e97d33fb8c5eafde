/*
 * Describes the phing task element of a build file. Besides the attributes it inherits, it reads
 * phingfile and buildfile, each converted to a file, and its find methods return those attributes
 * as they are.
 */
package com.jetbrains.php.phing.dom.predefined;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingFileConverter;

/**
 * The phing task: runs a target of another build file.
 */
public interface PhingPredefinedPhingTask extends PhingPredefinedElement {
  /**
   * This uses the same file converter as the inherited file attribute, so the value resolves to a
   * file system item.
   */
  @Convert(PhingFileConverter.class)
  GenericAttributeValue<PsiFileSystemItem> getPhingfile();

  @Convert(PhingFileConverter.class)
  GenericAttributeValue<PsiFileSystemItem> getBuildfile();

  default GenericAttributeValue<PsiFileSystemItem> findPhingFile() {
    return getPhingfile();
  }

  default GenericAttributeValue<PsiFileSystemItem> findBuildfile() {
    return getBuildfile();
  }
}
