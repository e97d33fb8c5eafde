/*
 * Records which JavaScript language service classes each project has used and reports them as
 * usage statistics. triggerServiceUsed adds a class to a concurrent set kept per project in a
 * static map weakly keyed by project. getProjectUsages later turns that set into one usage
 * descriptor per class simple name.
 */
package com.intellij.lang.javascript.service;

import com.intellij.internal.statistic.AbstractProjectsUsagesCollector;
import com.intellij.internal.statistic.CollectUsagesException;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class JSLanguageServiceUsagesCollector extends AbstractProjectsUsagesCollector {
  private static final GroupDescriptor GROUD_ID = GroupDescriptor.create("JavaScript Language Service");
  private static final Map<Project, Set<Class<?>>> ourUsedServices = ContainerUtil.createConcurrentWeakMap();

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull final Project project) throws CollectUsagesException {
    Set<Class<?>> classesUsed = ourUsedServices.get(project);
    // A project with no recorded service yields an empty set rather than null.
    return classesUsed != null ? classesUsed.stream().map(c -> new UsageDescriptor(c.getSimpleName())).collect(Collectors.toSet()) : Collections.emptySet();
  }

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GROUD_ID;
  }

  public static void triggerServiceUsed(@NotNull Project project, @NotNull Class<?> clazz) {
    Set<Class<?>> projectServices = ContainerUtil.newConcurrentSet();
    // putIfAbsent returns the set already stored by an earlier or concurrent caller, or null when
    // ours was inserted, so every caller adds to the single stored set.
    projectServices = ObjectUtils.notNull(ourUsedServices.putIfAbsent(project, projectServices), projectServices);
    projectServices.add(clazz);
  }
}
