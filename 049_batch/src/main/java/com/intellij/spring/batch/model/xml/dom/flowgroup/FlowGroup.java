/*
 * Exposes the child elements of a flow group, grouped by kind, each as a non-null list that is
 * marked to be kept in DOM stubs.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup;

import com.intellij.spring.batch.model.xml.dom.flowgroup.split.Split;
import com.intellij.util.xml.Stubbed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FlowGroup {
  @Stubbed
  @NotNull
  List<FlowGroupStep> getSteps();

  @Stubbed
  @NotNull
  List<Decision> getDecisions();

  @Stubbed
  @NotNull
  List<Split> getSplits();

  @Stubbed
  @NotNull
  List<FlowGroupFlow> getFlows();
}
