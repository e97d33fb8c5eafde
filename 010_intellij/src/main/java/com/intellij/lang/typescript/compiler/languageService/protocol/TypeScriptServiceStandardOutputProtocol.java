/*
 * Launches the service script under Node.js and carries messages between the queue and that
 * process. connect starts the process and listens to its output. read splits standard output into
 * lines, and dispatch sends each JSON object to one of three places: the consumer waiting on its
 * request number, the event consumer, or the ready consumer. sendCommand stores the waiting
 * consumer before writing, so an answer cannot arrive before its consumer is registered.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswerConsumer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceProtocol;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.lang.typescript.compiler.languageService.TypeScriptLanguageServiceUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Consumer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the TypeScript language service script with Node.js and speaks to it in JSON, one object a
 * line: requests on its standard input; on its standard output the ready message (an object with a
 * "message": version and supportedErrorCodes), responses (with the "request_seq" of their request)
 * and events (with an "event" name).
 */
public class TypeScriptServiceStandardOutputProtocol implements JSLanguageServiceProtocol {
  @NotNull private final Project myProject;
  @NotNull private final TypeScriptCompilerSettings mySettings;
  /**
   * This receives the ready message as a JsonObject. Its declared type is a wildcard, so dispatch
   * casts it.
   */
  @NotNull private final Consumer<?> myReadyConsumer;
  @NotNull private final Consumer<JSLanguageServiceAnswer> myEventConsumer;
  /**
   * Consumers waiting for answers, keyed by request seq. Each is removed when its answer arrives
   * or its request is cancelled.
   */
  private final Map<Integer, JSLanguageServiceAnswerConsumer> myConsumers = new ConcurrentHashMap<>();
  /**
   * Holds output that no newline has ended yet, until the rest of the line arrives.
   */
  private final StringBuilder myOutput = new StringBuilder();
  /**
   * connect sets this and sendCommand reads it from other threads.
   */
  @Nullable private volatile ProcessHandler myProcess;
  @Nullable private volatile String myInitializeError;

  public TypeScriptServiceStandardOutputProtocol(@NotNull Project project, @NotNull TypeScriptCompilerSettings settings,
                                                 @NotNull Consumer<?> readyConsumer, @NotNull Consumer<JSLanguageServiceAnswer> eventConsumer) {
    myProject = project;
    mySettings = settings;
    myReadyConsumer = readyConsumer;
    myEventConsumer = eventConsumer;
  }

  @Nullable
  @Override
  public ProcessHandler connect() throws Exception {
    String node = TypeScriptLanguageServiceUtil.getNodeInterpreterPath(myProject);
    String service = mySettings.getServicePath();
    // Without a Node.js path or a service script, nothing is started. The reason is kept for
    // getInitializeError, and a missing Node.js is reported ahead of a missing script.
    if (StringUtil.isEmptyOrSpaces(node) || StringUtil.isEmptyOrSpaces(service)) {
      myInitializeError = StringUtil.isEmptyOrSpaces(node) ? "No Node.js interpreter" : "No TypeScript service script is set";
      return null;
    }
    GeneralCommandLine commandLine = new GeneralCommandLine(node, service);
    commandLine.withWorkDirectory(myProject.getBasePath());
    commandLine.setCharset(StandardCharsets.UTF_8);
    OSProcessHandler process = new OSProcessHandler(commandLine);
    process.addProcessListener(new ProcessAdapter() {
      @Override
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        // Standard output carries the protocol; standard error is only logged.
        if (outputType == ProcessOutputTypes.STDOUT) read(event.getText());
        else if (outputType == ProcessOutputTypes.STDERR) JSLanguageServiceQueue.LOGGER.debug("TypeScript service: " + event.getText());
      }
    });
    myProcess = process;
    return process;
  }

  /** Takes output as it comes: each whole line is one message. */
  private void read(@NotNull String text) {
    String[] lines;
    synchronized (myOutput) {
      myOutput.append(text);
      // Only text up to the last newline is parsed, and a trailing partial line stays buffered.
      // For example, a chunk "{a}\n{b" arriving on an empty buffer yields the line "{a}" and keeps
      // "{b" for the next chunk.
      int end = myOutput.lastIndexOf("\n");
      if (end < 0) return;
      lines = myOutput.substring(0, end).split("\n");
      myOutput.delete(0, end + 1);
    }
    // Lines are dispatched after the lock is released, so consumers never run while holding it.
    for (String line : lines) {
      if (!line.isBlank()) dispatch(line.trim());
    }
  }

  @SuppressWarnings("unchecked")
  private void dispatch(@NotNull String line) {
    JsonObject message;
    try {
      JsonElement element = JsonParser.parseString(line);
      if (!element.isJsonObject()) return;
      message = element.getAsJsonObject();
    }
    catch (RuntimeException e) {
      JSLanguageServiceQueue.LOGGER.debug("TypeScript service printed: " + line);
      return;
    }
    if (message.has("request_seq")) {
      // Removing the consumer means it is called at most once. An answer whose seq has no stored
      // consumer is dropped.
      JSLanguageServiceAnswerConsumer consumer = myConsumers.remove(message.get("request_seq").getAsInt());
      if (consumer != null) consumer.consume(new JSLanguageServiceAnswer(message));
    }
    else if (message.has("event")) {
      myEventConsumer.consume(new JSLanguageServiceAnswer(message));
    }
    else if (message.has("message")) {
      ((Consumer<JsonObject>)myReadyConsumer).consume(message);
    }
  }

  /** Writes the request (its data holds its "seq"); the answer with that number goes to the consumer. */
  @Override
  public Object sendCommand(@NotNull JSLanguageServiceCommand command, @NotNull String data,
                            @Nullable JSLanguageServiceAnswerConsumer resultConsumer) throws IOException {
    ProcessHandler process = myProcess;
    if (process == null) throw new IOException("The TypeScript service is not started");
    // The seq is read back from the serialized request, so data must be a JSON object with an
    // integer "seq".
    int seq = JsonParser.parseString(data).getAsJsonObject().get("seq").getAsInt();
    // The consumer is stored before the write, so a fast answer still finds it.
    if (resultConsumer != null) myConsumers.put(seq, resultConsumer);
    OutputStream input = process.getProcessInput();
    // Writes are synchronized so that concurrent requests cannot interleave their lines.
    synchronized (this) {
      input.write((data + "\n").getBytes(StandardCharsets.UTF_8));
      input.flush();
    }
    // The seq is returned as the cancellation token that cancelCommand receives.
    return seq;
  }

  @Override
  public void cancelCommand(@Nullable Object cancellationToken) {
    // Once the consumer is removed, a later answer with that seq finds nothing and is dropped.
    if (cancellationToken != null) myConsumers.remove(cancellationToken);
  }

  @Nullable
  @Override
  public String getInitializeError() {
    return myInitializeError;
  }

  @Override
  public void dispose() {
    // Consumers still waiting are discarded without being called.
    myConsumers.clear();
  }
}
