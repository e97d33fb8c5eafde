package com.intellij.javascript.trace.execution.events;

import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * An event stream (a traced page or Node.js process) with its events, newest first. It keeps at most MAX_EVENTS
 * events: older ones are dropped (capped) as new ones come.
 */
public class EventStreamNode extends NodeWithRemovableChildren {
  static final int MAX_EVENTS = 500;
  private final ContextMetadata myContext;
  private boolean myExpired;
  private boolean myExpanded;

  public EventStreamNode(SimpleNode parent, ContextMetadata context) {
    super(parent);
    myContext = context;
    getPresentation().setIcon(Utils.getAgentIcon(context.getAgent()));
    getPresentation().addText(Utils.isNodeJsAgent(context.getAgent()) ? Utils.getShortFileNameWithExtension(context.getDoc()) : context.getDoc(),
                              SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public String getStreamId() {
    return myContext.getId();
  }

  public ContextMetadata getContext() {
    return myContext;
  }

  public boolean isExpired() {
    return myExpired;
  }

  void setExpired(boolean expired) {
    myExpired = expired;
  }

  /** Adds the event as the newest, or in the place of the node of the same event; returns the events dropped to keep the cap. */
  List<EventNode> addEvent(EventMetadataExtended event) {
    for (EventNode known : getEventNodes()) {
      if (known.getEventId() == event.getEventId()) {
        myChildren.set(myChildren.indexOf(known), new EventNode(this, event));
        return new ArrayList<>();
      }
    }
    myChildren.add(0, new EventNode(this, event));
    List<EventNode> capped = new ArrayList<>();
    int excess = getEventNodes().size() - MAX_EVENTS;
    for (int i = myChildren.size() - 1; i >= 0 && capped.size() < excess; i--) {
      if (myChildren.get(i) instanceof EventNode) capped.add((EventNode)myChildren.remove(i));
    }
    return capped;
  }

  public List<EventNode> getEventNodes() {
    List<EventNode> result = new ArrayList<>();
    for (EventTreeNode child : myChildren) {
      if (child instanceof EventNode) result.add((EventNode)child);
    }
    return result;
  }

  void interrupted() {
    myChildren.add(0, new EventStreamInterruptedNode(this));
  }

  /** Puts a label among the events, where the next events will come above it. */
  public void labelled() {
    myChildren.add(0, new EventMessageNode(this, "----"));
  }

  /** Whether the stream has not been expanded yet and has an event to show. */
  public boolean shouldBeExpanded() {
    return !myExpanded && !getEventNodes().isEmpty();
  }

  public void expanded() {
    myExpanded = true;
  }
}
