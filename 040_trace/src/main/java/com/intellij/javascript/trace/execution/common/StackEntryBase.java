package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticUnknownElement;

/**
 * One entry of a traced event's stack: the code element that ran, when, and the value recorded with it. An entry the
 * server sends as a bare id is a statement whose code element is not loaded yet.
 */
public class StackEntryBase {
  private final StaticCodeElement myStaticCodeElement;
  private final Double myTimeStamp;
  private final Object myObjDump;
  private final int myId;

  public StackEntryBase(StaticCodeElement staticCodeElement, double timeStamp, Object objDump) {
    myStaticCodeElement = staticCodeElement;
    myTimeStamp = timeStamp;
    myObjDump = objDump;
    myId = -1;
  }

  public StackEntryBase(int id) {
    myStaticCodeElement = StaticUnknownElement.INSTANCE;
    myTimeStamp = Double.NaN;
    myObjDump = null;
    myId = id;
  }

  public StaticCodeElement getStaticCodeElement() {
    return myStaticCodeElement;
  }

  public Double getTimeStamp() {
    return myTimeStamp;
  }

  public Object getObjDump() {
    return myObjDump;
  }

  public int getId() {
    return myId;
  }
}
