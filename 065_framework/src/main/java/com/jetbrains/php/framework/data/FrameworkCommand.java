/*
 * Models one tool command and its round trip through JDOM: readFromElement parses a command
 * element, and writeToElement emits the same shape, with parameters in order and options delegated
 * to FrameworkOption. The command links back to its FrameworkDescription, whose alias prefixes the
 * name in getCommandText, the string that completion and the console's help lookup match. Name,
 * help and description can change after construction; parameters, varArgs and options cannot be
 * replaced.
 */
package com.jetbrains.php.framework.data;

import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A command of a command line tool: its name, parameters (a parameter with a default value may be left out), whether
 * further arguments may follow, its HTML help and its options. Written as
 * {@code <command name="..." varArgs="true"><param name="..." default="..."/><option .../><help>...</help></command>}.
 */
public class FrameworkCommand {
  @NonNls private static final String COMMAND = "command";
  @NonNls private static final String PARAM = "param";
  @NonNls private static final String HELP = "help";

  public static class Parameter {
    private final String myName;
    private final String myDefaultValue;

    public Parameter(@NotNull String name, @Nullable String defaultValue) {
      myName = name;
      myDefaultValue = defaultValue;
    }

    public String getName() {
      return myName;
    }

    @Nullable
    public String getDefaultValue() {
      return myDefaultValue;
    }

    @Override
    public boolean equals(Object o) {
      // StringUtil.equals treats two null defaults as equal, so a parameter without a default
      // equals another without one of the same name.
      return o instanceof Parameter && myName.equals(((Parameter)o).myName) && StringUtil.equals(myDefaultValue, ((Parameter)o).myDefaultValue);
    }

    @Override
    public int hashCode() {
      // Uses the name alone, which stays consistent with equals because equal parameters share a
      // name.
      return myName.hashCode();
    }
  }

  /**
   * hashCode rests on it, so renaming through setName changes the hash of a command already held
   * in a hash-based set or map.
   */
  private String myName;
  private final List<Parameter> myParams;
  private final boolean myVarArgs;
  private String myHelp;
  private final List<FrameworkOption> myOptions;
  /**
   * May be null: getCommandText then gives the bare name, and belongsToFramework(null) is true.
   */
  private FrameworkDescription myFrameworkDescription;

  public FrameworkCommand(@NotNull String name, @NotNull List<Parameter> params, boolean varArgs, @Nullable String help,
                          @NotNull List<FrameworkOption> options, FrameworkDescription frameworkDescription) {
    myName = name;
    // Copies, so later changes to the caller's lists leave the command alone; the getters hand out
    // these internal lists, though.
    myParams = new ArrayList<Parameter>(params);
    myVarArgs = varArgs;
    // Help is never null, which lets equals call myHelp.equals directly; a null help becomes "".
    myHelp = StringUtil.notNullize(help);
    myOptions = new ArrayList<FrameworkOption>(options);
    myFrameworkDescription = frameworkDescription;
  }

  public FrameworkCommand(@NotNull String name, @NotNull List<Parameter> params, @Nullable String help, FrameworkDescription frameworkDescription) {
    this(name, params, false, help, Collections.<FrameworkOption>emptyList(), frameworkDescription);
  }

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public List<Parameter> getParams() {
    return myParams;
  }

  public boolean isVarArgs() {
    return myVarArgs;
  }

  public String getHelp() {
    return myHelp;
  }

  public void setHelp(String help) {
    myHelp = StringUtil.notNullize(help);
  }

  public List<FrameworkOption> getOptions() {
    return myOptions;
  }

  public FrameworkDescription getFrameworkDescription() {
    return myFrameworkDescription;
  }

  public void setFrameworkDescription(FrameworkDescription frameworkDescription) {
    myFrameworkDescription = frameworkDescription;
  }

  public boolean belongsToFramework(FrameworkDescription framework) {
    // The identity test lets two null descriptions match; equals then decides for non-null ones.
    return myFrameworkDescription == framework || myFrameworkDescription != null && myFrameworkDescription.equals(framework);
  }

  /** The command as typed in the console: the tool's alias, then the command's name. */
  public String getCommandText() {
    // Alias "sf" and name "cache:clear" give "sf cache:clear".
    return myFrameworkDescription == null ? myName : myFrameworkDescription.getAlias() + " " + myName;
  }

  public FrameworkCommand cloneCommand() {
    // The constructor copies both lists, so the clone has its own lists but shares their elements
    // and the description.
    return new FrameworkCommand(myName, myParams, myVarArgs, myHelp, myOptions, myFrameworkDescription);
  }

  public Element writeToElement() {
    Element element = new Element(COMMAND).setAttribute("name", myName);
    // Written only when true; readFromElement reads an absent attribute as false, so the round
    // trip keeps the flag.
    if (myVarArgs) element.setAttribute("varArgs", "true");
    for (Parameter param : myParams) {
      Element paramElement = new Element(PARAM).setAttribute("name", param.getName());
      // A null default is left out and reads back as null.
      if (param.getDefaultValue() != null) paramElement.setAttribute("default", param.getDefaultValue());
      element.addContent(paramElement);
    }
    for (FrameworkOption option : myOptions) {
      element.addContent(option.writeToElement());
    }
    writeHelp(element, myHelp);
    return element;
  }

  /** The command of the element; versions before 2 wrote the name as a child element. Null where it has no name. */
  @Nullable
  public static FrameworkCommand readFromElement(@NotNull Element element, FrameworkDescription framework, int version) {
    // In version 1, <command><name> foo </name></command> gives "foo"; a version 2 element, or an
    // older one lacking the child, uses the name attribute.
    String name = version < 2 && element.getChildText("name") != null ? element.getChildTextTrim("name") : element.getAttributeValue("name");
    // A null or empty name yields no command, so callers get null.
    if (StringUtil.isEmpty(name)) return null;
    List<Parameter> params = new ArrayList<Parameter>();
    for (Object o : element.getChildren(PARAM)) {
      Element param = (Element)o;
      params.add(new Parameter(param.getAttributeValue("name"), param.getAttributeValue("default")));
    }
    List<FrameworkOption> options = new ArrayList<FrameworkOption>();
    for (Object o : element.getChildren(FrameworkOption.elementName())) {
      options.add(FrameworkOption.readFromElement((Element)o));
    }
    // Only the exact value "true" turns varArgs on.
    return new FrameworkCommand(name, params, "true".equals(element.getAttributeValue("varArgs")), readHelp(element), options, framework);
  }

  /** The text of the element's help child, or "". */
  public static String readHelp(@NotNull Element element) {
    // A missing help child gives "", matching how writeHelp omits empty help.
    return StringUtil.notNullize(element.getChildText(HELP));
  }

  public static void writeHelp(@NotNull Element element, @Nullable String help) {
    // Null or empty help writes no child, so it reads back as "".
    if (!StringUtil.isEmpty(help)) {
      element.addContent(new Element(HELP).setText(help));
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FrameworkCommand)) return false;
    FrameworkCommand command = (FrameworkCommand)o;
    // The description is left out, so the same command under two tools compares equal; hashCode on
    // the name alone stays consistent with this.
    return myName.equals(command.myName) && myVarArgs == command.myVarArgs && myParams.equals(command.myParams) && myHelp.equals(command.myHelp)
           && myOptions.equals(command.myOptions);
  }

  @Override
  public int hashCode() {
    return myName.hashCode();
  }
}
