// Stand-in for the Spring plug-in's model visitor: visits the beans of a model until it asks to stop.
package com.intellij.spring.model;

import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;

public abstract class SpringModelVisitor {
  protected boolean visitBean(CommonSpringBean bean) {
    return true;
  }

  /** False when the visitor stopped. */
  public static boolean visitBeans(SpringModelVisitor visitor, CommonSpringModel model) {
    for (SpringBeanPointer pointer : model.getAllCommonBeans()) {
      if (!visitor.visitBean(pointer.getSpringBean())) return false;
    }
    return true;
  }
}
