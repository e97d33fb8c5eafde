/*
 * Holds the event streams under the tree's root and routes each incoming event to its stream. An
 * event is refused when its stream is unknown or was removed, or when the filter matches its name.
 * When a stream drops events to stay under its cap, every registered capped handler is called for
 * every dropped node. Streams are found by a linear search on their id. Removing a stream records
 * its id, so its later events are refused until the removed-elements cache is cleared.
 */
package com.intellij.javascript.trace.execution.events;

import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The hidden root of the event tree: the event streams, newest first. Events of a stream that was closed, or that the
 * active filter mutes by name, are not added.
 */
public class EventRootNode extends NodeWithRemovableChildren {
  /**
   * These handlers are called once per dropped event node, in the order they were added.
   */
  private final List<Consumer<EventTreeNode>> myCappedHandlers = new ArrayList<>();

  public EventRootNode() {
    super(null);
  }

  public void addCappedHandler(Consumer<EventTreeNode> handler) {
    myCappedHandlers.add(handler);
  }

  @Override
  protected Object getKey(EventTreeNode child) {
    // Only streams have a key, so only a removed stream's id is remembered; removed message nodes
    // leave nothing behind.
    return child instanceof EventStreamNode ? ((EventStreamNode)child).getStreamId() : null;
  }

  public void addEventStream(ContextMetadata context) {
    // A duplicate id is ignored, so the existing node keeps its events.
    if (getEventStream(context.getId()) != null) return;
    myChildren.add(0, new EventStreamNode(this, context));
  }

  public EventStreamNode getEventStream(String streamId) {
    for (EventTreeNode child : myChildren) {
      if (child instanceof EventStreamNode && ((EventStreamNode)child).getStreamId().equals(streamId)) return (EventStreamNode)child;
    }
    return null;
  }

  /** Adds the event to its stream; false when it is not added (its stream is unknown or closed, or the filter mutes it). */
  public boolean addOrUpdateEvent(EventMetadataExtended event, TraceProjectSettings.EventFilterState filter) {
    EventStreamNode stream = getEventStream(event.getStreamId());
    // The stream lookup comes first, so an event for an unknown stream is refused even when the
    // filter would let it through.
    if (stream == null || wasRemoved(event.getStreamId()) || filter.matchesEventName(EventNode.getName(event))) return false;
    for (EventNode capped : stream.addEvent(event)) {
      for (Consumer<EventTreeNode> handler : myCappedHandlers) handler.consume(capped);
    }
    return true;
  }

  public EventStreamNode eventStreamInterrupted(String streamId) {
    EventStreamNode stream = getEventStream(streamId);
    if (stream != null) stream.interrupted();
    return stream;
  }

  public void eventStreamExpired(String streamId) {
    EventStreamNode stream = getEventStream(streamId);
    if (stream != null) stream.setExpired(true);
  }

  public void eventStreamActivated(String streamId) {
    EventStreamNode stream = getEventStream(streamId);
    if (stream != null) stream.setExpired(false);
  }

  public EventNode[] getAllEventNodesOrderedByOccurenceTimeDesc() {
    List<EventNode> events = new ArrayList<>();
    for (EventTreeNode child : myChildren) {
      if (child instanceof EventStreamNode) events.addAll(((EventStreamNode)child).getEventNodes());
    }
    // Sorts by the timestamp of the first entry, newest first. A missing first entry or a NaN time
    // counts as 0, which places that event after every event with a positive time.
    events.sort(Comparator.comparingDouble((EventNode node) -> {
      Double time = node.getEvent().getFirstEntry() != null ? node.getEvent().getFirstEntry().getTimeStamp() : null;
      return time == null || time.isNaN() ? 0 : time;
    }).reversed());
    return events.toArray(new EventNode[0]);
  }

  /**
   * Returns null when the stream is unknown or holds no node with that event id, for example after
   * the event was capped.
   */
  public EventNode getEventNodeByEventId(String streamId, long eventId) {
    EventStreamNode stream = getEventStream(streamId);
    if (stream == null) return null;
    for (EventNode node : stream.getEventNodes()) {
      if (node.getEventId() == eventId) return node;
    }
    return null;
  }
}
