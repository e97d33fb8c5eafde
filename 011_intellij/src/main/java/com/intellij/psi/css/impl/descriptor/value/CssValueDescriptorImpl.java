/*
 * Holds the state shared by every grammar node: the presentable name returned by toString, the
 * minimum and maximum occurrence counts, and two links set after construction. Those links are the
 * parent group and an exclusion node.
 */
package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

/** Base of the grammar nodes: a presentable name, how often the node may occur, its parent group. */
public abstract class CssValueDescriptorImpl implements CssValueDescriptor {
  private final String myPresentableName;
  private final int myMinOccur;
  /**
   * CssValueDescriptorMapper reads a maximum below 1 as having no upper limit.
   */
  private final int myMaxOccur;
  private CssValueDescriptor myParent;
  private CssValueDescriptor myExclusion;

  protected CssValueDescriptorImpl(String presentableName, int minOccur, int maxOccur) {
    myPresentableName = presentableName;
    myMinOccur = minOccur;
    myMaxOccur = maxOccur;
  }

  @Override
  public CssValueDescriptor getParent() {
    return myParent;
  }

  /**
   * Package-private. CssGroupValue.addChild calls it when a node joins a group, so a node added to
   * two groups keeps only the last one as its parent.
   */
  void setParent(CssValueDescriptor parent) {
    myParent = parent;
  }

  @Override
  public String getPresentableName() {
    return myPresentableName;
  }

  @Override
  public int getMinOccur() {
    return myMinOccur;
  }

  @Override
  public int getMaxOccur() {
    return myMaxOccur;
  }

  @Override
  public CssValueDescriptor getExclusion() {
    return myExclusion;
  }

  public void setExclusion(CssValueDescriptor exclusion) {
    myExclusion = exclusion;
  }

  @Override
  public String toString() {
    return myPresentableName;
  }
}
