/*
 * Holds the editable settings of one command-line tool (name, invoke text, alias, help, enabled
 * flag and id) and converts them to and from a JDOM framework element. writeToDocument emits that
 * element stamped with the current format version and embeds each supplied command that belongs to
 * this description. readFromElement and readCommandsFromElement both go through
 * readFromElementWithVersion, which validates the element and returns the parsed format version
 * alongside the description, because command parsing depends on it. Help text is normalized on
 * both the constructor and setter paths, so stored help is never null and never holds whitespace
 * runs.
 */
package com.jetbrains.php.framework.data;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.SAXException;

public class FrameworkDescription {
  @NonNls public static final String FRAMEWORK = "framework";
  @NonNls private static final String NAME = "name";
  @NonNls private static final String VERSION = "version";
  @NonNls private static final String ALIAS = "alias";
  @NonNls private static final String INVOKE = "invoke";
  @NonNls private static final String ENABLED = "enabled";
  @NonNls private static final String FRAMEWORK_ID = "frameworkId";

  @NonNls private static final Namespace SCHEMA_NAMESPACE = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
  @NonNls private static final String NO_NAMESPACE_SCHEMA_LOCATION = "noNamespaceSchemaLocation";

  /**
   * Format version written by writeToDocument; reading rejects any version above it, and files
   * below version 2 get their id recomputed from the name.
   */
  private static final int CURRENT_VERSION = 2;

  private String myName;
  private String myInvokeText;
  private String myAlias;
  private String myHelp;
  private boolean isEnabled;
  /**
   * Only field without a setter; cloneFramework keeps it, but equals and hashCode do not compare
   * it.
   */
  private final String myFrameworkId;


  public FrameworkDescription(@NotNull final String name, @NonNls final String invokeText, final String alias, final String help,
                              final boolean isEnabled, @Nullable String frameworkId) {
    myName = name;
    myInvokeText = invokeText;
    myAlias = alias;
    myHelp = normalizeHelp(help);
    this.isEnabled = isEnabled;
    myFrameworkId = frameworkId;
  }

  public String getName() {
    return myName;
  }

  public String getInvokeText() {
    return myInvokeText;
  }

  public String getAlias() {
    return myAlias;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  public String getHelp() {
    return myHelp;
  }

  public String getFrameworkId() {
    return myFrameworkId;
  }

  public void setName(String name) {
    myName = name;
  }

  public void setInvokeText(String invokeText) {
    myInvokeText = invokeText;
  }

  public void setAlias(String alias) {
    myAlias = alias;
  }

  public void setEnabled(boolean enabled) {
    isEnabled = enabled;
  }

  public void setHelp(String help) {
    myHelp = normalizeHelp(help);
  }

  /**
   * Maps null to an empty string, replaces each run of matched whitespace characters with one
   * space, then trims; for example two spaces, "a", a newline, a tab, "b" and a space become "a
   * b".
   */
  public static String normalizeHelp(@NonNls String help) {
    return help == null ? "" : help.replaceAll("[ \\s]+", " ").trim();
  }

  /**
   * Builds a new document rooted at a framework element that declares the schema-instance
   * namespace and schema location. Only commands whose belongsToFramework(this) returns true are
   * added, in list order, and the help text is written after them.
   */
  public Document writeToDocument(List<FrameworkCommand> commands) {
    final Element frameworkElement = new Element(FRAMEWORK);
    frameworkElement.addNamespaceDeclaration(SCHEMA_NAMESPACE);
    frameworkElement
      .setAttribute(NO_NAMESPACE_SCHEMA_LOCATION, "schemas/frameworkDescriptionVersion1.1.3.xsd", SCHEMA_NAMESPACE);

    // The id attribute is left out when the id is null or empty, and invoke and alias are left out
    // when null, while name is always written.
    if (!StringUtil.isEmpty(myFrameworkId)) {
      frameworkElement.setAttribute(FRAMEWORK_ID, myFrameworkId);
    }
    frameworkElement.setAttribute(NAME, myName);
    if (myInvokeText != null) {
      frameworkElement.setAttribute(INVOKE, myInvokeText);
    }
    if (myAlias != null) {
      frameworkElement.setAttribute(ALIAS, myAlias);
    }
    frameworkElement.setAttribute(ENABLED, String.valueOf(isEnabled));
    // Always stamps the current version, so a file written here is read back with its stored id
    // rather than one derived from the name.
    frameworkElement.setAttribute(VERSION, String.valueOf(CURRENT_VERSION));

    for (FrameworkCommand command : commands) {
      if (command.belongsToFramework(this)) {
        frameworkElement.addContent(command.writeToElement());
      }
    }

    FrameworkCommand.writeHelp(frameworkElement, myHelp);

    return new Document(frameworkElement, null, null);
  }

  @Nullable
  public static FrameworkDescription readFromElement(final Element element, final String fileName) throws SAXException {
    return readFromElementWithVersion(element, fileName).getFirst();
  }


  /**
   * reads the framework description together with the format version of the file (needed for correct FrameworkCommand reading)
   */
  private static Pair<FrameworkDescription, Integer> readFromElementWithVersion(final Element element, @NonNls final String fileName)
    throws SAXException {
    // Rejects any root element other than framework.
    if (!FRAMEWORK.equals(element.getName())) {
      throw new SAXException(FrameworkBundle.message("framework.description.0.element.not.found", FRAMEWORK));
    }
    String name = element.getAttributeValue(NAME);
    if (StringUtil.isEmpty(name)) {
      throw new SAXException(FrameworkBundle.message("framework.missing.required.non.empty.attribute.0.in.1.element", NAME, FRAMEWORK));
    }
    // Line breaks in the name become spaces; if the file name derived from that name differs from
    // the actual file name, the name is replaced by one obtained from the file name, so the file
    // name wins.
    name = StringUtil.convertLineSeparators(name, " ");
    if (!fileName.equals(FrameworkDataService.getFileName(name))) {
      name = FrameworkDataService.getFrameworkNameFromFileName(fileName);
    }

    String frameworkId = element.getAttributeValue(FRAMEWORK_ID);

    // A missing or non-boolean enabled attribute leaves the tool disabled instead of failing the
    // read.
    final Attribute enabled = element.getAttribute(ENABLED);
    boolean isEnabled;
    if (enabled == null) {
      isEnabled = false;
    } else {
      try {
        isEnabled = enabled.getBooleanValue();
      } catch (DataConversionException e) {
        isEnabled = false;
      }
    }
    String invoke = element.getAttributeValue(INVOKE);
    // An empty invoke text or alias forces the tool disabled and is stored as an empty string, so
    // neither is null after reading.
    if(StringUtil.isEmpty(invoke)) {
      isEnabled = false;
      invoke = "";
    } else {
      invoke = StringUtil.convertLineSeparators(invoke, " ");
    }
    String alias = element.getAttributeValue(ALIAS);
    if(StringUtil.isEmpty(alias)) {
      isEnabled = false;
      alias = "";
    } else {
      alias = StringUtil.convertLineSeparators(alias, " ");
    }

    // A missing version counts as 0; a non-integer value or one outside 0..CURRENT_VERSION aborts
    // with SAXException, so "3" and "x" are rejected while an absent attribute reads as 0.
    String versionNumber = element.getAttributeValue(VERSION);
    if (StringUtil.isEmpty(versionNumber)) {
      versionNumber = "0";
    }
    int version;
    try {
      version = Integer.parseInt(versionNumber);
    }
    catch (NumberFormatException e) {
      throw new SAXException(
        FrameworkBundle.message("framework.description.invalid.integer.value.of.attribute.0.of.element.1.2", VERSION, FRAMEWORK, versionNumber));
    }
    if (version < 0 || version > CURRENT_VERSION) {
      throw new SAXException(FrameworkBundle.message("framework.description.version.0.is.not.supported.yet",version));
    }

    // For older formats any stored frameworkId is ignored and replaced by one derived from the
    // resolved name.
    if (version < 2) {
      frameworkId = FrameworkUtils.getFrameworkId(name);
    }

    final String help = FrameworkCommand.readHelp(element);
    alias = StringUtil.convertLineSeparators(alias, " ");
    final FrameworkDescription frameworkDescription = new FrameworkDescription(name, invoke, alias, help, isEnabled, frameworkId);
    return Pair.create(frameworkDescription, version);
  }

  /**
   * Parses the description again to get it and its format version, then reads each child command
   * element against both; commands for which FrameworkCommand.readFromElement returns null are
   * skipped, and document order is kept.
   */
  public static List<FrameworkCommand> readCommandsFromElement(final Element element, final String fileName) throws SAXException {
    final Pair<FrameworkDescription, Integer> frameworkPair = readFromElementWithVersion(element, fileName);
    final List<Element> parameterElements = element.getChildren("command");

    final List<FrameworkCommand> commandList = new ArrayList<>(parameterElements.size());
    for (final Element parameterElement : parameterElements) {
      final FrameworkCommand command =
        FrameworkCommand.readFromElement(parameterElement, frameworkPair.getFirst(), frameworkPair.getSecond());
      if (command != null) {
        commandList.add(command);
      }
    }

    return commandList;
  }


  /**
   * Copies every field including the id; help is already normalized, and normalizing it again in
   * the constructor leaves it unchanged.
   */
  public FrameworkDescription cloneFramework() {
    return new FrameworkDescription(myName, myInvokeText, myAlias, myHelp, isEnabled, myFrameworkId);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FrameworkDescription that = (FrameworkDescription)o;

    if (isEnabled != that.isEnabled) return false;
    if (myAlias != null ? !myAlias.equals(that.myAlias) : that.myAlias != null) return false;
    if (myHelp != null ? !myHelp.equals(that.myHelp) : that.myHelp != null) return false;
    if (myInvokeText != null ? !myInvokeText.equals(that.myInvokeText) : that.myInvokeText != null) return false;
    if (!myName.equals(that.myName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = myName.hashCode();
    result = 31 * result + (myInvokeText != null ? myInvokeText.hashCode() : 0);
    result = 31 * result + (myAlias != null ? myAlias.hashCode() : 0);
    result = 31 * result + (myHelp != null ? myHelp.hashCode() : 0);
    result = 31 * result + (isEnabled ? 1 : 0);
    return result;
  }
}
