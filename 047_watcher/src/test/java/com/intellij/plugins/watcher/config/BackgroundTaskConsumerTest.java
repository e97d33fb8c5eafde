package com.intellij.plugins.watcher.config;

import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.plugins.watcher.model.TaskOptions;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A registered watcher template takes the program of the last watcher of its name when it has none, and finds programs on the PATH. */
class BackgroundTaskConsumerTest {
  @Test
  void templatesTakeTheLastProgramAndFindProgramsOnThePath() {
    BackgroundTaskConsumer tsc = BackgroundTaskConsumer.findConsumerByFileType(TypeScriptFileType.INSTANCE);
    TaskOptions last = tsc.getOptionsTemplate();
    last.setProgram("/opt/node/bin/tsc");
    TaskOptions template = tsc.getOptionsTemplate();
    tsc.configureWithLastOptions(template, last);
    assertEquals("/opt/node/bin/tsc", template.getProgram());
    TaskOptions own = tsc.getOptionsTemplate();
    own.setProgram("tsc-1.4");
    tsc.configureWithLastOptions(own, last);
    assertEquals("tsc-1.4", own.getProgram());

    assertTrue(BackgroundTaskConsumer.findExecutableInPath("sh").endsWith("/sh"));
    assertNull(BackgroundTaskConsumer.findExecutableInPath("no-such-program-on-the-path"));
  }
}
