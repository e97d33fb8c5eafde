package com.intellij.database.dataSource;

import com.intellij.util.ui.classpath.SimpleClasspathElement;

import icons.DatabaseIcons;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;

/**
 * A JDBC driver: its class, default properties, jars and URL template. The template names its
 * parameters in braces, as in jdbc:postgresql://{host}:{port}/{database}.
 */
public class DatabaseDriver implements DataSourceTemplate {
  private static final Pattern PARAMETER = Pattern.compile("\\{(\\w+)}");
  private final String myId;
  private final String myDriverClass;
  private final String myUrlTemplate;
  private final Map<String, String> myDriverProperties = new LinkedHashMap<String, String>();
  private final List<SimpleClasspathElement> myClasspathElements = new ArrayList<SimpleClasspathElement>();
  private String myDialect;

  public DatabaseDriver(String id, String driverClass, String urlTemplate) {
    myId = id;
    myDriverClass = driverClass;
    myUrlTemplate = urlTemplate;
  }

  @Override
  public String getId() {
    return myId;
  }

  public String getDriverClass() {
    return myDriverClass;
  }

  public Map<String, String> getDriverProperties() {
    return myDriverProperties;
  }

  public List<SimpleClasspathElement> getClasspathElements() {
    return myClasspathElements;
  }

  /** Downloaded once it has its jars. */
  public boolean isDownloaded() {
    return !myClasspathElements.isEmpty();
  }

  public String getDialect() {
    return myDialect;
  }

  public void setDialect(String dialect) {
    myDialect = dialect;
  }

  /** The server the driver is set to whatever its class says: none is set here. */
  public com.intellij.database.Dbms getForcedDbms() {
    return null;
  }

  /** Whether the driver ships with the tools: the build ships none, every driver is the user's. */
  public boolean isPredefined() {
    return false;
  }

  /** Whether the URL fills the driver's template. */
  public boolean matchesUrl(String url) {
    if (getSupportedParameters().isEmpty()) return myUrlTemplate != null && myUrlTemplate.equals(url);
    return !parseUrlProperties(url).isEmpty();
  }

  /** The name shown to the user: its id, as a driver has no other name. */
  public String getFullName() {
    return myId;
  }

  /** The artifact its files are downloaded as: none is known, as no driver repository is in the build. */
  public String getArtifactName() {
    return null;
  }

  /** No driver repository is in the build: nothing is fetched, so the callback is not run. */
  public void downloadDriver(Component parent, Runnable onDownloaded) {
  }

  public Icon getIcon(int flags) {
    return DatabaseIcons.DB;
  }

  public Collection<String> getSupportedParameters() {
    List<String> result = new ArrayList<String>();
    if (myUrlTemplate == null) return result;
    Matcher m = PARAMETER.matcher(myUrlTemplate);
    while (m.find()) result.add(m.group(1));
    return result;
  }

  /** Fills the template's parameters from the map; a missing one is left empty. */
  public String generateUrl(Map<String, String> parameters) {
    if (myUrlTemplate == null) return null;
    Matcher m = PARAMETER.matcher(myUrlTemplate);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String value = parameters.get(m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** The template's parameters as the URL holds them, in template order; empty when it does not match. */
  public Map<String, String> parseUrlProperties(String url) {
    Map<String, String> result = new LinkedHashMap<String, String>();
    if (myUrlTemplate == null || url == null) return result;
    List<String> names = new ArrayList<String>();
    StringBuilder regex = new StringBuilder();
    Matcher m = PARAMETER.matcher(myUrlTemplate);
    int last = 0;
    while (m.find()) {
      regex.append(Pattern.quote(myUrlTemplate.substring(last, m.start()))).append("(.*?)");
      names.add(m.group(1));
      last = m.end();
    }
    regex.append(Pattern.quote(myUrlTemplate.substring(last)));
    Matcher urlMatcher = Pattern.compile(regex.toString()).matcher(url);
    if (!urlMatcher.matches()) return result;
    for (int i = 0; i < names.size(); i++) {
      result.put(names.get(i), urlMatcher.group(i + 1));
    }
    return result;
  }
}
