// Stand-in for the host build system's builder registry: the builders of every BuilderService the ServiceLoader finds, plus the host's own Java builder.
package org.jetbrains.jps.incremental;

import org.jetbrains.jps.incremental.java.JavaBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class BuilderRegistry {
  private static final BuilderRegistry INSTANCE = new BuilderRegistry();
  private final List<ModuleLevelBuilder> myBuilders = new ArrayList<>();

  private BuilderRegistry() {
    myBuilders.add(new JavaBuilder());
    for (BuilderService service : ServiceLoader.load(BuilderService.class, BuilderRegistry.class.getClassLoader())) {
      myBuilders.addAll(service.createModuleLevelBuilders());
    }
  }

  public static BuilderRegistry getInstance() {
    return INSTANCE;
  }

  public List<ModuleLevelBuilder> getBuilders(BuilderCategory category) {
    List<ModuleLevelBuilder> result = new ArrayList<>();
    for (ModuleLevelBuilder b : myBuilders) {
      if (b.getCategory() == category) result.add(b);
    }
    return result;
  }
}
