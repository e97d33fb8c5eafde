/*
 * Builds the list of Symfony console commands for a framework description by running the
 * configured Symfony script and parsing what it prints. getFrameworkCommands first asks the script
 * for its version through getVersion and hands 2.x off to SymfonyComponentUtils. For 1.x it
 * generates a throwaway project in a temporary directory and runs the help and list commands
 * inside it. The matching SymfonyVersion constant does the parsing, either by scraping plain
 * "list" and "help" text (1.1/1.2) or by reading "--xml list" output (1.3/1.4). The temporary
 * directory is deleted in a finally block whether the work succeeds or fails.
 */
package com.jetbrains.php.framework.generators.symfony;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkUtils;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.generators.symfonycomponent.SymfonyComponentUtils;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SymfonyUtils {

  /**
   * Failures are logged here as warnings before being rethrown as user-facing ExecutionException
   * or FrameworkParseException messages.
   */
  private static final Logger LOG = Logger.getInstance("#" + SymfonyUtils.class.getName());

  /**
   * Holds only static helpers and is never instantiated.
   */
  private SymfonyUtils() {
  }

  /**
   * Each external command is preceded by a progress check, so cancellation takes effect between
   * script runs. A failure to read the general help is logged and tolerated, while a failure to
   * list commands propagates to the caller.
   */
  static List<FrameworkCommand> getFrameworkCommands(final FrameworkPathDialog.Data symfonyData, @NotNull ProgressIndicator pi)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {

    FrameworkDescription symfonyFramework = getSymfonyFrameworkDescription(symfonyData);
    // Version detection runs with no working folder, before any temporary directory exists.
    SymfonyVersion version = getVersion(symfonyData, null);

    // The VERSION_2_0 constant throws from all of its methods, so this early return must happen
    // before any of them are called.
    if (version == SymfonyVersion.VERSION_2_0) {
      return SymfonyComponentUtils.getFrameworkCommands(symfonyData, pi, symfonyFramework);
    }

    FrameworkUtils.checkProgress(pi);
    final File tmpProjectFile;
    try {
      // deleteOnExit is only a fallback; the finally block below removes the directory as soon as
      // the work ends.
      tmpProjectFile = FileUtilRt.createTempDirectory("symfony", "tmp");
      tmpProjectFile.deleteOnExit();
    }
    catch (IOException e) {
      LOG.warn(e);
      throw new ExecutionException(FrameworkBundle.message("framework.symfony.failed.to.create.temp.dir.0", e.getMessage()));
    }
    try {
      FrameworkUtils.checkProgress(pi);

      String tmpPath = tmpProjectFile.getPath();
      FrameworkUtils.executeCommandWithFullOutput(version.getCommandToCreateProject(symfonyData), tmpPath, false, false);

      FrameworkUtils.checkProgress(pi);
      try {
        // If reading the general help fails, the description keeps whatever help it already had
        // and command listing continues.
        symfonyFramework.setHelp(version.getHelp(symfonyData, tmpPath));
      }
      catch (ExecutionException e) {
        LOG.warn(e);
      }

      FrameworkUtils.checkProgress(pi);
      return version.getCommands(symfonyData, tmpPath, symfonyFramework);
    }
    finally {
      // Runs on success, on parse failures and on cancellation alike, so the generated project
      // never outlives this call.
      FileUtil.delete(tmpProjectFile);
    }
  }

  @NonNls
  static FrameworkDescription getSymfonyFrameworkDescription(FrameworkPathDialog.Data data) {
    return SymfonyComponentUtils.getFrameworkDescription(data, "s", SymfonyDescriptionProvider.FRAMEWORK_NAME, "com.symfony");
  }

  /**
   * Each constant supplies three steps: the project-creation command, the general help text and
   * the command list. The two 1.x constants share the default project and help implementations.
   * VERSION_2_0 overrides every step to throw, because 2.x is handled by SymfonyComponentUtils
   * instead.
   */
  private enum SymfonyVersion {
    VERSION_1_1_OR_1_2{
      @Override
      public List<FrameworkCommand> getCommands(FrameworkPathDialog.Data symfonyData, String projectFolder,
                                                FrameworkDescription symfonyFramework) throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
        // Plain-text parsing works as follows. A line with no leading space sets the current
        // namespace prefix, and a line starting with two spaces and a colon is a task entry under
        // it.
        String[] listCommand = symfonyData.createCommand("list");
        final ScriptRunnerUtil.ScriptOutput listCommandOutput = FrameworkUtils.executeCommandWithFullOutput(listCommand, projectFolder, true, false);

        final List<String> commandNames = new ArrayList<String>();
        String currentPrefix = "";

        for (String s : listCommandOutput.getOutputToParseArray()) {
          if (!s.startsWith(" ")) {
            currentPrefix = s;
          } else if (s.startsWith("  :")) {
            // A prefix starting with an uppercase letter is treated as a heading, not a namespace.
            // For example, "Available tasks:" followed by "  :help  Displays help" yields ":help",
            // which is later trimmed to "help".
            if (!StringUtil.isEmpty(currentPrefix) && Character.isUpperCase(currentPrefix.charAt(0))) {
              currentPrefix = "";
            }

            int colonIndex = s.indexOf(":");
            // The name runs from the colon up to the first following space, so an entry must have
            // a space after its name. For example, prefix "cache" and the line "  :clear  Clears"
            // give colon index 2, the text ":clear" and the name "cache:clear".
            String text = s.substring(colonIndex, s.indexOf(" ", colonIndex));
            commandNames.add(currentPrefix + text);
          }
        }

        // An empty result means the output did not match the expected layout, so the full output
        // is attached to the exception.
        if (commandNames.isEmpty()) {
          throw new FrameworkDescriptionProvider.FrameworkParseException(listCommand, listCommandOutput.getDescriptiveOutput(),
                                                                         FrameworkBundle.message("framework.symfony.found.no.task.name"));
        }

        final List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>();
        for (String commandName : commandNames) {
          // Root-level tasks collected under a reset prefix keep their leading colon until it is
          // stripped here.
          commandName = commandName.startsWith(":") ? commandName.substring(1) : commandName;

          // Runs a separate "help" call per task. Its lines are joined with "<br/>" to form the
          // command's help and are also scanned for usage, arguments and aliases.
          String[] command = symfonyData.createCommand("help", commandName);
          ScriptRunnerUtil.ScriptOutput helpOutput = FrameworkUtils.executeCommandWithFullOutput(command, projectFolder, true, false);
          StringBuilder sb = new StringBuilder();
          String[] partialOutputArray = helpOutput.getOutputToParseArray();
          for (String s : partialOutputArray) {
            sb.append(s).append("<br/>");
          }

          String help = FrameworkDescription.normalizeHelp(sb.toString());

          List<FrameworkCommand.Parameter> parameters = new ArrayList<FrameworkCommand.Parameter>();
          List<String> aliases = new ArrayList<String>();
          // The primary name is the first alias, and every alias later becomes its own
          // FrameworkCommand sharing the same parameters and help.
          aliases.add(commandName);

          // This is a small state machine. A "Usage:" line marks the next line as the usage
          // string, and an "Arguments:" line starts argument parsing, which stops at the first
          // empty line.
          boolean parse = false;
          boolean isUsage = false;
          String usageString = null;
          for (String s : partialOutputArray) {
            if (s.startsWith("Arguments:")) {
              parse = true;
            } else if (s.startsWith("Usage:")) {
              isUsage = true;
            } else if (isUsage) {
              usageString = s;
              isUsage = false;
            } else {
              if (parse && s.isEmpty()) {
                break;
              }
              if (parse) {
                // The argument name runs from the second character to the next space. For example,
                // " application  The application name" gives "application".
                String name = s.substring(1, s.indexOf(' ', 1));
                String defaultValue = null;
                // Usage must appear before Arguments in the help output, because optionality is
                // judged from the usage line.
                if (usageString == null) {
                  throw new FrameworkDescriptionProvider.FrameworkParseException(command, helpOutput.getDescriptiveOutput(),
                                                                                 FrameworkBundle.message("framework.symfony.found.no.usage.text"));
                }
                // An argument shown in brackets in the usage, such as " [application]", is
                // optional and gets the default "null". Any other argument gets no default.
                if (usageString.contains(" [" + name + "]")) {
                  defaultValue = "null";
                }
                parameters.add(new FrameworkCommand.Parameter(name, defaultValue));
              }
              // Aliases are given as a comma-separated list, for example "Aliases: cc, clear" adds
              // "cc" and "clear".
              if (s.startsWith("Aliases: ")) {
                aliases.addAll(Arrays.asList(s.substring("Aliases: ".length()).split(", ")));
              }
            }
          }

          for (String alias : aliases) {
            commands.add(new FrameworkCommand(alias, parameters, help, symfonyFramework));
          }
        }

        return commands;
      }

      @NonNls
      private static final String ALIASES = "Aliases: ";
    },
    /**
     * 1.3 and 1.4 report their tasks as XML, read from a "tasks" element holding "task" children.
     */
    VERSION_1_3_OR_1_4{
      @Override
      public List<FrameworkCommand> getCommands(FrameworkPathDialog.Data symfonyData, String projectFolder,
                                                FrameworkDescription symfonyFramework) throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
        return getCommandsFromXml(symfonyData, projectFolder, symfonyFramework, "tasks", "task");
      }
    },
    /**
     * Never reached, because getFrameworkCommands returns early for this version.
     */
    VERSION_2_0{
      @Override
      public String[] getCommandToCreateProject(FrameworkPathDialog.Data symfonyData) {
        throw new IllegalStateException("This method is not intended to be invoked");
      }

      @Override
      public String getHelp(FrameworkPathDialog.Data symfonyData, @Nullable String workingDirectory) throws ExecutionException {
        throw new IllegalStateException("This method is not intended to be invoked");
      }

      @Override
      public List<FrameworkCommand> getCommands(FrameworkPathDialog.Data symfonyData, String projectFolder,
                                                FrameworkDescription symfonyFramework) throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
        throw new IllegalStateException("This method is not intended to be invoked");
      }
    };

    /**
     * Runs "--xml list" in the project folder and parses the filtered output with JDOM. An I/O
     * failure becomes an ExecutionException naming the PHP and script paths, while malformed XML
     * becomes a FrameworkParseException carrying the full output. Every task is expected to have
     * arguments, help and aliases children.
     */
    private static List<FrameworkCommand> getCommandsFromXml(FrameworkPathDialog.Data symfonyData,
                                                             String projectFolder,
                                                             FrameworkDescription symfonyFramework,
                                                             @NonNls String tasksElementName,
                                                             @NonNls String taskElementName)
      throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
      String[] command = symfonyData.createCommand("--xml", "list");
      ScriptRunnerUtil.ScriptOutput listCommandsOutput = FrameworkUtils.executeCommandWithFullOutput(command, projectFolder, true, false);
      Document document;
      try {
        document = JDOMUtil.loadDocument(listCommandsOutput.getFilteredOutput());
      }
      catch (IOException e) {
        LOG.warn(e);
        throw new ExecutionException(
          FrameworkBundle.message("framework.symfony.failed.to.parse.output", symfonyData.getPhpPath(false), symfonyData.getPath(false), e.getMessage()));
      }
      catch (JDOMException e) {
        LOG.warn(e);
        throw new FrameworkDescriptionProvider.FrameworkParseException(command, listCommandsOutput.getDescriptiveOutput(),
                                                                       FrameworkBundle.message("framework.symfony.failed.to.parse.output.as.xml",
                                                                                               e.getMessage()));
      }

      List<Element> tasks = document.getRootElement().getChild(tasksElementName).getChildren(taskElementName);
      List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>(tasks.size());

      for (Element task : tasks) {
        List<Element> parameterElements = task.getChild("arguments").getChildren("argument");
        List<FrameworkCommand.Parameter> parameters = new ArrayList<FrameworkCommand.Parameter>(parameterElements.size());
        for (Element parameterElement : parameterElements) {
          String name = parameterElement.getAttributeValue("name");
          // Only an is_required value of "0" marks an argument optional with default "null". Any
          // other value, including a missing attribute, leaves it required with no default.
          boolean hasDefaultValue = "0".equals(parameterElement.getAttributeValue("is_required"));

          parameters.add(new FrameworkCommand.Parameter(name, hasDefaultValue ? "null" : null));
        }

        String help = task.getChild("help").getText();
        // Line breaks become "<br/>", so XML help matches the formatting used for 1.1/1.2 help.
        help = StringUtil.convertLineSeparators(help, "<br/>");
        commands.add(new FrameworkCommand(task.getAttributeValue("id"), parameters, help, symfonyFramework));

        // The task id is added first, then one FrameworkCommand per alias, all sharing the same
        // parameter list and help.
        List<Element> aliasElements = task.getChild("aliases").getChildren("alias");
        if (!aliasElements.isEmpty()) {
          for (Element aliasElement : aliasElements) {
            commands.add(new FrameworkCommand(aliasElement.getText(), parameters, help, symfonyFramework));
          }
        }
      }

      return commands;
    }

    /**
     * The default shared by both 1.x constants generates a project named "tmp" inside the working
     * directory passed by getFrameworkCommands.
     */
    public String[] getCommandToCreateProject(FrameworkPathDialog.Data symfonyData) {
      return symfonyData.createCommand("generate:project", "tmp");
    }

    @Nullable
    public String getHelp(FrameworkPathDialog.Data symfonyData, String workingDirectory) throws ExecutionException {
      String[] helpStrings = FrameworkUtils.executeCommandWithFullOutput(symfonyData.createCommand(), workingDirectory, true, false).getOutputToParseArray();
      StringBuilder sb = new StringBuilder();
      for (String helpString : helpStrings) {
        sb.append(helpString).append("<br/>");
      }
      return FrameworkDescription.normalizeHelp(sb.toString());
    }

    public abstract List<FrameworkCommand> getCommands(FrameworkPathDialog.Data symfonyData, String projectFolder, FrameworkDescription symfonyFramework)
      throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException;
  }

  /**
   * Runs "-V" and matches the output by case-sensitive substring. The 1.x checks look for
   * lowercase "symfony version", while 2.x looks for "Symfony version 2.". For example, "symfony
   * version 1.4.20" selects VERSION_1_3_OR_1_4.
   */
  private static SymfonyVersion getVersion(final FrameworkPathDialog.Data symfonyData, @Nullable String workingFolder)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    String[] command = symfonyData.createCommand("-V");
    final ScriptRunnerUtil.ScriptOutput versionOutput;
    try {
      // An execution failure is rethrown with a message naming the PHP and script paths instead of
      // the raw process error.
      versionOutput = FrameworkUtils.executeCommandWithFullOutput(command, workingFolder, true, true);
    } catch (ExecutionException e) {
      LOG.warn(e);
      throw new ExecutionException(FrameworkBundle.message("framework.symfony.failed.to.execute.0.1.v", symfonyData.getPhpPath(false), symfonyData.getPath(false)));
    }
    final String versionDescription = versionOutput.getFilteredOutput();
    if (StringUtil.isEmpty(versionDescription)) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(command, versionOutput.getDescriptiveOutput(),
                                                                     FrameworkBundle.message("framework.symfony.failed.to.determine.version"));
    }
    // 1.0 is rejected outright, even though the script ran and reported a version.
    if (versionDescription.contains("symfony version 1.0.")) {
      throw new ExecutionException(FrameworkBundle.message("framework.symfony.symfony.v.1.0.is.not.supported.you.may.enable.it.via.custom.framework.description"));
    }
    else {
      if (versionDescription.contains("symfony version 1.1.") || versionDescription.contains("symfony version 1.2.")) {
        return SymfonyVersion.VERSION_1_1_OR_1_2;
      } else if (versionDescription.contains("symfony version 1.3.") || versionDescription.contains("symfony version 1.4.")) {
        return SymfonyVersion.VERSION_1_3_OR_1_4;
      } else if (versionDescription.contains("Symfony version 2.")) {
        return SymfonyVersion.VERSION_2_0;
      }
    }
    // Output that names no recognised version falls through to here, and the version text is
    // attached to the exception.
    throw new FrameworkDescriptionProvider.FrameworkParseException(command, versionDescription,
                                                                   FrameworkBundle.message("framework.symfony.failed.to.determine.version"));
  }
}
