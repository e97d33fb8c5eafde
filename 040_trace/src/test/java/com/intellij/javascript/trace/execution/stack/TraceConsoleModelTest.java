/*
 * Builds the trace console's models from hand-made input and checks them. StackTreeStructure turns
 * a flat list of stack entries into a call tree with times and scopes, and can drop calls in files
 * a filter mutes. EventRootNode keeps event streams whose events are listed newest first, updated
 * in place, capped, muted by filters, and refused for streams already removed. Helpers make
 * entries, single-condition filters and event metadata.
 */
package com.intellij.javascript.trace.execution.stack;

import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.StaticAnotherStatement;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticFuncEnd;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.code.StaticProgramEnd;
import com.intellij.javascript.trace.execution.code.StaticProgramStart;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.StackEntry;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventRootNode;
import com.intellij.javascript.trace.execution.events.EventStreamNode;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterConditionState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState;
import com.intellij.ui.treeStructure.SimpleNode;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The trace console's call tree of an event and its event streams, with muting filters. */
class TraceConsoleModelTest {
  private static final String APP = "/p/app.js";
  private static final String LIB = "/p/node_modules/lib/index.js";

  /**
   * An entry with no value dump; only the element kind and the time matter to the tree.
   */
  private static StackEntryBase entry(StaticCodeElement element, double time) {
    return new StackEntryBase(element, time, null);
  }

  /**
   * A filter named f with one condition of the given type and value pattern.
   */
  private static EventFilterState filter(String type, String value) {
    EventFilterConditionState condition = new EventFilterConditionState();
    condition.setType(type);
    condition.setValue(value);
    EventFilterState filter = new EventFilterState("f", true);
    filter.addEventFilterCondition(condition);
    return filter;
  }

  /**
   * Every element shares this range, so the tree is shaped only by the kinds and order of the
   * entries.
   */
  private static final CodeRange RANGE = new CodeRange(0, 0, 0, 1);

  /**
   * The program runs from 0 to 10, and greet from 1 to 2 with a statement and a return. A program
   * statement at 2.5 comes before lib in the node_modules file, which runs from 3 to 9 and calls
   * inner in app.js, from 4 to 5. Each FuncEnd closes the newest open call, so the one at 5 ends
   * inner and the one at 9 ends lib.
   */
  private static StackEntryBase[] event() {
    return new StackEntryBase[]{
      entry(new StaticProgramStart(RANGE, "f1", APP), 0),
      entry(new StaticFuncStart(RANGE, "f1", APP, 2, "greet"), 1),
      entry(new StaticAnotherStatement(RANGE), 1.5),
      entry(new StaticReturn(RANGE), 1.6),
      entry(new StaticFuncEnd(RANGE), 2),
      entry(new StaticAnotherStatement(RANGE), 2.5),
      entry(new StaticFuncStart(RANGE, "f2", LIB, 2, "lib"), 3),
      entry(new StaticFuncStart(RANGE, "f1", APP, 3, "inner"), 4),
      entry(new StaticFuncEnd(RANGE), 5),
      entry(new StaticFuncEnd(RANGE), 9),
      entry(new StaticProgramEnd(RANGE), 10)};
  }

  private static List<String> names(SimpleNode[] nodes) {
    List<String> names = new ArrayList<>();
    for (SimpleNode node : nodes) names.add(node.getName());
    return names;
  }

  @Test
  void callTreeNestsCallsTimesThemAndSkipsMutedFiles() {
    StackTreeStructure tree = new StackTreeStructure(event(), new EventMetadata("s1", 7), EventFilterState.NULL_FILTER);
    StackNode[] nodes = tree.getAllNodes();
    // Nodes come in depth-first order, with the program named after its file's short name.
    assertEquals(List.of("app", "greet", "lib", "inner"), names(nodes));
    assertEquals(List.of("greet", "lib"), names(nodes[0].getChildren()));
    // Times are end minus start: the program takes 10 - 0 = 10 and lib 9 - 3 = 6, shown with the
    // short name of its file.
    assertEquals(10, nodes[0].getExecutionTime());
    assertEquals(6, nodes[2].getExecutionTime());
    assertEquals("lib (index.js) 6 ms", nodes[2].getText());
    // greet's scope holds two statements and a return statement.
    assertEquals(2, nodes[1].getScope().getStatements().length);
    assertNotNull(nodes[1].getScope().getReturnStatement());
    // lib was called by the program's last statement before it
    assertSame(nodes[0].getScope().getStatements()[0], nodes[2].getScope().getCallerStatement(nodes[0].getScope()));

    // the muted library's call is left out; the call inside it hangs under the program
    StackNode[] unmuted = new StackTreeStructure(event(), new EventMetadata("s1", 7), filter("file", "*/node_modules/*")).getAllNodes();
    assertEquals(List.of("app", "greet", "inner"), names(unmuted));
    assertEquals(List.of("greet", "inner"), names(unmuted[0].getChildren()));
  }

  /**
   * One stack entry serves as both first and last. It carries the page event type as JSON when one
   * is given, along with the interval flag. Every event belongs to stream s1 and APP.
   */
  private static EventMetadataExtended metadata(long id, double time, String pageEventType, boolean interval) {
    StackEntry first = new StackEntry(null, pageEventType == null ? null : new JSONObject().put("type", pageEventType), false, interval,
                                      false, time, null);
    return new EventMetadataExtended("s1", id, APP, new String[]{APP}, new String[]{"f1"}, first, first);
  }

  @Test
  void eventStreamsTakeTheirEventsNewestFirstUnlessMuted() {
    EventRootNode root = new EventRootNode();
    root.addEventStream(new ContextMetadata("s1", APP, "node.js", ""));
    EventFilterState timers = filter("event", "set*");
    // The add call returns whether the event is shown. The click is shown, and the interval event
    // 2 is refused under this filter. Event 3, with no page event, is shown under its file's name,
    // app.
    assertTrue(root.addOrUpdateEvent(metadata(1, 1.0, "click", false), timers));
    assertFalse(root.addOrUpdateEvent(metadata(2, 2.0, null, true), timers));
    assertTrue(root.addOrUpdateEvent(metadata(3, 3.0, null, false), timers));
    EventNode[] events = root.getAllEventNodesOrderedByOccurenceTimeDesc();
    assertEquals(List.of("app", "click"), names(events));
    // Looking up stream s1 and event id 1 finds the click node.
    assertSame(events[1], root.getEventNodeByEventId("s1", 1));
    // an update of a shown event takes its node's place
    assertTrue(root.addOrUpdateEvent(metadata(1, 1.0, "keyup", false), timers));
    // Event 1 keeps its place, now named keyup.
    assertEquals(List.of("app", "keyup"), names(root.getAllEventNodesOrderedByOccurenceTimeDesc()));
    assertNull(root.getEventNodeByEventId("s2", 1));

    // the oldest events are dropped past the cap, and the tree hears of each
    List<SimpleNode> capped = new ArrayList<>();
    root.addCappedHandler(capped::add);
    // These 500 events bring the total to 502, so the two oldest are dropped in order, keyup at
    // time 1 and then app at time 3, leaving 500.
    for (int i = 0; i < 500; i++) root.addOrUpdateEvent(metadata(10 + i, 10 + i, "tick", false), EventFilterState.NULL_FILTER);
    assertEquals(List.of("keyup", "app"), names(capped.toArray(new SimpleNode[0])));

    // a closed stream takes no more events until the cache of closed streams is cleared
    EventStreamNode stream = root.getEventStream("s1");
    root.removeChild(stream);
    root.addEventStream(new ContextMetadata("s1", APP, "node.js", ""));
    // The id s1 is remembered as removed even after a new stream with that id is added, so event
    // 900 is refused.
    assertFalse(root.addOrUpdateEvent(metadata(900, 900, "click", false), EventFilterState.NULL_FILTER));
    root.clearRemovedElementsCache();
    // Clearing the cache lets the same stream take event 901.
    assertTrue(root.addOrUpdateEvent(metadata(901, 901, "click", false), EventFilterState.NULL_FILTER));
  }
}
