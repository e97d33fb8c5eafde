/*
 * Turns the help text printed by the ZF2 tool into FrameworkCommand objects and into one combined
 * HTML help string stored on the FrameworkDescription. A single cursor, myLineNumber, runs over
 * myLines and is shared by parse, checkNextLineAsContinuation and moveBack, so lines are consumed
 * in order and at most one line is pushed back. A line starting with the executable name opens a
 * command, and the indented lines after it are collected as notes. The next unindented line folds
 * those notes into that command's help as an HTML table. Each call to getCommands parses again and
 * appends to the same list.
 */
package com.jetbrains.php.framework.generators.zendtool.second;

import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.data.FrameworkOption;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Zend2HelpParser {
  private static final Logger LOG = Logger.getInstance("#" + Zend2HelpParser.class.getName());

  /**
   * Four spaces mark both a continuation line, when they lead the line, and the gap between a
   * command synopsis and its description.
   */
  private static final String SEPARATOR = "    ";
  private final List<FrameworkCommand> myCommands = new ArrayList<FrameworkCommand>();

  private final FrameworkDescription myFrameworkDescription;
  /**
   * Index of the next entry getNextLine will read; moveBack decrements it by one.
   */
  private int myLineNumber;
  private final String[] myLines;
  private final String[] myCommandText;
  private final String myWholeOutput;
  private final String myExecutableName;

  Zend2HelpParser(ScriptRunnerUtil.ScriptOutput output, String[] commandText,
                  FrameworkDescription frameworkDescription, String executableName) {
    this(output.getOutputToParseArray(), commandText, output.getDescriptiveOutput(), frameworkDescription, executableName);
  }

  Zend2HelpParser(String[] lines, String[] commandText, String wholeOutput,
                  FrameworkDescription frameworkDescription, String executableName) {
    myFrameworkDescription = frameworkDescription;

    myLines = lines;
    myCommandText = commandText;
    myWholeOutput = wholeOutput;
    myExecutableName = executableName;
  }

  public List<FrameworkCommand> getCommands() throws FrameworkDescriptionProvider.FrameworkParseException {
    parse();
    return myCommands;
  }

  private void parse() throws FrameworkDescriptionProvider.FrameworkParseException {
    String line;

    // Skips the banner (blank lines, lines starting with ZFTool, and dashed rules), leaving line
    // at the first other line, or null if none is left.
    for (line = getNextLine();
         line != null && (line.isEmpty() || line.startsWith("ZFTool") || line.startsWith("---"));
         line = getNextLine()) ;

    FrameworkCommand command = null;
    List<String> optionsAndParamsInfo = new ArrayList<String>();
    StringBuilder helpBuilder = new StringBuilder();
    helpBuilder.append("<html>");

    while (line != null) {
      // A command line may be indented by two spaces or not at all; for example, with executable
      // zftool.phar, the line "  zftool.phar modules    List modules" starts a command.
      if (line.startsWith("  " + myExecutableName) || line.startsWith(myExecutableName)) {
        line = checkNextLineAsContinuation(line);

        command = parseCommand(line, myCommandText, myWholeOutput, myFrameworkDescription);
        // This runs before the add below, so the last entry in myCommands is still the previous
        // command, and its help, possibly already extended by improveHelp, joins the common help.
        addPreviousCommandHelpToCommonHelp(helpBuilder);

        myCommands.add(command);
      }
      else if (!line.isEmpty()) {
        // An unindented, non-empty line ends the current command's block, so any notes collected
        // so far are attached to that command and the state is reset.
        if (!line.startsWith(" ")) {
          if (!optionsAndParamsInfo.isEmpty()) {
            // Notes with no command before them, for example after a heading has reset command to
            // null, make improveHelp throw a parse exception.
            improveHelp(command, optionsAndParamsInfo);
          }

          command = null;
          optionsAndParamsInfo.clear();
          // Only this marker stores the combined help on the description: the last command's help
          // is appended, the HTML is closed and parsing stops.
          if (line.startsWith("Reason for failure:")) {
            addPreviousCommandHelpToCommonHelp(helpBuilder);
            helpBuilder.append("</html>");
            myFrameworkDescription.setHelp(helpBuilder.toString());
            return;
          }
        }
        else {
          // Indented lines are notes for the current command; their own four-space continuations
          // are joined on first.
          line = checkNextLineAsContinuation(line);
          optionsAndParamsInfo.add(line);
        }
      }

      line = getNextLine();
    }
  }

  private void addPreviousCommandHelpToCommonHelp(StringBuilder helpBuilder) {
    if (!myCommands.isEmpty()) {
      String commandHelp = myCommands.get(myCommands.size() - 1).getHelp();
      // Command help is stored wrapped in html tags, which are stripped here so that pieces can be
      // joined inside one html document.
      helpBuilder.append(unwrapBasicLineHelp(commandHelp));
    }
  }

  /**
   * Appends each following line that begins with four spaces, trimmed and after one space; for
   * example, "zf2 foo" followed by "    bar" becomes "zf2 foo bar". The first line that is not a
   * continuation is pushed back so the caller reads it next. At end of input nothing is pushed
   * back, because getNextLine did not advance.
   */
  private String checkNextLineAsContinuation(String line) {
    String nextLine = getNextLine();
    if (nextLine != null && nextLine.startsWith(SEPARATOR)) {
      line += " " + nextLine.trim();

      // it's possible that there are several lines of continuation
      line = checkNextLineAsContinuation(line);
    }
    else if (nextLine != null) {
      moveBack();
    }
    return line;
  }

  /**
   * Rebuilds the help as the original synopsis row followed by a table with one row per note. A
   * note is split at its first four-space gap into a term cell and a description cell; a note with
   * no gap fills a single cell.
   */
  private void improveHelp(FrameworkCommand command, List<String> info) throws FrameworkDescriptionProvider.FrameworkParseException {
    if (command == null) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(myCommandText, myWholeOutput, "Command not found");
    }

    String basicLine = command.getHelp();
    StringBuilder sb = new StringBuilder();
    sb.append("<html>").append(unwrapBasicLineHelp(basicLine));
    sb.append("<table>");

    for (String s : info) {
      // Angle brackets are escaped so that parameter names such as <name> show as text inside the
      // HTML.
      s = escapeBraces(s);

      int separatorIndex = s.indexOf(SEPARATOR);
      if (separatorIndex == -1) {
        sb.append("<tr><td>").append(s).append("</td></tr>");
      }
      else {
        sb.append("<tr><td>").append(s.substring(0, separatorIndex).trim()).append("</td><td>").append(s.substring(separatorIndex).trim())
          .append("</td></tr>");
      }
    }
    sb.append("</table>").append("</html>");
    command.setHelp(sb.toString());
  }

  private static String wrapBasicLine(String line) {
    // The synopsis is escaped first, so only the tags added here are real; the first four-space
    // gap becomes the boundary between the bold cell and the description cell.
    return "<html><table><tr><td><b>" + escapeBraces(line).replaceFirst(SEPARATOR, "</b></td><td>") + "</td></tr></table>" + "</html>";
  }

  private static String unwrapBasicLineHelp(String help) {
    // Relies on the help starting with <html> and ending with </html>, as produced by
    // wrapBasicLine and improveHelp.
    return help.substring("<html>".length(), help.length() - "</html>".length());
  }

  private FrameworkCommand parseCommand(String line, String[] commandText, String output, FrameworkDescription framework)
    throws FrameworkDescriptionProvider.FrameworkParseException {
    int separatorIndex = line.indexOf(SEPARATOR);
    if (separatorIndex == -1) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(commandText, output, "Command without separator:" + line);
    }

    // Keeps the text before the first four-space gap, trims it and drops the executable name; for
    // example, "  zftool.phar install zf <path>    Install" gives "install zf <path>".
    String command = line.substring(0, separatorIndex).trim().substring(myExecutableName.length()).trim();
    String basicText;

    // The command name is everything before the first '[' or '<', whichever comes first; for
    // example, "create module [--x] <name>" gives "create module", leaving "[--x] <name>".
    int optionalParamIndex = command.indexOf("[");
    int paramIndex = command.indexOf("<");
    if (optionalParamIndex == -1 && paramIndex == -1) {
      basicText = command;
    }
    else if (optionalParamIndex == -1) {
      basicText = command.substring(0, paramIndex).trim();
    }
    else if (paramIndex == -1) {
      basicText = command.substring(0, optionalParamIndex).trim();
    }
    else {
      basicText = command.substring(0, Math.min(paramIndex, optionalParamIndex)).trim();
    }

    command = command.substring(basicText.length()).trim();

    List<FrameworkCommand.Parameter> params = new ArrayList<FrameworkCommand.Parameter>();
    List<FrameworkOption> options = new ArrayList<FrameworkOption>();

    // Splits on spaces, trimming parts and dropping empty ones. An element with spaces inside
    // arrives in several parts that are glued back together without spaces; for example, "[--dir"
    // and "<d>]" become "[--dir<d>]".
    List<String> parts = StringUtil.split(command, " ", true, true);
    String currentElement = null;
    boolean isOptional = false;

    for (String part : parts) {
      // Only this branch reaches the closing check below, because each other branch either
      // continues or throws.
      if (currentElement != null) {
        currentElement += part;
      }
      else if (part.startsWith("[")) {
        if (part.endsWith("]")) {
          parseElement(part, true, params, options);
          continue;
        }
        else {
          currentElement = part;
          isOptional = true;
          continue;
        }
      }
      else if (part.startsWith("<")) {
        if (part.endsWith(">")) {
          parseElement(part, false, params, options);
          continue;
        }
        else {
          currentElement = part;
          isOptional = false;
          continue;
        }
      }
      else {
        // Any top-level part that starts with neither '[' nor '<' fails the whole parse.
        throw new FrameworkDescriptionProvider.FrameworkParseException(commandText, output,
                                                                       "Unexpected element in parameters and options " + part + " in:" + line);
      }

      // Here && binds tighter than ||, so each bracket kind is checked against its own closing
      // character. An element that is still open when the parts run out is not added.
      if (isOptional && currentElement.endsWith("]") || !isOptional && currentElement.endsWith(">")) {
        parseElement(currentElement, isOptional, params, options);
        currentElement = null;
      }
    }

    // Any command whose name begins with "version" is reduced to just "version".
    if (basicText.startsWith("version")) {
      basicText = "version";
    }

    // The help starts as the whole synopsis line rendered by wrapBasicLine; improveHelp may extend
    // it later.
    return new FrameworkCommand(basicText, params, false, wrapBasicLine(line), Collections.<FrameworkOption>emptyList(), framework);
  }

  private static void parseElement(String element, boolean isOptional, List<FrameworkCommand.Parameter> params, List<FrameworkOption> options) {
    if (isOptional) {
      // Optional elements lose their square brackets, so "[<module>]" becomes parameter "module"
      // with the string "null" as its default, while a required parameter gets a null default.
      // Elements starting with '-' add nothing.
      element = element.substring(1, element.length() - 1);
    }

    if (element.startsWith("<")) {
      // An element that opens with '<' but does not close with '>' is reported through the logger,
      // and its last character is stripped either way.
      LOG.assertTrue(element.endsWith(">"), element);

      element = element.substring(1, element.length() - 1);
      params.add(new FrameworkCommand.Parameter(element, isOptional ? "null" : null)); // NON-NLS
    }
    // options (starting with "-") are skipped
    else if (!element.startsWith("-")) {
      params.add(new FrameworkCommand.Parameter(element, isOptional ? "null" : null)); // NON-NLS
    }
  }

  private String getNextLine() {
    // Returns null once every entry has been read, without advancing the cursor; null entries in
    // the array are skipped recursively.
    if (myLineNumber == myLines.length) {
      return null;
    }

    String line = myLines[myLineNumber++];
    return line == null ? getNextLine() : line;
  }

  private void moveBack() {
    myLineNumber--;
  }

  private static String escapeBraces(String text) {
    text = text.replaceAll("<", "&lt;");
    return text.replaceAll(">", "&gt;");
  }
}
