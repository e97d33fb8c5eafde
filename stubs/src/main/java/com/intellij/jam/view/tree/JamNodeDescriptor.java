// Stand-in for the host's annotation-model tree node: an element with a parent and parameters.
package com.intellij.jam.view.tree;

import com.intellij.ide.util.treeView.NodeDescriptor;

import javax.swing.Icon;

public abstract class JamNodeDescriptor<P> extends NodeDescriptor<P> {
  public static final JamNodeDescriptor[] EMPTY_ARRAY = new JamNodeDescriptor[0];
  private final P myElement;
  private final Object myParameters;

  protected JamNodeDescriptor(P element, NodeDescriptor parent, Object parameters) {
    // Gives NodeDescriptor a null project, where the host's descriptor passes its project.
    super(null, parent);
    myElement = element;
    myParameters = parameters;
  }

  public P getElement() {
    return myElement;
  }

  public Object getParameters() {
    return myParameters;
  }

  public JamNodeDescriptor[] getChildren() {
    return EMPTY_ARRAY;
  }

  public int getWeight() {
    return 0;
  }

  public boolean expandOnDoubleClick() {
    return true;
  }

  public Object getData(String dataId) {
    return null;
  }

  protected String getNewNodeText() {
    return null;
  }

  protected String getNewNodeTextExt() {
    return null;
  }

  protected Icon getNewIcon() {
    return null;
  }
}
