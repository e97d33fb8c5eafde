// Stand-in for the host build system's module-level builder: category, exit codes and the build call.
package org.jetbrains.jps.incremental;

import org.jetbrains.jps.ModuleChunk;
import org.jetbrains.jps.builders.DirtyFilesHolder;
import org.jetbrains.jps.builders.java.JavaSourceRootDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public abstract class ModuleLevelBuilder extends Builder {
  private final BuilderCategory myCategory;

  protected ModuleLevelBuilder(BuilderCategory category) {
    myCategory = category;
  }

  public final BuilderCategory getCategory() {
    return myCategory;
  }

  /** Later constants rank higher. */
  public enum ExitCode {
    /**
     * This stub has only three exit codes; the build system's enum also has
     * ADDITIONAL_PASS_REQUIRED and CHUNK_REBUILD_REQUIRED.
     */
    NOTHING_DONE, OK, ABORT
  }

  public abstract ExitCode build(CompileContext context,
                                 ModuleChunk chunk,
                                 DirtyFilesHolder<JavaSourceRootDescriptor, ModuleBuildTarget> dirtyFilesHolder,
                                 OutputConsumer outputConsumer) throws ProjectBuildException, IOException;

  public List<String> getCompilableFileExtensions() {
    return Collections.emptyList();
  }

  public interface OutputConsumer {
  }
}
