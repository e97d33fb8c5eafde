/*
 * Presents a managed bean as a leaf tree node whose text is the bean's name, with its class as
 * extra text, and a fixed managed-bean icon.
 */
package com.intellij.javaee.module.view.ejb.nodes;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.jam.view.tree.JamObjectDescriptor;
import com.intellij.javaee.JavaeeUtil;
import com.intellij.javaee.model.common.managedbean.ManagedBean;

import icons.J2EEIcons;

import javax.swing.Icon;

public class ManagedBeanNodeDescriptor extends JamObjectDescriptor<ManagedBean> {

  public ManagedBeanNodeDescriptor(ManagedBean element, NodeDescriptor parent, Object parameters) {
    super(element, parent, parameters);
  }

  @Override
  public JamNodeDescriptor[] getChildren() {
    // No children, so the node is always a leaf.
    return JamNodeDescriptor.EMPTY_ARRAY;
  }

  @Override
  public int getWeight() {
    return 7;
  }

  @Override
  public boolean expandOnDoubleClick() {
    return false;
  }

  /**
   * Only delegates to the superclass.
   */
  public Object getData(String dataId) {
    return super.getData(dataId);
  }

  @Override
  public String getNewNodeText() {
    // Both text methods return null for an invalid element instead of reading its name or class.
    return getElement().isValid() ? getElement().getBeanName().getValue() : null;
  }

  @Override
  protected String getNewNodeTextExt() {
    return getElement().isValid() ? JavaeeUtil.getClassPresentableText(getElement().getBeanClass(), true, false) : null;
  }

  @Override  
  public Icon getNewIcon() {
    return J2EEIcons.ManagedBean;
  }

}
