/*
 * Runs the Flow executable as short-lived child processes, taking its path from the project's
 * settings on every call. connect starts "flow server" in the project base dir, and sendCommand
 * starts a separate process per command. That process runs with the command's own arguments and
 * working directory, optionally gets stdin text, and has its stdout gathered into JSON answers.
 * The OSProcessHandler that sendCommand returns is the token that cancelCommand later kills.
 * dispose runs "flow stop" in the project dir.
 */
package com.intellij.lang.javascript.flow.protocol;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.ide.macro.Macro;
import com.intellij.lang.javascript.flow.FlowJSSettingsManager;
import com.intellij.lang.javascript.flow.protocol.commands.FlowJSCommandWithArgument;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswerConsumer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceProtocol;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowJSStandardOutputProtocol implements JSLanguageServiceProtocol {

  public static final Logger LOGGER = Logger.getInstance(FlowJSStandardOutputProtocol.class);
  protected final Project myProject;
  protected final boolean myWithConfig;

  public FlowJSStandardOutputProtocol(Project project, boolean withConfig) {
    myProject = project;
    myWithConfig = withConfig;
  }

  @Override
  @Nullable
  public ProcessHandler connect() throws Exception {
      // Subclasses may override createCommandLine to return null, which makes connect return null
      // without starting anything.
      GeneralCommandLine line = createCommandLine();
      if (line == null) return null;
      line.withWorkDirectory(myProject.getBasePath());
      final String path = getServicePath();
      if (!StringUtil.isEmpty(path)) {
        line.setExePath(path);
        line.addParameter("server");
        return createProcessHandler(line);

      }

    // Reached when the configured path is empty or null, so no server is started.
    return null;
  }


  @Override
  public Object sendCommand(@NotNull JSLanguageServiceCommand command,
                            @NotNull String data, @Nullable JSLanguageServiceAnswerConsumer resultConsumer) throws Exception {
    // Only FlowJSCommandWithArgument commands are accepted; any other command type fails the cast
    // with a ClassCastException.
    FlowJSCommandWithArgument commandWithArgument = (FlowJSCommandWithArgument)command;
    OSProcessHandler handler = write(commandWithArgument, resultConsumer);
    if (handler == null) throw new ExecutionException("No flow executable is set");
    // The stdin text is encoded as UTF-8 and the stream is closed so the process sees end of input
    // rather than waiting for more.
    if (commandWithArgument.getInputStreamData() != null) {
      handler.getProcessInput().write(commandWithArgument.getInputStreamData().getBytes(CharsetToolkit.UTF8_CHARSET));
      handler.getProcessInput().close();
    }

    // Output listeners registered in write start receiving events only from this call on.
    handler.startNotify();
    return handler;
  }


  @Override
  public void cancelCommand(@Nullable Object cancellationToken) {
    if (cancellationToken != null) {
      // The token is the OSProcessHandler returned by sendCommand; destroying it ends that one
      // command's process.
      killProcess(cancellationToken);
    }
  }

  protected void killProcess(@NotNull Object handler) {
    OSProcessHandler myHandler = (OSProcessHandler)handler;

    myHandler.destroyProcess();
  }

  @Override
  @Nullable
  public String getInitializeError() {
    return null;
  }


  public void dispose() {
    // With no executable configured there is no server to stop.
    final String path = getServicePath();
    if (StringUtil.isEmpty(path)) return;


    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath(path);
    commandLine.withWorkDirectory(myProject.getBasePath());
    commandLine.addParameter("stop");
    try {
      // The stop process is started but not waited on; a launch failure is only logged at debug
      // level.
      commandLine.createProcess();
    }
    catch (ExecutionException e) {
      LOGGER.debug(e.getMessage(), e);
    }
  }

  @Nullable
  protected GeneralCommandLine createCommandLine() throws Macro.ExecutionCancelledException {
    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.withWorkDirectory(myProject.getBasePath());
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Commandline " + commandLine.toString());
    }
    return commandLine;
  }


  protected OSProcessHandler write(@NotNull final FlowJSCommandWithArgument commandWithArgument,
                          @Nullable final JSLanguageServiceAnswerConsumer resultConsumer) throws Exception {
    String path = getServicePath();
    // A null return makes sendCommand throw "No flow executable is set".
    if (StringUtil.isEmpty(path)) return null;

    GeneralCommandLine line = new GeneralCommandLine();
    line.setExePath(path);
    // Runs in the command's own directory, unlike connect and dispose, which use the project base
    // dir.
    line.setWorkDirectory(commandWithArgument.getWorkingDirectory());

    line.addParameter(commandWithArgument.getCommand());

    commandWithArgument.getArguments().forEach(line::addParameter);

    OSProcessHandler handler = createProcessHandler(line);

    // Shared by all stdout chunks of this one process, so JSON split across chunks is joined
    // before it is checked.
    StringBuilder resultJson = new StringBuilder();
    if (handler != null) {
      handler.addProcessListener(new ProcessAdapter() {
        @Override
        public void onTextAvailable(ProcessEvent event, Key outputType) {
          if (outputType == ProcessOutputTypes.STDOUT) {
            String text = event.getText();
            resultJson.append(text);
            // The whole buffer is re-parsed on each chunk: chunks {"a": and 1} fail and then pass,
            // so the consumer receives {"a":1}. It can be called again if later chunks still leave
            // valid JSON.
            if (resultConsumer!=null && verifyJson(resultJson.toString())) {
              resultConsumer.consume(new JSLanguageServiceAnswer(resultJson.toString()));
            }
          }
        }

      });
    }
    return handler;
  }

  /**
   * Returns true only when Gson's parser accepts the text without a JsonSyntaxException.
   */
  public static boolean verifyJson(@NotNull String string) {
    try {
      new JsonParser().parse(string);
      return true;
    }
    catch (JsonSyntaxException e) {
      return false;
    }
  }

  @Nullable
  protected OSProcessHandler createProcessHandler(GeneralCommandLine line) throws Exception {
    // A null line is logged at debug level and yields no handler instead of an exception.
    if (line == null) {
      LOGGER.debug("Cannot create command line for flow");
      return null;
    }
    return new OSProcessHandler(line);
  }

  @Nullable
  private String getServicePath() {
    // Read fresh on each call, so a path changed in settings is picked up without recreating this
    // protocol.
    return FlowJSSettingsManager.getInstance(myProject).getFlowSettings().getFlowExecutablePath();
  }
}
