// Stand-in for the host's group of bundled file templates: a titled list of templates and subgroups, plain.
package com.intellij.ide.fileTemplates;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class FileTemplateGroupDescriptor extends FileTemplateDescriptor {
  private final List<FileTemplateDescriptor> myTemplates = new ArrayList<>();

  public FileTemplateGroupDescriptor(String title, Icon icon) {
    super(title, icon);
  }

  public String getTitle() {
    return getFileName();
  }

  public FileTemplateDescriptor[] getTemplates() {
    return myTemplates.toArray(new FileTemplateDescriptor[0]);
  }

  public void addTemplate(FileTemplateDescriptor descriptor) {
    myTemplates.add(descriptor);
  }
}
