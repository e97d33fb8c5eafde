/*
 * Makes AjBuilder known to JPS by returning a single new instance as this service's only
 * module-level builder.
 */
package com.intellij.lang.aspectj.build;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.incremental.BuilderService;
import org.jetbrains.jps.incremental.ModuleLevelBuilder;

public class AjBuilderService extends BuilderService {
  @NotNull
  @Override
  public List<? extends ModuleLevelBuilder> createModuleLevelBuilders() {
    return Collections.singletonList(new AjBuilder());
  }
}
