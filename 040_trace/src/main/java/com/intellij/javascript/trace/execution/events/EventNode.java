/*
 * Shows one traced event in the event tree with an event icon and a name that is chosen once, when
 * the node is built. The tree and other views reach the event's metadata and its id through the
 * node's getters.
 */
package com.intellij.javascript.trace.execution.events;

import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.StackEntry;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.SpyJSIcons;

import javax.swing.Icon;

import org.json.JSONObject;

/**
 * A traced event: named by the page event that started it (its type), else by the timer that did, else by its global
 * scope's file.
 */
public class EventNode extends EventTreeNode {
  private final EventMetadataExtended myEvent;
  private final String myName;

  public EventNode(SimpleNode parent, EventMetadataExtended event) {
    super(parent);
    myEvent = event;
    // The name is worked out only here, so later changes to the event's first entry do not rename
    // the node; getName() returns this stored value.
    myName = getName(event);
    getPresentation().setIcon(SpyJSIcons.Event);
    getPresentation().addText(myName, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  /**
   * The first rule that applies wins, in this order: a page event with a non-empty "type" (such as
   * "click"), then the timer that started the event, checked as setTimeout, setInterval,
   * setImmediate, then the short file name of the global scope. It is static so EventRootNode can
   * name an event for its filter before any node exists.
   */
  static String getName(EventMetadataExtended event) {
    StackEntry first = event.getFirstEntry();
    JSONObject pageEvent = first != null ? first.getPageEvent() : null;
    // optString gives an empty string when "type" is absent, so a page event with no type falls
    // through to the timer checks.
    if (pageEvent != null && !pageEvent.optString("type").isEmpty()) return pageEvent.optString("type");
    if (first != null && first.isFromSetTimeout()) return "setTimeout";
    if (first != null && first.isFromSetInterval()) return "setInterval";
    if (first != null && first.isFromSetImmediate()) return "setImmediate";
    return Utils.getShortFileName(event.getGlobalScope());
  }

  public EventMetadataExtended getEvent() {
    return myEvent;
  }

  public long getEventId() {
    return myEvent.getEventId();
  }

  @Override
  public String getName() {
    return myName;
  }

  public Icon getIcon() {
    return SpyJSIcons.Event;
  }
}
