/*
 * Tests how the AspectJ message handler turns ajc messages into build messages and how it tracks
 * whether an error was seen. Each test feeds messages to a handler whose compile context adds
 * everything it is sent to the messages list. The tests then check that list and hasErrors. JUnit
 * Jupiter makes a new instance per test method by default, so each test starts with an empty list
 * and a fresh handler.
 */
package com.intellij.lang.aspectj.build;

import org.aspectj.bridge.IMessage;
import org.aspectj.bridge.Message;
import org.aspectj.bridge.SourceLocation;
import org.jetbrains.jps.cmdline.ProjectDescriptor;
import org.jetbrains.jps.incremental.CompileContext;
import org.jetbrains.jps.incremental.CompileScope;
import org.jetbrains.jps.incremental.messages.BuildMessage;
import org.jetbrains.jps.incremental.messages.CompilerMessage;
import org.jetbrains.jps.incremental.messages.ProgressMessage;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AjCompilerMessageHandlerTest {
  private final List<BuildMessage> messages = new ArrayList<>();
  /**
   * The stub context returns null for the project descriptor and scope, so it is only a sink for
   * messages.
   */
  private final AjCompilerMessageHandler handler = new AjCompilerMessageHandler(new CompileContext() {
    public ProjectDescriptor getProjectDescriptor() { return null; }
    public CompileScope getScope() { return null; }
    public void processMessage(BuildMessage message) { messages.add(message); }
  });

  @Test
  void translatesAjcMessagesToBuildMessages() {
    File source = new File("/src/a/B.aj");
    handler.handleMessage(new Message("compiling " + source.getPath(), IMessage.INFO, null, null));
    // This plain INFO message yields no build message: the count below is three, the progress line
    // plus the warning and the error.
    handler.handleMessage(new Message("weaving", IMessage.INFO, null, null));
    // A warning does not count as an error, which the next assertion checks before any error is
    // sent.
    handler.handleMessage(new Message("unused", IMessage.WARNING, null, new SourceLocation(source, 3, 3, 7)));
    assertFalse(handler.hasErrors());
    handler.handleMessage(new Message("no type", IMessage.ERROR, null, new SourceLocation(source, 4, 4, 2)));

    assertEquals(3, messages.size(), messages.toString());
    assertInstanceOf(ProgressMessage.class, messages.get(0));
    // The progress text keeps only the file name from the "compiling" message's path:
    // "/src/a/B.aj" becomes "Compiling B.aj...".
    assertEquals("Compiling B.aj...", messages.get(0).getMessageText());
    CompilerMessage warning = (CompilerMessage)messages.get(1), error = (CompilerMessage)messages.get(2);
    assertEquals(BuildMessage.Kind.WARNING, warning.getKind());
    assertEquals(BuildMessage.Kind.ERROR, error.getKind());
    assertEquals(source.getPath(), error.getSourcePath());
    assertEquals(4, error.getLine());
    assertEquals(2, error.getColumn());
    assertTrue(handler.hasErrors());
  }

  @Test
  void failuresBecomeInternalErrorsAndMessagesWithoutPlaceHaveNoFile() {
    // An ABORT becomes the bundle's aj.internal text around the message, and an ERROR without a
    // source location gets a null source path; both set hasErrors.
    handler.handleMessage(new Message("crash", IMessage.ABORT, null, null));
    handler.handleMessage(new Message("bad option", IMessage.ERROR, null, null));
    assertTrue(handler.hasErrors());
    assertEquals(AjJpsBundle.message("aj.internal", "crash"), messages.get(0).getMessageText());
    assertNull(((CompilerMessage)messages.get(1)).getSourcePath());
  }
}
