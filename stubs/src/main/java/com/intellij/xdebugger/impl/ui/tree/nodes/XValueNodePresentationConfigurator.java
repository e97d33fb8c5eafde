// Stand-in for the host debugger's receiver of a value's presentation.
package com.intellij.xdebugger.impl.ui.tree.nodes;

import com.intellij.xdebugger.frame.XFullValueEvaluator;
import com.intellij.xdebugger.frame.presentation.XValuePresentation;

import javax.swing.Icon;

public class XValueNodePresentationConfigurator {
  public interface ConfigurableXValueNodeImpl {
    void applyPresentation(Icon icon, XValuePresentation valuePresenter, boolean hasChildren);

    void setFullValueEvaluator(XFullValueEvaluator fullValueEvaluator);

    boolean isObsolete();
  }
}
