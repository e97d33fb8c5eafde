/*
 * Moves the selection from the selected call in the current stack tree to another call. Each
 * subclass fixes the two flags. The same-function variant asks the trace navigator to search from
 * the selected event's stream and id. The other variant steps one place through the stack tree's
 * flat node list. update and actionPerformed both read the selection afresh from the trace
 * context.
 */
package com.intellij.javascript.trace.execution.stack.actions;

import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.javascript.trace.execution.stack.StackTree;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Goes from the selected call of the stack tree to another traced call: of the same function (searching the later or
 * earlier events of the stream too), or the call right after or before it.
 */
abstract class FindCallAction extends AnAction {
  private final TraceContext myTraceContext;
  /**
   * True hands the search to the navigator, which can look beyond this stack tree; false only
   * steps to the neighbouring node of this tree.
   */
  private final boolean mySameFunction;
  private final boolean myForward;

  FindCallAction(TraceContext traceContext, boolean sameFunction, boolean forward) {
    myTraceContext = traceContext;
    mySameFunction = sameFunction;
    myForward = forward;
  }

  /**
   * Null when no stack tree is current or its selection is not a StackNode.
   */
  private StackNode getSelectedNode() {
    StackTree stackTree = myTraceContext.getCurrentStackTree();
    return stackTree != null && stackTree.getSelectedNode() instanceof StackNode ? (StackNode)stackTree.getSelectedNode() : null;
  }

  @Override
  public void update(AnActionEvent e) {
    StackNode node = getSelectedNode();
    // A call with no scope is never enabled. The same-function variant also needs the navigator to
    // know the call's file and function id.
    e.getPresentation().setEnabled(node != null && node.getScope() != null &&
                                   (!mySameFunction || myTraceContext.getTraceNavigator().hasFunction(node.getFile(), node.getFunctionId())));
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    StackNode node = getSelectedNode();
    StackTree stackTree = myTraceContext.getCurrentStackTree();
    EventTree eventTree = myTraceContext.getCurrentEventTree();
    EventNode event = eventTree != null ? eventTree.getSelectedEventNode() : null;
    // An event must be selected even for plain stepping, which never uses it; without one the
    // action does nothing.
    if (node == null || node.getScope() == null || stackTree == null || event == null) return;
    // For example, node index 4 gives 5 going forward and 3 going back.
    int next = node.getNodeIndex() + (myForward ? 1 : -1);
    if (mySameFunction) {
      myTraceContext.getTraceNavigator().goToFunctionCall(node.getFile(), node.getFunctionId(), event.getEvent().getStreamId(),
                                                          event.getEventId(), next, myForward);
    }
    else {
      StackNode[] nodes = stackTree.getAllNodes();
      // Out-of-range steps, such as -1 from the first node, leave the selection unchanged.
      if (next >= 0 && next < nodes.length) stackTree.setSelected(nodes[next]);
    }
  }
}
