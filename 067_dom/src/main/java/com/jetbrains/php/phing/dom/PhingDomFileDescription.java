/*
 * Claims an XML file for the Phing model when its root tag is "project" with an empty namespace. A
 * project root in any namespace, or a file with no root tag, is refused.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomFileDescription;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;

/**
 * Phing build files: a project root tag in no namespace.
 */
public class PhingDomFileDescription extends DomFileDescription<PhingPredefinedProject> {
  public PhingDomFileDescription() {
    super(PhingPredefinedProject.class, "project");
  }

  @Override
  public boolean isMyFile(XmlFile file, Module module) {
    XmlTag root = file.getRootTag();
    return root != null && root.getNamespace().isEmpty();
  }
}
