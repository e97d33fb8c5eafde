/*
 * Adds to the base stack entry where an event came from: the page event that set it off and which
 * timer kind scheduled it, all fixed when the entry is built.
 */
package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.StaticCodeElement;

import org.json.JSONObject;

/**
 * The first or last entry of an event, with the page event and the timer that started it.
 */
public class StackEntry extends StackEntryBase {
  private final JSONObject myPageEvent;
  /**
   * Each timer flag is stored as passed, and nothing here keeps the three flags exclusive of one
   * another.
   */
  private final boolean myFromSetTimeout;
  private final boolean myFromSetInterval;
  private final boolean myFromSetImmediate;

  public StackEntry(StaticCodeElement element, JSONObject pageEvent, boolean fromSetTimeout, boolean fromSetInterval,
                    boolean fromSetImmediate, double time, Object objDump) {
    // Always goes through the element-based base constructor, so the entry's id stays -1 and it
    // never stands for a statement still waiting to load.
    super(element, time, objDump);
    myPageEvent = pageEvent;
    myFromSetTimeout = fromSetTimeout;
    myFromSetInterval = fromSetInterval;
    myFromSetImmediate = fromSetImmediate;
  }

  public JSONObject getPageEvent() {
    return myPageEvent;
  }

  public boolean isFromSetTimeout() {
    return myFromSetTimeout;
  }

  public boolean isFromSetInterval() {
    return myFromSetInterval;
  }

  public boolean isFromSetImmediate() {
    return myFromSetImmediate;
  }
}
