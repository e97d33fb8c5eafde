/*
 * Builds a leaf row for the dependency details tree that names one traced event and its hit count.
 * It finds the event by stream and id in the context's current event tree. The resolved EventNode
 * is kept so callers can reach the underlying event, and it stays null when the lookup fails.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.SpyJSIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Dependency event instance description.
 */
public class DependencyEventTreeNode extends SimpleNode {

  private EventNode myEventNode;

  public DependencyEventTreeNode(
    @NotNull final TraceContext context,
    @NotNull final FunctionTreeNode parent,
    @NotNull final String streamId,
    final long eventId,
    final long hitCount
  ) {
    super(parent);
    final EventTree eventTree = context.getCurrentEventTree();
    // Without a current event tree, the node keeps its parent but gets no text, icon or event.
    if (eventTree == null)
      return;

    final PresentationData presentation = getPresentation();

    myEventNode = eventTree.getEventNodeByEventId(streamId, eventId);
    presentation.addText(" ", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    // The lookup can miss, for example for an id the tree does not hold. The row then shows a
    // generic unknown-event label with the default event icon.
    if (myEventNode != null) {
      presentation.addText(myEventNode.getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
      setIcon(myEventNode.getIcon());
    }
    else {
      presentation.addText(com.intellij.javascript.trace.TraceBundle.message("fileDependency.details.event.unknown"), SimpleTextAttributes.REGULAR_ATTRIBUTES);
      setIcon(SpyJSIcons.Event);
    }
    presentation.addText(" ", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    // The hit count is shown greyed after the name, so a row reads as a space, the event name, a
    // space and then the hits text.
    presentation.addText(com.intellij.javascript.trace.TraceBundle.message("fileDependency.details.event.hits", hitCount), SimpleTextAttributes.GRAYED_ATTRIBUTES);

  }

  @Override
  public SimpleNode[] getChildren() {
    return new SimpleNode[0];
  }

  @Nullable
  public EventNode getEventNode() {
    return myEventNode;
  }
}
