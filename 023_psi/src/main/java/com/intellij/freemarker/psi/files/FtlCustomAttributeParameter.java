package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.psi.variables.FtlLightParameter;
import com.intellij.xml.XmlAttributeDescriptor;

/**
 * A parameter of a tag-library macro: one attribute of the tag.
 */
public class FtlCustomAttributeParameter extends FtlLightParameter {
  public FtlCustomAttributeParameter(XmlAttributeDescriptor descriptor) {
    super(descriptor.getName(), descriptor.getDeclaration(), null);
  }
}
