/*
 * Builds the ZF2 framework description and command list from the dialog data. The description's
 * invoke text is the PHP command and the tool path joined by a space. The commands come from
 * running the tool's help command and parsing its output with Zend2HelpParser. Execution failures
 * are rethrown as the provider's FrameworkExecutionException, and parse failures pass through
 * unchanged.
 */
package com.jetbrains.php.framework.generators.zendtool.second;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.jetbrains.php.framework.FrameworkUtils;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.util.List;

class Zend2Utils {
  /**
   * Alias stored in the description built here.
   */
  private static final String DEFAULT_ALIAS = "zf2";

  private Zend2Utils() {
  }

  public static FrameworkDescription getFrameworkDescription(FrameworkPathDialog.Data data) {
    String path = data.getPath(true);
    String phpCommand = data.getPhpPath(true);

    // The description name is the framework name followed by an underscore and the current
    // formatted date.
    return new FrameworkDescription(Zend2DescriptionProvider.FRAMEWORK_NAME + "_" + FrameworkUtils.getCurrentFormattedDate(),
      phpCommand + " " + path, DEFAULT_ALIAS, "", true, Zend2DescriptionProvider.ZEND_FRAMEWORK_ID);
  }

  public static List<FrameworkCommand> getFrameworkCommands(FrameworkPathDialog.Data data)
    throws FrameworkDescriptionProvider.FrameworkParseException, FrameworkDescriptionProvider.FrameworkExecutionException {
    try {
      String[] helpCommand = getHelpCommand(data);
      ScriptRunnerUtil.ScriptOutput help =
        FrameworkUtils.executeCommandWithFullOutput(helpCommand, null, true, false, false, !SystemInfo.isWindows);

      FrameworkDescription frameworkDescription = getFrameworkDescription(data);
      // The parser matches command lines against the bare file name of the tool, taken from the
      // path obtained with false; for example, /opt/zf/zftool.phar gives zftool.phar.
      String executableName = VfsUtil.extractFileName(FileUtil.toSystemIndependentName(data.getPath(false)));

      Zend2HelpParser parser = new Zend2HelpParser(help, helpCommand, frameworkDescription, executableName);
      return parser.getCommands();
    }
    catch (ExecutionException e) {
      // The checked ExecutionException is wrapped so that callers only deal with the provider's
      // exception types.
      throw new FrameworkDescriptionProvider.FrameworkExecutionException(e);
    }
  }

  private static String[] getHelpCommand(FrameworkPathDialog.Data data) {
    return data.createCommand();
  }
}
