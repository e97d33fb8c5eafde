/*
 * Collects one command as read from a Symfony Console listing, filled through the setters and add
 * methods. standardize then turns it into the tool's own command type. cloneWithAlias gives an
 * alias entry the same texts, arguments and options under another name.
 */
package com.jetbrains.php.framework.generators.symfonycomponent;

import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.data.FrameworkOption;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A command as a Symfony Console application lists it (list --xml): name, usage, description, help, arguments, options.
 */
public class SymfonyComponentCommand {
  private String myName;
  private String myUsageText;
  private String myHelpText;
  private String myDescription;
  /**
   * addParam and addOption fill these lists in listing order, and the standardized command keeps
   * that order.
   */
  private final List<SymfonyComponentParameter> myParams = new ArrayList<SymfonyComponentParameter>();
  private final List<SymfonyComponentOption> myOptions = new ArrayList<SymfonyComponentOption>();

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public void setUsageText(String usageText) {
    myUsageText = usageText;
  }

  public void setHelpText(String helpText) {
    myHelpText = helpText;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  public void addParam(SymfonyComponentParameter param) {
    myParams.add(param);
  }

  public void addOption(SymfonyComponentOption option) {
    myOptions.add(option);
  }

  public List<SymfonyComponentOption> getOptions() {
    return myOptions;
  }

  /** The same command under another name. */
  public SymfonyComponentCommand cloneWithAlias(String alias) {
    SymfonyComponentCommand command = new SymfonyComponentCommand();
    command.myName = alias;
    command.myUsageText = myUsageText;
    command.myHelpText = myHelpText;
    command.myDescription = myDescription;
    // The new command's lists are its own, but the argument and option objects in them are shared
    // with this command, so a later setter call on one of them shows in both.
    command.myParams.addAll(myParams);
    command.myOptions.addAll(myOptions);
    return command;
  }

  /** The command of the tool: its arguments as parameters, its options, and help of description, usage, help text and options. */
  @NotNull
  public FrameworkCommand standardize(FrameworkDescription framework) {
    List<FrameworkCommand.Parameter> params = new ArrayList<FrameworkCommand.Parameter>();
    for (SymfonyComponentParameter param : myParams) {
      // A null default value is passed on unchanged, which marks a required argument.
      params.add(new FrameworkCommand.Parameter(param.getName(), param.getDefaultValue()));
    }
    List<FrameworkOption> options = new ArrayList<FrameworkOption>();
    for (SymfonyComponentOption option : myOptions) {
      options.add(option.standardize());
    }
    StringBuilder help = new StringBuilder();
    // The description paragraph is always written, as an empty "<p></p>" when there is none. The
    // usage and help paragraphs appear only when their text is not empty. For example, description
    // "Clears cache" with usage "cache:clear [--env]" and no help gives "<p>Clears
    // cache</p><p>Usage:<br>cache:clear [--env]</p>".
    help.append("<p>").append(StringUtil.notNullize(myDescription)).append("</p>");
    if (!StringUtil.isEmpty(myUsageText)) help.append("<p>Usage:<br>").append(myUsageText).append("</p>");
    if (!StringUtil.isEmpty(myHelpText)) help.append("<p>").append(myHelpText).append("</p>");
    if (!myOptions.isEmpty()) SymfonyComponentUtils.appendOptions(help, myOptions);
    return new FrameworkCommand(myName, params, false, help.toString(), options, framework);
  }
}
