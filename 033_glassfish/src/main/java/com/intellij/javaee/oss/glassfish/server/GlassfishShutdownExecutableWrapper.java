/*
 * Wraps a shutdown executable so that, once the shutdown process ends, the domain's Java
 * configuration is restored. After termination, a Java config processor passes the config file to
 * DefaultOptionsReader; if that reader's content exists, it replaces the javaConfig element and
 * the save flag is set so the document gets written back.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.openapi.util.Ref;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public class GlassfishShutdownExecutableWrapper extends GlassfishExecutableWrapperBase {

  public GlassfishShutdownExecutableWrapper(final ExecutableObject wrapped, final GlassfishLocalModel serverModel) {
    super(wrapped, serverModel);
  }

  public OSProcessHandler createProcessHandler(final String workingDirectory, final Map<String, String> envVariables)
    throws ExecutionException {
    final OSProcessHandler result = super.createProcessHandler(workingDirectory, envVariables);

    // The restore runs only after the shutdown process has terminated.
    result.addProcessListener(new ProcessAdapter() {
      public void processTerminated(final ProcessEvent event) {
        new GlassfishJavaConfigProcessorBase() {
          protected void doProcessJavaConfig(final File file,
                                             final Document doc,
                                             final Element serverConfig,
                                             final Element javaConfig,
                                             final Ref<Boolean> save) throws IOException, JDOMException {
            final DefaultOptionsReader reader = new DefaultOptionsReader(file);
            // When nothing exists to restore, the save flag is left as is and javaConfig is
            // untouched.
            if (reader.isExists()) {
              reader.resetContent(javaConfig);
              save.set(true);
            }
          }
        }.processConfig();
      }
    });
    return result;
  }

}
