package com.intellij.javaee.module.view.ejb.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The file an EJB opens as in the editor: it stands for the bean's model element.
 */
public class EjbAsVirtualFile extends VirtualFile {
  private final Object myElement;
  private final String myName;

  public EjbAsVirtualFile(String name, Object element) {
    myName = name;
    myElement = element;
  }

  public String getName() {
    return myName;
  }

  public Object findElement(Project project) {
    return myElement;
  }
}
