/*
 * Extends the shared JavaScript service queue with one TypeScriptServerState for each queue. The
 * state is created with the queue and handed to callers, who use it to merge compiles, track
 * events and read config problems. Disposing the queue disposes that state first.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.intellij.lang.javascript.service.JSLanguageServiceDefaultCacheData;
import com.intellij.lang.javascript.service.JSLanguageServiceQueueImpl;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceProtocol;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * The queue of a TypeScript service process, with the state its client keeps for it.
 */
public class TypeScriptLanguageServiceQueueImpl extends JSLanguageServiceQueueImpl {
  @NotNull private final TypeScriptServerState myServerState = new TypeScriptServerState();

  public TypeScriptLanguageServiceQueueImpl(@NotNull Project project, @NotNull JSLanguageServiceProtocol protocol,
                                            @NotNull ProcessConnector processConnector, @NotNull ServiceInfoReporter reporter,
                                            @NotNull JSLanguageServiceDefaultCacheData cache) {
    super(project, protocol, processConnector, reporter, cache);
  }

  @NotNull
  public TypeScriptServerState getServerState() {
    return myServerState;
  }

  @Override
  public void dispose() {
    // The state's two merging queues are disposed before the base queue is torn down.
    myServerState.dispose();
    super.dispose();
  }
}
