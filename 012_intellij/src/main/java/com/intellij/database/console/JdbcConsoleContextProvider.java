/*
 * Lets a console run against one of the project's JDBC data sources and builds the launch settings
 * for the separate process that runs it. The provider offers only data sources whose delegate is a
 * LocalDataSource, lets the user pick one in a dialog, and stores its unique id in a
 * JdbcConsoleContext. That context saves the id as a "uuid" attribute and restores it. At run time
 * it turns the id, or a LocalDataSource it was given directly, into a JdbcRunContext. The run
 * context supplies the classpath, the jar and main class, and the JVM and program parameters, with
 * the driver class passed as the program argument.
 */
package com.intellij.database.console;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.DatabaseMessages;
import com.intellij.database.dataSource.DataSourceSslConfiguration;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.run.ConsoleContextProvider;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.util.DbUIUtil;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcConsoleContextProvider implements ConsoleContextProvider {
  @NonNls private static final String PROVIDER_ID = "JDBC";
  @NonNls public static final String MAIN_CLASS = "com.intellij.database.remote.RemoteJdbcServer";

  @NotNull
  @Override
  public String getId() {
    return PROVIDER_ID;
  }

  @Override
  public String getDisplayName() {
    return DatabaseMessages.message("jdbc.console.context.provider.name");
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.DB;
  }

  @Override
  public ConsoleContext createConsoleContext() {
    // The (String) cast picks the private id-based constructor, so the new context has no id and
    // no LocalDataSource yet.
    return new JdbcConsoleContext((String)null, null);
  }

  @Override
  public boolean isAvailable(Project project) {
    // The provider is offered only when at least one data source has a LocalDataSource delegate.
    return !getPossibleDataSources(project).isEmpty();
  }

  @Override
  public void setupContextPresentation(Project project, ConsoleContext context, SimpleColoredComponent c) {
    JdbcConsoleContext ctx = (JdbcConsoleContext)context;
    c.setIcon(DatabaseIcons.DB);

    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    // When the stored id no longer resolves, the raw id is shown in error style instead of a name.
    DbDataSourceElement ds = facade.findDataSource(ctx.getDataSourceId());
    if (ds == null) {
      c.append(ctx.getDataSourceId(), SimpleTextAttributes.ERROR_ATTRIBUTES);
    } else {
      c.append(ds.getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
  }

  @Override
  public boolean editContext(ConsoleContext context, Project project) {
    JdbcConsoleContext ctx = (JdbcConsoleContext)context;

    List<DbDataSourceElement> dataSources = getPossibleDataSources(project);

    JComboBox comboBox = new ComboBox();
    // The loop below preselects the source whose unique id matches the current one; if none
    // matches, the combo box keeps whatever selection it was configured with.
    DbUIUtil.configureDataSourceComboBox(project, comboBox, dataSources, null, false);
    final String selectionId = ctx.getDataSourceId();
    for (DbDataSourceElement dataSource : dataSources) {
      if (dataSource.getUniqueId().equals(selectionId)) {
        comboBox.setSelectedItem(dataSource);
      }
    }
    JPanel main = new JPanel(new BorderLayout());
    main.add(comboBox, BorderLayout.CENTER);
    DialogBuilder builder = new DialogBuilder(project);
    builder.addOkAction();
    builder.addCancelAction();
    builder.setCenterPanel(main);
    builder.setTitle(DatabaseMessages.message("jdbc.console.context.provider.choose.title"));
    int answer = builder.show();
    if (answer == DialogWrapper.OK_EXIT_CODE) {
      // Only OK changes the context; Cancel leaves the stored id untouched and returns false.
      ctx.setDataSourceId(((DbDataSourceElement)comboBox.getSelectedItem()).getUniqueId());
      return true;
    }
    return false;
  }

  public ConsoleContext createConsoleContext(LocalDataSource source, String editorText) {
    return new JdbcConsoleContext(source, editorText);
  }

  /**
   * This is an inner, non-static class, so getProvider can return the enclosing provider instance.
   */
  public class JdbcConsoleContext implements ConsoleContext {
    private String myDataSourceId;
    private final String myInitialText;
    private final LocalDataSource myDataSource;

    /**
     * Used for blank contexts and clones; with no LocalDataSource held, createRunContext must look
     * the source up by id.
     */
    private JdbcConsoleContext(String dataSourceId, String initialText) {
      myDataSourceId = dataSourceId;
      myInitialText = initialText;
      myDataSource = null;
    }

    /**
     * dataSource must be non-null, because its unique id is read at once.
     */
    public JdbcConsoleContext(LocalDataSource dataSource, String editorText) {
      myDataSourceId = dataSource.getUniqueId();
      myDataSource = dataSource;
      myInitialText = editorText;
    }

    public void setDataSourceId(String dataSourceId) {
      myDataSourceId = dataSourceId;
    }

    public String getDataSourceId() {
      return myDataSourceId;
    }

    @Override
    public Element getState(Project project) {
      Element e = new Element("dataSource");
      // A null id is saved as an empty string, so the attribute is always written.
      e.setAttribute("uuid", StringUtil.notNullize(myDataSourceId));
      return e;
    }

    @Override
    public void loadState(Project project, Element element) {
      Element dsElement = element.getChild("dataSource");
      // The id is read from a child "dataSource" element of the given element; if that child is
      // absent, the id becomes null.
      myDataSourceId = dsElement == null ? null : dsElement.getAttributeValue("uuid");
    }

    @NotNull
    @Override
    public ConsoleContextProvider getProvider() {
      return JdbcConsoleContextProvider.this;
    }

    @Override
    public RunContext createRunContext(ConsoleRunConfiguration runConfiguration) throws ExecutionException {
      // A LocalDataSource given at construction wins; otherwise the id is looked up, and only a
      // LocalDataSource delegate is accepted, so other delegate types end in the not-found
      // exception.
      LocalDataSource dataSource = null;
      if (myDataSource != null) {
        dataSource = myDataSource;
      } else {
        DbDataSourceElement elem = DbPsiFacade.getInstance(runConfiguration.getProject()).findDataSource(myDataSourceId);
        Object ds = elem != null ? elem.getDelegate() : null;
        if (ds instanceof LocalDataSource) dataSource = (LocalDataSource)ds;
      }
      if (dataSource == null) {
        throw new ExecutionException(DatabaseMessages.message("jdbc.console.datasource.not.found"));
      }
      return new JdbcRunContext(dataSource, runConfiguration);
    }

    @Override
    public ConsoleContext clone() {
      // The clone keeps only the id and initial text and drops myDataSource, so it resolves its
      // source by id when run.
      return new JdbcConsoleContext(myDataSourceId, myInitialText);
    }
  }
  
  /**
   * Holds the resolved data source for one launch; as a Runnable, it opens the console file for
   * that source.
   */
  public static class JdbcRunContext implements RunContext, Runnable {
    private final LocalDataSource myDataSource;
    private final ConsoleRunConfiguration myRunConfiguration;

    private JdbcRunContext(LocalDataSource dataSource, ConsoleRunConfiguration runConfiguration) {
      myDataSource = dataSource;
      myRunConfiguration = runConfiguration;
    }

    public LocalDataSource getDataSource() {
      return myDataSource;
    }

    public ConsoleRunConfiguration getRunConfiguration() {
      return myRunConfiguration;
    }

    @Override
    public Module getModule() {
      return null;
    }

    @Override
    public String getMainClassName() {
      return MAIN_CLASS;
    }

    @Override
    public String[] getClassPath() {
      // Utility jars, Groovy included, come first, then each class root of the data source's
      // driver classpath, changed from URL form to a presentable path.
      ArrayList<String> result = new ArrayList<String>();
      addUtilJars(result, true);
      for (SimpleClasspathElement element : myDataSource.getClasspathElements()) {
        for (String url : element.getClassesRootUrls()) {
          result.add(PathUtil.toPresentableUrl(url));
        }
      }
      return ArrayUtil.toStringArray(result);
    }

    @Override
    public String getJarPath() {
      return getConsoleJarPath(JdbcEngine.class, MAIN_CLASS);
    }

    @Override
    public void tuneParams(@NotNull SimpleJavaParameters params) throws ExecutionException {
      String driverClass = myDataSource.getDriverClass();
      // Fails before any parameter is added, so a source without a driver class leaves params
      // unchanged.
      if (StringUtil.isEmpty(driverClass)) {
        throw new ExecutionException("No driver class for: " + myDataSource.getName());
      }
      DataSourceSslConfiguration ssl = myDataSource.getSslCfg();
      ParametersList props = params.getVMParametersList();
      // SSL file paths are passed as VM properties only when SSL is enabled, and blank paths are
      // skipped.
      if (ssl != null && ssl.myEnabled) {
        addNotEmpty(props, ssl.myCaCertPath, "sslCaCertPath");
        addNotEmpty(props, ssl.myClientCertPath, "sslClientCertPath");
        addNotEmpty(props, ssl.myClientKeyPath, "sslClientKeyPath");
      }
      
      if (DatabaseFamilyId.forDataSource(myDataSource).isMicrosoft() && myDataSource.isDomainAuthentication()) {
        // On a 64-bit IDE this gives "/x64/sqljdbc_auth.dll"; on a 32-bit IDE it gives
        // "/x86/sqljdbc_auth.dll".
        String libPath = "/" + (SystemInfo.is32Bit ? "x86" : "x64") + "/sqljdbc_auth.dll";
        props.addProperty("domain.auth.library", libPath);
      }
      
      // The driver class goes in as a program argument, not as a VM property.
      params.getProgramParametersList().add(driverClass);
    }

    private static void addNotEmpty(@NotNull ParametersList props, @Nullable String value, @NotNull String key) {
      // A null, empty or whitespace-only value adds nothing.
      if (!StringUtil.isEmptyOrSpaces(value)) props.addProperty(key, value);
    }

    @Override
    public void run() {
      Project project = myRunConfiguration.getProject();
      // The data source element is found again by unique id, so the console file is opened for the
      // project's current element for that source.
      DatabaseEditorHelper.openConsoleFile(DbPsiFacade.getInstance(project).findDataSource(myDataSource.getUniqueId()), myRunConfiguration);
    }
  }


  /**
   * Integrated security is set for Microsoft sources using domain authentication whether or not
   * SSL is on. SSL flags are added only when SSL is enabled: MySQL gets both useSSL and
   * requireSSL, PostgreSQL gets ssl, and other families get no SSL property.
   */
  public static void addSslAndWinAuthProperties(@NotNull LocalDataSource dataSource, @NotNull Properties props) {
    DatabaseFamilyId type = DatabaseFamilyId.forDataSource(dataSource);
    
    if (type.isMicrosoft()) {
      if (dataSource.isDomainAuthentication()) {
        props.setProperty("integratedSecurity", "true");
      }
    }

    DataSourceSslConfiguration ssl = dataSource.getSslCfg();
    if (ssl == null || !ssl.myEnabled) return;
    if (type.isMysql()) {
      props.setProperty("useSSL", "true");
      props.setProperty("requireSSL", "true");
    }
    else if (type.isPostgresql()) {
      props.setProperty("ssl", "true");
    }
  }

  /**
   * Adds the jars that hold StringUtilRt and ExceptionUtil, skipping any whose path is null. Only
   * when addGroovy is true does it also add the Groovy runtime root, if one can be found.
   */
  public static void addUtilJars(@NotNull Collection<String> result, boolean addGroovy) {
    ContainerUtil.addIfNotNull(PathUtil.getJarPathForClass(StringUtilRt.class), result);
    ContainerUtil.addIfNotNull(PathUtil.getJarPathForClass(ExceptionUtil.class), result);
    if (!addGroovy) return;
    
    String grPath = PathManager.getResourceRoot(JdbcConsoleContextProvider.class, "/groovy/lang/GroovyShell.class");
    if (grPath != null) { // groovy runtime, when available
      result.add(new File(grPath).getAbsolutePath()); 
    }
  }

  public static String getConsoleJarPath(@NotNull Class<?> engineClass, @NotNull String mainClass) {
    // The main class name becomes a resource path, so
    // "com.intellij.database.remote.RemoteJdbcServer" becomes
    // "/com/intellij/database/remote/RemoteJdbcServer.class"; if no root holds that resource,
    // assertNotNull fails.
    String path = PathManager.getResourceRoot(engineClass, "/" + mainClass.replace('.', '/') + ".class");
    return new File(ObjectUtils.assertNotNull(path)).getAbsoluteFile().getAbsolutePath();
  }

  public static List<DbDataSourceElement> getPossibleDataSources(Project project) {
    // The facade's data sources are copied into a new list, so removing entries below filters only
    // this copy.
    List<DbDataSourceElement> dataSources = ContainerUtil.newArrayList(DbPsiFacade.getInstance(project).getDataSources());
    for (Iterator<DbDataSourceElement> i = dataSources.iterator(); i.hasNext();) {
      if (!(i.next().getDelegate() instanceof LocalDataSource)) i.remove();
    }
    return dataSources;
  }
}
