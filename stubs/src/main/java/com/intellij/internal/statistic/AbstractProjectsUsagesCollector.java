// Stand-in for the host's collector of per-project usage statistics: the stand-in host sends no statistics anywhere.
package com.intellij.internal.statistic;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;

import java.util.Set;

public abstract class AbstractProjectsUsagesCollector {
  public abstract Set<UsageDescriptor> getProjectUsages(Project project) throws CollectUsagesException;

  public abstract GroupDescriptor getGroupId();
}
