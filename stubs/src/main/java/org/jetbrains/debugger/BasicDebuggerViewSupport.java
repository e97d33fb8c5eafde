// Stand-in for the vendor debugger library's plain view support: an object shows as its class name.
package org.jetbrains.debugger;

import com.intellij.util.ThreeState;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.presentation.XValuePresentation;
import org.jetbrains.debugger.values.ObjectValue;

import javax.swing.Icon;

public class BasicDebuggerViewSupport implements DebuggerViewSupport {
  @Override
  public Vm getVm() {
    return null;
  }

  public void computeObjectPresentation(ObjectValue value, Variable variable, VariableContext context, XValueNode node, Icon icon) {
    node.setPresentation(icon, new XValuePresentation() {
      @Override
      public void renderValue(XValueTextRenderer renderer) {
        renderer.renderSpecialSymbol(value.getClassName());
      }
    }, value.hasProperties() != ThreeState.NO);
  }
}
