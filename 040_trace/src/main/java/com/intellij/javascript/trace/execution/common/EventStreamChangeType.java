/*
 * The kinds of change that EventStreamChangedHandler reports for an event stream.
 */
package com.intellij.javascript.trace.execution.common;

public enum EventStreamChangeType {
  INTERRUPTED, EXPIRED, ACTIVATED
}
