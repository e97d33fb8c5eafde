/*
 * Models one locally configured JDBC data source: its driver, URL, credentials, introspection
 * patterns, driver properties, classpath and SSH/SSL settings, and opens connections from them.
 * getConnection gets a Driver from the JdbcDriverManager and builds properties from the driver's
 * defaults, this source's own properties and credentials from DatabaseCredentials. When the
 * server's error looks like a rejected login, it retries, first silently and then by asking the
 * user. serializeHeaderInner and deserializeHeaderInner write and read the settings as named
 * nodes, gated by SaveMode into shared config and local config. copy clones a source through that
 * same round trip.
 */
package com.intellij.database.dataSource;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.access.DatabaseCredentials.StorageType;
import com.intellij.database.console.JdbcConsoleContextProvider;
import com.intellij.database.console.JdbcDriverManager;
import com.intellij.database.model.info.DatabaseConnectionInfo;
import com.intellij.database.model.info.DatabaseElementInfo;
import com.intellij.database.model.info.DatabaseProcedureInfo;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PathMacroManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.util.AbstractProgressIndicatorExBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.PasswordUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ex.ProgressIndicatorEx;
import com.intellij.psi.impl.ElementBase;
import com.intellij.util.ThreeState;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.copy.HierarchicalStreamCopier;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.io.xml.JDomReader;
import com.thoughtworks.xstream.io.xml.JDomWriter;
import com.thoughtworks.xstream.io.xml.XppReader;

import icons.DatabaseIcons;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import javax.swing.Icon;

import org.jdom.DefaultJDOMFactory;
import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalDataSource extends AbstractDataSource implements DatabaseConnectionInfo, Iconable, com.intellij.database.model.DasDataSource,
                                                                   LocalDataSourceCore, com.intellij.database.model.RawConnectionConfig {
  private static final Logger LOG = Logger.getInstance("com.intellij.database.dataSource.LocalDataSource");
  @NonNls private static final String LIBRARIES_ELEMENT_NAME = "libraries";
  @NonNls private static final String LIBRARY_ELEMENT_NAME = "library";
  @NonNls private static final String USER_KEY = "user";
  @NonNls private static final String PASSWORD_KEY = "password";
  /**
   * Returned by getSourceName as the kind of source this class represents.
   */
  @NonNls public static final String MY_ELEMENT_FLAG = "LOCAL";
  private DatabaseDriver myDriver;
  private String myDriverClass;
  private String myUrl;
  /**
   * EMBEDDED is the default and is never written out, so a source loaded without a secret-storage
   * tag reads back as EMBEDDED; the driver-based constructor picks MASTER_KEY instead.
   */
  private StorageType mySecretStorage = StorageType.EMBEDDED;
  private String myUsername;
  /**
   * Holds the password only in PasswordUtil-encoded form; it is written and read back in that
   * form, and getPassword decodes it on demand.
   */
  private String myEncodedPassword;
  private String myRemarks;
  private String mySchemaPattern;
  private String myTablePattern;
  private String myDefaultSchemas;
  private String myDefaultDialect;
  private String myVmOptions;
  /**
   * A linked map keeps insertion order, so property nodes are serialized in the order they were
   * added; getConnectionProperties lays these over the driver's defaults, so these values win.
   */
  private final Map<String, String> myDriverProperties = ContainerUtil.newLinkedHashMap();
  /**
   * An empty list means "use the driver's classpath" in getClasspathElements; a non-empty list
   * replaces it completely.
   */
  private final List<SimpleClasspathElement> myClasspathElements = ContainerUtil.newArrayList();
  private boolean myAutoSynchronize;
  private boolean myAutoCommit = true;
  private boolean myDomainAuthentication;
  /**
   * YES makes the next setupDefaults install default schemas, after which it becomes NO; only YES
   * is serialized, and a loaded "false" yields NO.
   */
  private ThreeState myFirstSync = ThreeState.UNSURE;
  private DataSourceSshTunnelConfiguration mySshConfiguration;
  private DataSourceSslConfiguration mySslCfg;

  public LocalDataSource() {
  }

  /**
   * Builds the URL from the driver's template and the given parameters, and copies the driver's
   * default properties into this source's own map.
   */
  public LocalDataSource(@NotNull DatabaseDriver driver, @NotNull Map<String, String> connectParameters) {
    super();
    myDriver = driver;
    myUrl = myDriver.generateUrl(connectParameters);
    myDriverClass = myDriver.getDriverClass();
    myDriverProperties.putAll(myDriver.getDriverProperties());
    mySecretStorage = StorageType.MASTER_KEY;
  }

  /**
   * A null pwd leaves no stored password; the driver object stays unset until init resolves it
   * from the class name.
   */
  public LocalDataSource(String name, String driver, String url, String uid, String pwd) {
    setName(name);
    setDriverClass(driver);
    setUrl(url);
    myUsername = uid;
    // A null pwd stays null, so getPassword returns "" and no user-password tag is written.
    myEncodedPassword = pwd == null ? null : PasswordUtil.encodePassword(pwd);
  }

  /** The namespaces chosen for introspection; this data source keeps no choice, so every namespace is introspected. */
  @Nullable
  public DataSourceSchemaMapping getIntrospectionScope() {
    return null;
  }

  @Nullable
  public DatabaseDriver getDatabaseDriver() {
    return myDriver;
  }

  public void setDatabaseDriver(DatabaseDriver databaseDriver) {
    myDriver = databaseDriver;
  }

  @Override
  public String getUrl() {
    return myUrl;
  }

  @NotNull
  public StorageType getSecretStorage() {
    StorageType mySecretStorage = this.mySecretStorage;
    if (mySecretStorage == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "getSecretStorage"));
    }
    return mySecretStorage;
  }

  public void setSecretStorage(@NotNull StorageType secretStorage) {
    if (secretStorage == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "secretStorage", "com/intellij/database/dataSource/LocalDataSource", "setSecretStorage"));
    }
    mySecretStorage = secretStorage;
  }

  public String getUsername() {
    // A missing user name reads as "", never null.
    return myUsername == null ? "" : myUsername;
  }

  @Deprecated
  public String getPassword() {
    // With no stored password, callers get "" instead of null.
    if (myEncodedPassword == null) {
      return "";
    }
    return PasswordUtil.decodePassword(myEncodedPassword);
  }

  public void setAutoSynchronize(boolean autoSynchronize) {
    myAutoSynchronize = autoSynchronize;
  }

  public boolean isAutoSynchronize() {
    return myAutoSynchronize;
  }

  public boolean isAutoCommit() {
    return myAutoCommit;
  }

  public void setAutoCommit(boolean autoCommit) {
    myAutoCommit = autoCommit;
  }

  public String getRemarks() {
    return myRemarks;
  }

  public void setRemarks(String remarks) {
    myRemarks = remarks;
  }

  @Override
  public final Icon getIcon(@IconFlags int flags) {
    Icon icon = getBaseIcon();
    return ElementBase.createLayeredIcon(this, icon, isReadOnly() ? 2048 : 0);
  }

  public Icon getBaseIcon() {
    // With no driver resolved yet, the generic database icon is shown.
    return myDriver != null ? myDriver.getIcon(0) : DatabaseIcons.DB;
  }

  public void resolveDriver() {
    // Guessing happens only once; an already set driver is kept even if the URL or class changed
    // later.
    if (myDriver == null) {
      setDatabaseDriver(DbImplUtil.guessDatabaseDriver(this));
    }
  }

  /**
   * Returns false and changes nothing when no driver class is known. Otherwise it replaces any
   * current driver with a new one built from the class and URL, and registers it with the manager.
   */
  public boolean autoCreateDriver() {
    if (StringUtil.isEmpty(myDriverClass)) {
      return false;
    }
    DatabaseDriverManager driverManager = DatabaseDriverManager.getInstance();
    myDriver = driverManager.createDriver(null, myDriverClass, myDriverClass, myUrl);
    driverManager.updateDriver(myDriver);
    return true;
  }

  @Override
  public void init() {
    super.init();
    // Both conditions are needed: a source without a driver class has nothing to guess from, and
    // an explicit driver must not be overridden.
    if (myDriver == null && myDriverClass != null) {
      resolveDriver();
    }
  }

  /**
   * Uses the project's driver manager and its default run configuration for this source.
   */
  public Connection getConnection(Project project) throws Exception {
    JdbcDriverManager driverManager = JdbcDriverManager.getDriverManager(project);
    return getConnection(driverManager, driverManager.getDefaultRunConfiguration(this));
  }

  public Connection getConnection(@NotNull final JdbcDriverManager driverManager, @NotNull final ConsoleRunConfiguration runConfiguration)
    throws Exception {
    Driver driver = driverManager.getDriver(this, runConfiguration);
    // Stays true only while the first attempt runs. A cancel in that window releases the driver,
    // and the finally block clears the flag after each attempt.
    final AtomicReference<Boolean> stopProcessRef = new AtomicReference<Boolean>(true);
    ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
    // Only a ProgressIndicatorEx accepts a state delegate; with any other indicator, or none,
    // cancelling does not release the driver.
    if (indicator instanceof ProgressIndicatorEx) {
      ((ProgressIndicatorEx)indicator).addStateDelegate(new AbstractProgressIndicatorExBase() {
        public void cancel() {
          if (stopProcessRef.get()) {
            driverManager.releaseDriver(LocalDataSource.this, runConfiguration);
          }
        }
      });
    }
    String connectionUrl = getEffectiveUrl();
    Properties connectionProperties = getConnectionProperties();
    Project project = driverManager.getProject();
    DatabaseCredentials databaseCredentials = DatabaseCredentials.getInstance();
    // Starts from the credentials DatabaseCredentials holds for this project and source; later
    // attempts may replace them.
    Pair<String, String> credentials = databaseCredentials.getCredentials(project, this);
    // Loops until a connection is returned, an exception is thrown or the process is cancelled;
    // attemptNo counts finished attempts.
    for (int attemptNo = 0; ; attemptNo++) {
      // Empty values are not set, so a user or password already in the properties, from the driver
      // or an earlier attempt, is kept.
      if (StringUtil.isNotEmpty(credentials.first)) {
        connectionProperties.setProperty(USER_KEY, credentials.first);
      }
      if (StringUtil.isNotEmpty(credentials.second)) {
        connectionProperties.setProperty(PASSWORD_KEY, credentials.second);
      }
      Connection connection = null;
      try {
        connection = driver.connect(connectionUrl, connectionProperties);
        if (connection != null && isReadOnly()) connection.setReadOnly(true);
        if (attemptNo != 0 || connection != null || !DatabaseFamilyId.forConnection(this).isPostgresql()) return connection;
        connectionUrl += "/";
      }
      catch (final SQLException e) {
        String message = StringUtil.notNullize(e.getMessage());
        String user = StringUtil.notNullize(connectionProperties.getProperty(USER_KEY), USER_KEY);
        // Gives up after attempt 20, or at once when the message does not look like a login
        // problem, so unrelated errors are never turned into a password prompt.
        if (attemptNo >= 20 || !mayRequestPassword(message, user)) {
          LOG.warn("Failed to connect to: " + connectionUrl + " (" + message + ")");
          throw e;
        }
        // On the first failure, if the non-interactive credentials differ from those just tried,
        // they are retried without a dialog; otherwise the user is asked, with the server's
        // message shown.
        if (attemptNo == 0 && !credentials.equals(databaseCredentials.getCredentialsNoUI(this))) {
          credentials = databaseCredentials.getCredentialsNoUI(this);
        }
        else {
          String prompt = "The specified user/password combination is rejected";
          // The message is cut to the prompt's own length, 51 characters, with an ellipsis, e.g. a
          // 200-character error shows its first 51 characters followed by "...".
          prompt += message.isEmpty() ? "." : ":<br>" + StringUtil.first(message, prompt.length(), true);
          credentials = databaseCredentials.askCredentialsWhenFailed(project, this, "<html>" + prompt + "</html>", credentials.first);
        }
        // A null result means the dialog was dismissed, so the connect is abandoned as a
        // cancellation and not as an SQL error.
        if (credentials == null) {
          LOG.warn("Failed to connect to: " + connectionUrl + " (" + message + ")");
          throw new ProcessCanceledException();
        }
      }
      finally {
        // Runs after every attempt, including a successful return. After the first attempt, cancel
        // no longer releases the driver. A pending cancel raises ProcessCanceledException here;
        // a connection just opened is closed first.
        stopProcessRef.set(false);
        try {
          ProgressManager.checkCanceled();
        }
        catch (ProcessCanceledException pce) {
          if (connection != null) {
            try {
              connection.close();
            }
            catch (SQLException ignored) {
            }
          }
          throw pce;
        }
      }
    }
  }

  /**
   * Decides whether a failed login should prompt for credentials. Headless runs never prompt. The
   * two Oracle codes are checked before the regex, so they override it. Otherwise it looks for a
   * whole word access, denied, password, user or the escaped user name, ignoring case. For
   * example, with user "scott", "Access denied for user 'scott'" matches, while "Connection
   * refused" does not and the error is rethrown.
   */
  private static boolean mayRequestPassword(@NotNull String message, @Nullable String user) {
    if (message == null) {
      throw new IllegalArgumentException(
        String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "message", "com/intellij/database/dataSource/LocalDataSource", "mayRequestPassword")
      );
    }
    if (ApplicationManager.getApplication().isHeadlessEnvironment()) return false;
    if (message.contains("ORA-28001:")) return true;
    if (message.contains("ORA-12705:")) return false;
    // The user name is escaped so regex characters in it, such as "." or "+", match literally.
    String userAlternative = StringUtil.isNotEmpty(user) ? "|" + StringUtil.escapeToRegexp(user) : "";
    String regex = "(?i)\\b(access|denied|password|user" + userAlternative + ")\\b";
    return Pattern.compile(regex).matcher(message).find();
  }

  /**
   * With an enabled SSH tunnel, the URL is parsed into properties, host is set to localhost and
   * port to the tunnel's local port, and the URL is regenerated. For example, host db and port
   * 5432 with local port 10000 yield a URL for localhost:10000 with the other parts kept. This
   * path needs a driver to parse and regenerate the URL.
   */
  public String getEffectiveUrl() {
    if (mySshConfiguration != null && mySshConfiguration.isEnabled()) {
      Map<String, String> dbProps = ContainerUtil.newLinkedHashMap(myDriver.parseUrlProperties(myUrl));
      dbProps.put("host", "localhost");
      dbProps.put("port", mySshConfiguration.getLocalPort());
      return myDriver.generateUrl(dbProps);
    }
    else {
      return myUrl;
    }
  }

  /**
   * Resolves the driver through the project's driver manager and its default run configuration for
   * this source.
   */
  public Driver getDriver(Project project) throws Exception {
    JdbcDriverManager driverManager = JdbcDriverManager.getDriverManager(project);
    return driverManager.getDriver(this, driverManager.getDefaultRunConfiguration(this));
  }

  public void releaseDriver(Project project) {
    // The driver is released here only when the source has no unique id.
    if (getUniqueId() == null) {
      JdbcDriverManager.getDriverManager(project).releaseDriver(this, null);
    }
  }

  /**
   * Layers the properties: driver defaults first, then this source's own, which override any
   * shared keys, then the SSL and Windows-authentication entries added by
   * JdbcConsoleContextProvider. getConnection later adds user and password on top.
   */
  public Properties getConnectionProperties() {
    Properties connectionProperties = new Properties();
    if (myDriver != null) {
      connectionProperties.putAll(myDriver.getDriverProperties());
    }
    connectionProperties.putAll(myDriverProperties);
    JdbcConsoleContextProvider.addSslAndWinAuthProperties(this, connectionProperties);
    return connectionProperties;
  }

  @Override
  public void releaseConnection(Project project, @Nullable Connection connection) {
    try {
      // The finally block releases the driver even when releasing the connection throws.
      super.releaseConnection(project, connection);
    }
    finally {
      releaseDriver(project);
    }
  }

  /**
   * Filters introspected objects, for Oracle driver classes only. In the sys and system schemas,
   * compared case-insensitively, any name or package containing "$" is hidden. Elsewhere, names or
   * packages starting with one of the listed prefixes are hidden, ignoring case. For example,
   * BIN$X1 in schema HR is dropped, MY$T in HR is kept, and MY$T in SYS is dropped.
   */
  @Override
  protected boolean shouldIncludeElement(final DatabaseElementInfo element) {
    if (getDriverClass().startsWith("oracle.")) {
      String schema = element.getSchema();
      String name = element.getName();
      String pkg = null;
      if (element instanceof DatabaseProcedureInfo) {
        pkg = ((DatabaseProcedureInfo)element).getPackage();
      }
      if (Comparing.equal(schema, "sys", false) || Comparing.equal(schema, "system", false)) {
        // A procedure is hidden if its package name contains "$", even when its own name does not.
        if (pkg != null && pkg.contains("$")) return false;
        return !name.contains("$");
      }
      for (final String prefix : Arrays.asList(
        "BIN$",
        "CREATE$",
        "JAVA$",
        "DR$",
        "XDB$",
        "DRV$",
        "RUPD$",
        "MLOG$")) {
        if (StringUtil.startsWithIgnoreCase(name, prefix)) return false;
        if (pkg != null && StringUtil.startsWithIgnoreCase(pkg, prefix)) return false;
      }
    }
    return true;
  }

  public String getSourceName() {
    return MY_ELEMENT_FLAG;
  }

  @Override
  public String getDriverClass() {
    return myDriverClass;
  }

  public void setDriverClass(String driver) {
    // Changing the class does not reset an already resolved driver.
    myDriverClass = driver;
  }

  /** The server, as the driver class names it. */
  @Override
  public com.intellij.database.Dbms getDbms() {
    return com.intellij.database.Dbms.fromString(getDriverClass());
  }

  /** Schemas are switched automatically: no data source here is set to another rule. */
  @Override
  public SchemaControl getSchemaControl() {
    return SchemaControl.AUTOMATIC;
  }

  public void setUrl(String url) {
    myUrl = url;
  }

  public void setUsername(String username) {
    myUsername = username;
  }

  @Deprecated
  public void setPassword(String password) {
    // Null clears the stored password, so no user-password tag is written.
    if (password == null) {
      myEncodedPassword = null;
    }
    else {
      myEncodedPassword = PasswordUtil.encodePassword(password);
    }
  }

  /**
   * Writes only values that differ from their defaults, each as a simple tag. Config-mode tags
   * cover driver, URL, dialect, VM options, properties and libraries; local-mode tags cover
   * storage, credentials, patterns, SSH and SSL. The URL and library paths are collapsed into path
   * macros, which deserializeHeaderInner expands again.
   */
  public void serializeHeaderInner(@Nullable final Project project, HierarchicalStreamWriter serializer, SaveMode mode) {
    final PathMacroManager pathMacroManager = PathMacroManager.getInstance(project == null ? ApplicationManager.getApplication() : project);
    if (mode.includeConfig()) {
      // driver-ref is written only when the driver's id differs from the class name; without it a
      // loaded source gets its driver again through init's guess.
      if (myDriver != null && !myDriver.getId().equals(myDriverClass)) {
        writeTag(serializer, "driver-ref", myDriver.getId());
      }
      if (myAutoSynchronize) {
        writeTag(serializer, "synchronize", String.valueOf(true));
      }
      if (!myAutoCommit) {
        writeTag(serializer, "auto-commit", String.valueOf(false));
      }
      if (StringUtil.isNotEmpty(myDriverClass)) {
        writeTag(serializer, "jdbc-driver", myDriverClass);
      }
      if (StringUtil.isNotEmpty(myUrl)) {
        writeTag(serializer, "jdbc-url", pathMacroManager.collapsePathsRecursively(myUrl));
      }
    }
    if (mode.includeLocalConfig()) {
      if (mySecretStorage != StorageType.EMBEDDED) {
        writeTag(serializer, "secret-storage", StringUtil.toLowerCase(mySecretStorage.name()));
      }
      if (myDomainAuthentication) {
        writeTag(serializer, "domain-auth", String.valueOf(true));
      }
      // Only YES is persisted, so after setupDefaults sets NO the flag simply disappears from the
      // saved form.
      if (myFirstSync == ThreeState.YES) {
        writeTag(serializer, "first-sync", String.valueOf(true));
      }
      if (StringUtil.isNotEmpty(myUsername)) {
        writeTag(serializer, "user-name", myUsername);
      }
      if (StringUtil.isNotEmpty(myEncodedPassword)) {
        writeTag(serializer, "user-password", myEncodedPassword);
      }
      if (StringUtil.isNotEmpty(mySchemaPattern)) {
        writeTag(serializer, "schema-pattern", mySchemaPattern);
      }
      if (StringUtil.isNotEmpty(myDefaultSchemas)) {
        writeTag(serializer, "default-schemas", myDefaultSchemas);
      }
      if (StringUtil.isNotEmpty(myTablePattern)) {
        writeTag(serializer, "table-pattern", myTablePattern);
      }
    }
    if (mode.includeConfig()) {
      if (StringUtil.isNotEmpty(myDefaultDialect)) {
        writeTag(serializer, "default-dialect", myDefaultDialect);
      }
      if (StringUtil.isNotEmpty(myVmOptions)) {
        writeTag(serializer, "vm-options", myVmOptions);
      }
      if (!myDriverProperties.isEmpty()) {
        serializer.startNode("driver-properties");
        for (String name : myDriverProperties.keySet()) {
          serializer.startNode("property");
          serializer.addAttribute("name", name);
          serializer.addAttribute("value", myDriverProperties.get(name));
          serializer.endNode();
        }
        serializer.endNode();
      }
      // The libraries node is written even when empty, so a loaded copy clears its list instead of
      // keeping old entries.
      serializer.startNode(LIBRARIES_ELEMENT_NAME);
      for (SimpleClasspathElement classpathElement : myClasspathElements) {
        Element element = new Element(LIBRARY_ELEMENT_NAME);
        try {
          classpathElement.serialize(element);
        }
        catch (IOException ignored) {
        }
        pathMacroManager.collapsePaths(element);
        // Each library is first serialized into a JDOM element so its paths can be collapsed, then
        // copied node by node into the stream.
        new HierarchicalStreamCopier().copy(new JDomReader(element), serializer);
      }
      serializer.endNode();
    }
    if (mode.includeLocalConfig()) {
      if (mySshConfiguration != null && !mySshConfiguration.isEmpty()) {
        mySshConfiguration.serialize(serializer);
      }
      if (mySslCfg != null && !mySslCfg.isEmpty()) {
        mySslCfg.serialize(serializer);
      }
    }
  }

  /**
   * In config mode the classpath is emptied first, so loaded libraries replace the old ones; the
   * other fields change only when their tag is present.
   */
  @Override
  public void deserialize(@Nullable Project project, HierarchicalStreamReader xmlReader, SaveMode mode) {
    if (mode.includeConfig()) {
      myClasspathElements.clear();
    }
    super.deserialize(project, xmlReader, mode);
  }

  @Override
  protected boolean deserializeHeaderInner(@Nullable final Project project, HierarchicalStreamReader xmlReader, SaveMode mode) {
    // Returns false when the mode covers neither group, without handing the node to the
    // superclass.
    if (!mode.includeConfig() && !mode.includeLocalConfig()) return false;
    // A disposed project stops loading through a cancellation, since its path macros can no longer
    // be used.
    if (project != null && project.isDisposed()) throw new ProcessCanceledException();
    final PathMacroManager pathMacroManager = PathMacroManager.getInstance(project == null ? ApplicationManager.getApplication() : project);
    String nodeName = xmlReader.getNodeName();
    // Each library child is copied into a JDOM element, its path macros are expanded, and it is
    // turned into classpath elements; other children are skipped. Each moveDown is paired with a
    // moveUp so the reader stays on the libraries node.
    if (LIBRARIES_ELEMENT_NAME.equals(nodeName)) {
      myClasspathElements.clear();
      while (xmlReader.hasMoreChildren()) {
        xmlReader.moveDown();
        if (LIBRARY_ELEMENT_NAME.equals(xmlReader.getNodeName())) {
          JDomWriter writer = new JDomWriter(new DefaultJDOMFactory());
          new HierarchicalStreamCopier().copy(xmlReader, writer);
          Element element = (Element)ContainerUtil.getFirstItem(writer.getTopLevelNodes());
          pathMacroManager.expandPaths(element);
          myClasspathElements.addAll(SimpleClasspathElementFactory.createElements(project, element));
        }
        xmlReader.moveUp();
      }
    }
    else if ("driver-ref".equals(nodeName)) {
      // Looks the driver up by its id; no tag leaves the field as it was.
      myDriver = DatabaseDriverManager.getInstance().getDriver(xmlReader.getValue());
    }
    else if ("synchronize".equals(nodeName)) {
      myAutoSynchronize = Boolean.valueOf(xmlReader.getValue());
    }
    else if ("auto-commit".equals(nodeName)) {
      myAutoCommit = Boolean.valueOf(xmlReader.getValue());
    }
    else if ("domain-auth".equals(nodeName)) {
      myDomainAuthentication = Boolean.valueOf(xmlReader.getValue());
    }
    else if ("first-sync".equals(nodeName)) {
      // "true" gives YES; any other text gives NO.
      myFirstSync = ThreeState.fromBoolean(Boolean.valueOf(xmlReader.getValue()));
    }
    else if ("jdbc-driver".equals(nodeName)) {
      myDriverClass = xmlReader.getValue();
    }
    else if ("jdbc-url".equals(nodeName)) {
      myUrl = pathMacroManager.expandPath(xmlReader.getValue());
    }
    else if ("secret-storage".equals(nodeName)) {
      // The stored lower-case name is upper-cased back to the enum constant; an unknown name makes
      // valueOf throw IllegalArgumentException.
      mySecretStorage =  StorageType.valueOf(StringUtil.toUpperCase(xmlReader.getValue()));
    }
    else if ("user-name".equals(nodeName)) {
      myUsername = xmlReader.getValue();
    }
    else if ("user-password".equals(nodeName)) {
      myEncodedPassword = xmlReader.getValue();
    }
    else if ("schema-pattern".equals(nodeName)) {
      mySchemaPattern = xmlReader.getValue();
    }
    else if("default-schemas".equals(nodeName)) {
      myDefaultSchemas = xmlReader.getValue();
    }
    else if ("table-pattern".equals(nodeName)) {
      myTablePattern = xmlReader.getValue();
    }
    else if ("default-dialect".equals(nodeName)) {
      myDefaultDialect = xmlReader.getValue();
    }
    else if ("vm-options".equals(nodeName)) {
      myVmOptions = xmlReader.getValue();
    }
    else if ("use-ssl".equals(nodeName) && Boolean.valueOf(xmlReader.getValue())) {
      if (mySslCfg == null) {
        mySslCfg = new DataSourceSslConfiguration("", "", "", true);
      }
      else {
        mySslCfg.myEnabled = true;
      }
    }
    else if ("ssl-ca-cert".equals(nodeName) && !StringUtil.isEmptyOrSpaces(xmlReader.getValue())) {
      if (mySslCfg == null) {
        mySslCfg = new DataSourceSslConfiguration(xmlReader.getValue(), "", "", false);
      }
      else {
        mySslCfg.myCaCertPath = xmlReader.getValue();
      }
    }
    else if ("driver-properties".equals(nodeName)) {
      // Entries are added to the existing map without clearing it, so a name read twice keeps its
      // last value.
      while (xmlReader.hasMoreChildren()) {
        xmlReader.moveDown();
        if ("property".equals(xmlReader.getNodeName())) {
          myDriverProperties.put(xmlReader.getAttribute("name"), xmlReader.getAttribute("value"));
        }
        xmlReader.moveUp();
      }
    }
    else if ("ssh-properties".equals(nodeName)) {
      // ssh-properties and ssl-config replace the whole configuration object rather than merging
      // into it.
      mySshConfiguration = DataSourceSshTunnelConfiguration.deserialize(xmlReader, this);
    }
    else if ("ssl-config".equals(nodeName)) {
      mySslCfg = DataSourceSslConfiguration.deserialize(xmlReader);
    }
    else {
      // Unknown tags go to the superclass, whose answer decides whether the node counts as
      // handled.
      return super.deserializeHeaderInner(project, xmlReader, mode);
    }
    return true;
  }

  /**
   * Returns a read-only view of the source's own libraries when there are any. Otherwise it falls
   * back to the driver's classpath if the driver is downloaded. It returns an empty list when the
   * driver is not downloaded, and the empty own list when there is no driver.
   */
  @NotNull
  public List<SimpleClasspathElement> getClasspathElements() {
    if (myClasspathElements.isEmpty() && myDriver != null) {
      if (myDriver.isDownloaded()) {
        List classpathElements = myDriver.getClasspathElements();
        if (classpathElements == null) {
          throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "getClasspathElements"));
        }
        return classpathElements;
      }
      else {
        List list = Collections.emptyList();
        if (list == null) {
          throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "getClasspathElements"));
        }
        return list;
      }
    }
    else {
      List list = Collections.unmodifiableList(myClasspathElements);
      if (list == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "getClasspathElements"));
      }
      return list;
    }
  }

  /**
   * The elements are copied into the source's own list; passing an empty list restores the
   * fallback to the driver's classpath.
   */
  public void setClasspathElements(List<SimpleClasspathElement> classpathElements) {
    myClasspathElements.clear();
    myClasspathElements.addAll(classpathElements);
  }

  @NotNull
  public List<SimpleClasspathElement> getOwnClasspath() {
    // Unlike getClasspathElements, this returns the live list without any driver fallback, so
    // callers' changes go straight into the source.
    List myClasspathElements = this.myClasspathElements;
    if (myClasspathElements == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "getOwnClasspath"));
    }
    return myClasspathElements;
  }

  @Override
  public String getSchemaPattern() {
    return mySchemaPattern;
  }

  public void setSchemaPattern(String schemaName) {
    mySchemaPattern = schemaName;
  }

  public String getDefaultSchemas() {
    return myDefaultSchemas;
  }

  public void setDefaultSchemas(String defaultSchemas) {
    myDefaultSchemas = defaultSchemas;
  }

  public String getDefaultDialect() {
    // The source's own dialect wins; otherwise the driver's, and null when neither is set.
    if (myDefaultDialect != null) return myDefaultDialect;
    if (myDriver != null) return myDriver.getDialect();
    return null;
  }

  public void setDefaultDialect(String defaultDialect) {
    myDefaultDialect = defaultDialect;
  }

  public String getVmOptions() {
    return myVmOptions;
  }

  public void setVmOptions(String vmOptions) {
    myVmOptions = vmOptions;
  }

  @NotNull
  public Map<String, String> getDriverProperties() {
    // Returns the live map, so edits change later connections and what gets serialized.
    Map myDriverProperties = this.myDriverProperties;
    if (myDriverProperties == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "getDriverProperties"));
    }
    return myDriverProperties;
  }

  @Override
  public String getTablePattern() {
    return myTablePattern;
  }

  public void setTablePattern(String tablePattern) {
    myTablePattern = tablePattern;
  }

  public DataSourceSshTunnelConfiguration getSshConfiguration() {
    return mySshConfiguration;
  }

  public void setSshConfiguration(DataSourceSshTunnelConfiguration configuration) {
    mySshConfiguration = configuration;
  }

  public DataSourceSslConfiguration getSslCfg() {
    return mySslCfg;
  }

  public void setSslCfg(DataSourceSslConfiguration sslCfg) {
    mySslCfg = sslCfg;
  }

  public boolean isDomainAuthentication() {
    return myDomainAuthentication;
  }

  public void setDomainAuthentication(boolean domainAuthentication) {
    myDomainAuthentication = domainAuthentication;
  }

  public ThreeState getFirstSync() {
    return myFirstSync;
  }

  public void setFirstSync(ThreeState firstSync) {
    myFirstSync = firstSync;
  }

  /**
   * Clones by serializing to a compact XML string and reading it into a fresh source. deep uses
   * SaveMode.ALL, otherwise CONFIG, which leaves out local settings such as credentials. Global
   * flag, driver, schema pattern and default schemas are then copied directly, so even a shallow
   * copy keeps them. Checked exceptions are wrapped in RuntimeException.
   */
  @NotNull
  public LocalDataSource copy(Project project, boolean deep) {
    String uuidPrefix = "uuid=\"";
    SaveMode mode = deep ? SaveMode.ALL : SaveMode.CONFIG;
    LocalDataSource clone = new LocalDataSource();
    try {
      final StringWriter writer = new StringWriter();
      final CompactWriter serializer = new CompactWriter(writer);
      serialize(project, serializer, mode);
      serializer.close();
      StringBuffer buffer = writer.getBuffer();
      // strip the uuid attribute so the copy does not share the original's id
      int idx = buffer.indexOf(uuidPrefix);
      // Removes from the start of uuid=" through the next quote, e.g. ` uuid="42">` becomes ` >`;
      // only the first occurrence is removed.
      if (idx > -1) buffer.replace(idx, buffer.indexOf("\"", idx + uuidPrefix.length()) + 1, "");
      clone.deserialize(project, new XppReader(new StringReader(buffer.toString())), mode);
      clone.setGlobal(isGlobal());
      clone.setDatabaseDriver(getDatabaseDriver());
      clone.setSchemaPattern(getSchemaPattern());
      clone.setDefaultSchemas(getDefaultSchemas());
      // A shallow copy takes this source's myState value as is.
      if (!deep) clone.myState = myState;
    }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new RuntimeException(e); }
    if (clone == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/database/dataSource/LocalDataSource", "copy"));
    }
    return clone;
  }

  @Override
  public DataSourceTemplate getTemplate() {
    return myDriver;
  }

  @Override
  protected void setupDefaults(@NotNull Connection connection) throws SQLException {
    // Runs only when the first-sync flag is YES; setting NO afterwards stops it from repeating on
    // later connections.
    if (myFirstSync != ThreeState.YES) return;
    new DefaultsInstaller(this).loadSchemaNames(connection)
                               .setupDefaults(connection.getCatalog(), getUsername()).saveSchemas();
    myFirstSync = ThreeState.NO;
  }

  public boolean supportsTunnelling() {
    // Tunnelling needs both host and port parameters, since getEffectiveUrl rewrites exactly those
    // two.
    if (myDriver != null) {
      Collection<String> parameters = myDriver.getSupportedParameters();
      return parameters.contains("host") && parameters.contains("port");
    }
    return false;
  }

  /**
   * Compares connection-relevant settings only; name, driver class, credentials, dialect and
   * driver object are not compared. VM options treat "" and null as equal. An empty SSH or SSL
   * configuration counts the same as none. Classpaths are compared after the driver fallback, so
   * an empty own list equals an explicit copy of the driver's list.
   */
  public boolean equalConfiguration(@NotNull LocalDataSource o) {
    if (!StringUtil.equals(getUrl(), o.getUrl())) return false;
    if (isAutoSynchronize() != o.isAutoSynchronize()) return false;
    if (isReadOnly() != o.isReadOnly()) return false;
    if (isAutoCommit() != o.isAutoCommit()) return false;
    if (isGlobal() != o.isGlobal()) return false;
    if (isDomainAuthentication() != o.isDomainAuthentication()) return false;
    if (!getClasspathElements().equals(o.getClasspathElements())) return false;
    if (!getDriverProperties().equals(o.getDriverProperties())) return false;
    if (!StringUtil.equals(getSchemaPattern(), o.getSchemaPattern())) return false;
    if (!StringUtil.equals(getDefaultSchemas(), o.getDefaultSchemas())) return false;
    if (!StringUtil.equals(getTablePattern(), o.getTablePattern())) return false;
    if (!StringUtil.equals(StringUtil.nullize(myVmOptions), StringUtil.nullize(o.myVmOptions))) return false;

    boolean sshEnabled = mySshConfiguration != null && !mySshConfiguration.isEmpty();
    boolean oSshEnabled = o.mySshConfiguration != null && !o.mySshConfiguration.isEmpty();
    if (sshEnabled != oSshEnabled) return false;
    if (sshEnabled && !mySshConfiguration.equalConfiguration(o.mySshConfiguration)) return false;

    boolean sslEnabled = mySslCfg != null && !mySslCfg.isEmpty();
    boolean oSslEnabled = o.mySslCfg != null && !o.mySslCfg.isEmpty();
    if (sslEnabled != oSslEnabled) return false;
    if (sslEnabled && !mySslCfg.equalConfiguration(o.mySslCfg)) return false;
    return true;
  }

  private String myCodeStyleName;

  /** The name of the code style scheme the data source's files are formatted with; null for the project's. */
  public String getCodeStyleName() {
    return myCodeStyleName;
  }

  public void setCodeStyleName(String codeStyleName) {
    myCodeStyleName = codeStyleName;
  }
}
