/*
 * Pairs an event node with one of its stack nodes to name the frame a traced file is shown for.
 * Instances come only from the two factories. Equality compares both nodes, so two contexts built
 * from the same pair are equal and hash alike.
 */
package com.intellij.javascript.trace.execution.context;

import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.stack.StackNode;

import java.util.Objects;

/**
 * The stack frame a traced file is shown for: a call of the selected event.
 */
public class StackFrameContext {
  private final EventNode myEventNode;
  private final StackNode myStackNode;

  private StackFrameContext(EventNode eventNode, StackNode stackNode) {
    myEventNode = eventNode;
    myStackNode = stackNode;
  }

  public static StackFrameContext create(EventNode eventNode, StackNode stackNode) {
    return new StackFrameContext(eventNode, stackNode);
  }

  /** The frame of another call of the same event. */
  public static StackFrameContext create(StackFrameContext context, StackNode stackNode) {
    // A null context gives a frame with no event node instead of failing.
    return new StackFrameContext(context != null ? context.getEventNode() : null, stackNode);
  }

  public EventNode getEventNode() {
    return myEventNode;
  }

  public StackNode getStackNode() {
    return myStackNode;
  }

  /**
   * Reads the scope from the stack node on each call, so the stack node must not be null.
   */
  public RuntimeFunctionScope getStackFrame() {
    return myStackNode.getScope();
  }

  @Override
  public boolean equals(Object o) {
    // Objects.equals lets either node be null, as long as it is null on both sides.
    return o instanceof StackFrameContext && Objects.equals(myEventNode, ((StackFrameContext)o).myEventNode) &&
           Objects.equals(myStackNode, ((StackFrameContext)o).myStackNode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myEventNode, myStackNode);
  }
}
