package com.intellij.firefoxConnector.debugger;

import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueMarkerProvider;

/**
 * Marks values of the paused page: the process builds no value nodes of its own, so there is none to mark.
 */
public class FirefoxValueMarkerProvider extends XValueMarkerProvider<XValue, Integer> {
  public FirefoxValueMarkerProvider() {
    super(XValue.class);
  }

  @Override
  public boolean canMark(XValue value) {
    return false;
  }

  @Override
  public Integer markValue(XValue value) {
    return null;
  }
}
