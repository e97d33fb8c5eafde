// Stand-in for the PHP plug-in's SDK additional data base: holds nothing of its own, so loading, saving and copying do nothing and the base check passes.
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

import org.jdom.Element;

public class PhpSdkAdditionalData {
  public static void load(PhpSdkAdditionalData data, Element element) {
  }

  public void save(Element element) {
  }

  public void copyTo(PhpSdkAdditionalData copy) {
  }

  /** What is wrong with the data, or null. */
  public String validate(Project project, JComponent parent) {
    return null;
  }

  public void setSdkId(String sdkId) {
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass();
  }

  @Override
  public int hashCode() {
    return 0;
  }
}
