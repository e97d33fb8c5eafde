/*
 * Runs a console's "list --xml" command, turns its XML answer into FrameworkCommand objects, and
 * builds an HTML help page for the framework. The first path is command text → executed output →
 * JDOM document → SymfonyComponentCommand list, plus alias copies. The help is then made from that
 * list and stored on the shared FrameworkDescription, and finally each command is standardized
 * against that description. Separately, getFrameworkDescription and parseInvokeText convert
 * between a one- or two-element path array and a single invoke string, quoting elements that
 * contain spaces.
 */
package com.jetbrains.php.framework.generators.symfonycomponent;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkUtils;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SymfonyComponentUtils {

  private static final Logger LOG = Logger.getInstance("#" + SymfonyComponentUtils.class.getName());
  /**
   * Fixed first block of every generated help page, placed ahead of the options and commands
   * tables.
   */
  @NonNls private static final String USAGE_PART_OF_HELP = "<p>Usage:<br>\n   [options] command [arguments]\n </p><br>\n";

  /**
   * Only static helpers, so no instances.
   */
  private SymfonyComponentUtils() {
  }

  @NonNls
  public static FrameworkDescription getFrameworkDescription(FrameworkPathDialog.Data symfonyData,
                                                             String alias,
                                                             String frameworkName,
                                                             @NonNls String frameworkId) {
    // Unlike the array overload, this one adds no quotes around paths that contain spaces.
    final String symfonyConsolePath = symfonyData.getPath(true);
    String phpCommand = symfonyData.getPhpPath(true);
    return new FrameworkDescription(frameworkName.replaceAll(" ", "_") + "_" +
                                    FrameworkUtils.getCurrentFormattedDate(),
                                    phpCommand + " " + symfonyConsolePath,
                                    alias,
                                    "",
                                    true,
                                    frameworkId);
  }

  @NonNls
  public static FrameworkDescription getFrameworkDescription(String[] symfonyConsolePath,
                                                             String alias,
                                                             String frameworkName,
                                                             @NonNls String frameworkId) {
    // The array is expected to hold at least one element; only the first two are used.
    String invokeText = symfonyConsolePath[0];
    if (invokeText.contains(" ")) {
      // Quotes make splitHonorQuotes in parseInvokeText keep the element whole, e.g. ["/opt/my
      // php/php", "console"] gives "\"/opt/my php/php\" console", which parses back to the same
      // two elements.
      invokeText = "\"" + invokeText + "\"";
    }
    if (symfonyConsolePath.length > 1) {
      String scriptPath = symfonyConsolePath[1];
      if (scriptPath.contains(" ")) {
        scriptPath = "\"" + scriptPath + "\"";
      }
      invokeText += " " + scriptPath;
    }
    // The name gets the current formatted date as a suffix, so descriptions built at different
    // times get different names.
    return new FrameworkDescription(frameworkName.replaceAll(" ", "_") + "_" +
                                    FrameworkUtils.getCurrentFormattedDate(),
                                    invokeText,
                                    alias,
                                    "",
                                    true,
                                    frameworkId);
  }

  public static List<FrameworkCommand> getFrameworkCommands(FrameworkPathDialog.Data data,
                                                            final ProgressIndicator pi,
                                                            FrameworkDescription frameworkDescription)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    // The data object builds the command itself; the array overload below uses getListingCommand
    // instead.
    String[] command = data.createCommand("list", "--xml");
    return doGetFrameworkCommands(command, pi, frameworkDescription);
  }

  public static List<FrameworkCommand> getFrameworkCommands(String[] path,
                                                            final ProgressIndicator pi,
                                                            FrameworkDescription frameworkDescription)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    String[] command = getListingCommand(path);
    return doGetFrameworkCommands(command, pi, frameworkDescription);
  }

  private static List<FrameworkCommand> doGetFrameworkCommands(String[] command,
                                                               final ProgressIndicator pi,
                                                               FrameworkDescription frameworkDescription)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    // Runs the listing command and keeps its full output, which holds both the filtered text
    // parsed here and the descriptive text used in error reports.
    final ScriptRunnerUtil.ScriptOutput listCommandsOutput = FrameworkUtils.executeCommandWithFullOutput(command, null, true, false);
    final Document document;
    try {
      String output = listCommandsOutput.getFilteredOutput();
      // Anything before the first '<' is dropped, e.g. "Warning: x\n<?xml ...>" becomes "<?xml
      // ...>". An index of 0 needs no cut. With no '<' at all (index -1) the text stays as it is,
      // and parsing it fails below.
      int xmlIndex = output.indexOf('<');
      if (xmlIndex > 0) {
        output = output.substring(xmlIndex);
      }
      document = JDOMUtil.loadDocument(output);
    }
    catch (IOException e) {
      // Read failures become an ExecutionException that shows the joined command line.
      LOG.warn(e);
      throw new ExecutionException(FrameworkBundle.message(
        "framework.symfony.component.failed.to.parse.output", StringUtil.join(command, " "), e.getMessage()));
    }
    catch (JDOMException e) {
      // Malformed XML becomes a parse exception that carries the command and the console's
      // descriptive output.
      LOG.warn(e);
      throw new FrameworkDescriptionProvider.FrameworkParseException(command,
                                                                     listCommandsOutput.getDescriptiveOutput(),
                                                                     FrameworkBundle.message(
                                                                       "framework.symfony.component.failed.to.parse.output.as.xml",
                                                                       e.getMessage()));
    }
    // Gives the progress indicator a chance to stop the run before the commands are walked.
    FrameworkUtils.checkProgress(pi);
    final Element commandsElement = document.getRootElement().getChild("commands");
    // A root without a "commands" child is reported as a parse failure, not as an empty command
    // list.
    if (commandsElement == null) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(command,
                                                                     listCommandsOutput.getDescriptiveOutput(),
                                                                     FrameworkBundle.message(
                                                                       "framework.symfony.component.failed.to.parse.command.output.0",
                                                                       FrameworkBundle.message(
                                                                         "framework.symfony.component.commands.element.not.found")));
    }

    return getCommands(pi, frameworkDescription, commandsElement);
  }

  private static List<FrameworkCommand> getCommands(final ProgressIndicator pi,
                                                    FrameworkDescription frameworkDescription,
                                                    Element commandsElement) throws RunCanceledByUserException {
    // One entry per <command> element; each may produce several entries once its aliases are
    // added, so the list size is only an initial capacity.
    final List<Element> commandElements = commandsElement.getChildren("command");
    List<SymfonyComponentCommand> symfonyComponentCommands = new ArrayList<SymfonyComponentCommand>(commandElements.size());
    for (Element element : commandElements) {
      symfonyComponentCommands.addAll(parseCommand(element));
      // Checked after each command so that a long list can be interrupted between elements.
      FrameworkUtils.checkProgress(pi);
    }

    // Help is built from every parsed entry, alias copies included, and set on the shared
    // description before any command is standardized against it.
    final String help = makeHelp(symfonyComponentCommands);
    frameworkDescription.setHelp(help);
    List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>(symfonyComponentCommands.size());
    for (SymfonyComponentCommand command : symfonyComponentCommands) {
      commands.add(command.standardize(frameworkDescription));
    }
    return commands;
  }

  /**
   * @param path 0, 1 or 2 items: the first is either PHP code path or executable path,
   *             the second is PHP code. PHP interpreter can be either specified with the code or substituted with default.
   */
  @NonNls
  private static String[] getListingCommand(String[] path) {
    // The result always ends with "list --xml". For example, ["php", "app/console"] gives ["php",
    // "app/console", "list", "--xml"]. Entries after the second are ignored, and an empty array
    // still gives three elements.
    switch (path.length) {
      case 0:
        return new String[]{"", "list", "--xml"};
      case 1:
        return new String[]{path[0], "list", "--xml"};
      default:
        return new String[]{path[0], path[1], "list", "--xml"};
    }
  }

  private static String makeHelp(List<SymfonyComponentCommand> commands) {
    StringBuilder sb = new StringBuilder();
    sb.append(USAGE_PART_OF_HELP);

    // common options
    Map<String, SymfonyComponentOption> commonOptions = new HashMap<String, SymfonyComponentOption>();
    // With no commands, both the options table and the commands table are left out, so the help is
    // only the usage block.
    if (!commands.isEmpty()) {
      final List<SymfonyComponentOption> initialOptions = commands.get(0).getOptions();
      for (SymfonyComponentOption option : initialOptions) {
        commonOptions.put(option.getName(), option);
      }
      // Starts at index 1, so the first command always seeds the set, even when it is "list".
      for (int i = 1; i < commands.size(); i++) {
        SymfonyComponentCommand command = commands.get(i);
        // "list" is left out of the intersection
        if (!"list".equals(command.getName())) {
          final List<SymfonyComponentOption> options = command.getOptions();
          final List<String> optionNames = ContainerUtil.map(options, new Function<SymfonyComponentOption, String>() {
            @Override
            public String fun(SymfonyComponentOption symfonyComponentOption) {
              return symfonyComponentOption.getName();
            }
          });
          // Keeps only the names this command also has. For example, A(--help, --env),
          // list(--xml), B(--help) leaves {--help}, because list is not intersected.
          commonOptions.keySet().retainAll(optionNames);
        }
      }
    }
    if (!commonOptions.isEmpty()) {
      appendOptions(sb, commonOptions.values());
    }

    if (!commands.isEmpty()) {
      sb.append("<table>\n<tr><td><strong>Available commands:</strong></td></tr>\n");
      for (SymfonyComponentCommand command : commands) {
        // Every entry gets a row, so an alias copy appears as its own row next to the original.
        sb.append("<tr><td>").append(command.getName()).append("</td><td>").append(command.getDescription()).append("</td></tr>\n");
      }
      sb.append("</table>\n<br/>\n");
    }

    return sb.toString();
  }

  /**
   * Each option gets three cells: name, shortcut in parentheses when it is not empty, and
   * description.
   */
  static void appendOptions(@NonNls StringBuilder sb, Collection<SymfonyComponentOption> symfonyComponentOptions) {
    sb.append("<table>\n<tr><td><strong>Options:</strong></td></tr>\n");
    for (SymfonyComponentOption option : symfonyComponentOptions) {
      sb.append("<tr><td>")
        .append(option.getName())
        .append("</td><td>");
      if (!StringUtil.isEmpty(option.getShortcut())) {
        sb.append("(").append(option.getShortcut()).append(")");
      }
      sb.append("</td><td>");
      sb.append(option.getDescription()).append("</td></tr>\n");
    }
    sb.append("</table>\n<br/>\n");
  }

  /*
  * @see SymfonyComponentUtils#makeHelp
  * */
  private static List<SymfonyComponentCommand> parseCommand(Element element) {
    // Builds one command from a <command> element; the returned list holds this command first,
    // then one copy for each <alias> child.
    SymfonyComponentCommand command = new SymfonyComponentCommand();
    final String name = element.getAttributeValue("name");
    command.setName(name);
    final String usage = element.getChildText("usage");
    // Usage and description are stored as read, while help and the argument and option
    // descriptions go through htmlizeText.
    command.setUsageText(usage);

    final String helpText = element.getChildText("help");
    command.setHelpText(htmlizeText(helpText));
    final String description = element.getChildText("description");
    command.setDescription(description);

    Element argumentsElement = element.getChild("arguments");
    if (argumentsElement != null) {
      final List<Element> argmuentElements = argumentsElement.getChildren("argument");
      for (Element argumentElement : argmuentElements) {
        final String argName = argumentElement.getAttributeValue("name");
        // Only the exact attribute value "1" marks an argument as required.
        boolean required = "1".equals(argumentElement.getAttributeValue("is_required"));
        String argDescription = htmlizeText(argumentElement.getChildText("description"));

        SymfonyComponentParameter param = new SymfonyComponentParameter();
        param.setName(argName);
        param.setDescription(argDescription);
        // Optional arguments get the text "null" as their default value; required ones get no
        // default (Java null).
        param.setDefaultValue(required ? null : "null");
        command.addParam(param);
      }
    }

    Element optionsElement = element.getChild("options");
    if (optionsElement != null) {
      final List<Element> optionElements = optionsElement.getChildren("option");
      for (Element optionElement : optionElements) {
        final String optName = optionElement.getAttributeValue("name");
        final String optShortcut = optionElement.getAttributeValue("shortcut");
        final String optDescription = htmlizeText(optionElement.getChildText("description"));
        // As with is_required, only "1" counts as accepting a value.
        final boolean valueAccepted = "1".equals(optionElement.getAttributeValue("accept_value"));

        SymfonyComponentOption option = new SymfonyComponentOption();
        option.setName(optName);
        option.setShortcut(optShortcut);
        option.setDescription(optDescription);
        option.setValueAccepted(valueAccepted);
        command.addOption(option);
      }
    }

    Element aliasesElement = element.getChild("aliases");
    if (aliasesElement != null) {
      final List<Element> aliasElements = aliasesElement.getChildren("alias");
      // An <aliases> element with no <alias> children gives the same single-entry result as having
      // no aliases.
      if (!aliasElements.isEmpty()) {
        List<SymfonyComponentCommand> result = new ArrayList<SymfonyComponentCommand>(aliasElements.size() + 1);
        result.add(command);
        for (Element aliasElement : aliasElements) {
          final String alias = aliasElement.getText();
          // Each alias becomes a copy of the fully built command, so arguments, options and texts
          // are shared in content. For example, one command with two aliases yields three entries.
          result.add(command.cloneWithAlias(alias));
        }
        return result;
      }
    }

    return Collections.singletonList(command);
  }

  /**
   * Newlines become <br> first, then entities and <info> tags are rewritten. The patterns contain
   * no regex metacharacters, so replaceAll acts as a plain text replace here.
   */
  private static String htmlizeText(String usageText) {
    // Entities are unescaped before the <info> tags are replaced, so escaped tags also turn bold.
    // For example, "&lt;info&gt;x&lt;/info&gt;" becomes "<b>x</b>".
    usageText = usageText.replaceAll("\n", "<br>");
    usageText = usageText.replaceAll("&lt;", "<");
    usageText = usageText.replaceAll("&gt;", ">");
    usageText = usageText.replaceAll("<info>", "<b>");
    usageText = usageText.replaceAll("</info>", "</b>");
    return usageText;
  }

  /**
   * Can return invalid data.
   *
   * @see SymfonyComponentDescriptionProvider#getFrameworkDescription(ComponentData)
   * @see SymfonyComponentDescriptionProvider#parseUserData(FrameworkConfigurationDescription)
   */
  @NotNull
  public static String[] parseInvokeText(FrameworkConfigurationDescription framework) {
    // Inverse of the array overload of getFrameworkDescription: the text is split on spaces
    // outside quotes, and the first two pieces are unquoted.
    String invokeText = framework.getInvokeText();
    if (invokeText == null) return new String[]{""}; // invalid
    List<String> elements = StringUtil.splitHonorQuotes(invokeText, ' ');
    switch (elements.size()) {
      case 0:
        return new String[]{""}; // invalid
      case 1:
        // Quotes added when the description was built are removed, so a path containing spaces
        // comes back in its original form.
        return new String[]{StringUtil.unquoteString(elements.get(0))};
      default:
        // Only two elements are kept; any further pieces of the invoke text are dropped.
        return new String[]{StringUtil.unquoteString(elements.get(0)), StringUtil.unquoteString(elements.get(1))};
    }
  }

}
