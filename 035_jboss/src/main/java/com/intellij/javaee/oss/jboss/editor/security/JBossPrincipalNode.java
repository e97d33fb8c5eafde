package com.intellij.javaee.oss.jboss.editor.security;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.xml.GenericDomValue;

/**
 * A principal of a security role in the security-role tree table: its principal-name value.
 */
class JBossPrincipalNode extends NodeDescriptor<GenericDomValue<String>> {
  private final GenericDomValue<String> myPrincipal;

  JBossPrincipalNode(Project project, NodeDescriptor<?> parentDescriptor, GenericDomValue<String> principal) {
    super(project, parentDescriptor);
    myPrincipal = principal;
  }

  public GenericDomValue<String> getElement() {
    return myPrincipal;
  }
}
