/*
 * Creates, lists and looks up WebLogic JDBC data sources for the agent and runs JDBC operations
 * against them. Configuration reads go through the agent's domain runtime service. Creation goes
 * through a separate edit-service JMX connector in a start-edit, save, activate sequence. Each
 * remote call is wrapped in an AgentJobBase so its exceptions are handled by SimpleAgentJob and
 * logged to the agent log. Data source objects are fetched by JNDI lookup over one InitialContext,
 * built lazily from the agent's admin URL. init must run before any other method, since every
 * method reads the agent or the connector it sets.
 */
package com.intellij.javaee.weblogic.agent;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.JdbcOperation;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.javaee.oss.agent.SimpleAgentException;
import com.intellij.javaee.oss.agent.SimpleAgentJob;
import com.intellij.javaee.util.ILogger;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicConnectionPoolInfo;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicDataSourceInfo;
import com.intellij.javaee.weblogic.agent.version9.JdbcOperationProcessor;
import com.intellij.javaee.weblogic.agent.version9.WeblogicJMXConnector;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.AppDeploymentWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.ConfigurationManagerWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.DomainWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.EditServiceWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.TargetWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCConnectionPoolParamsWL9Bean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCDataSourceParamsWL9Bean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCDataSourceWL9Bean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCDriverParamsWL9Bean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCPropertiesWL9Bean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCPropertyWL9Bean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCSystemResourceWL9MBean;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.JMException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.jetbrains.annotations.Nullable;

public class WebLogicAgent9ExtensionImpl implements WebLogicAgent9Extension {
  private static final String INITIAL_CONTEXT_FACTORY_VALUE = "weblogic.jndi.WLInitialContextFactory";
  /**
   * Wait time and timeout passed to startEdit, plus the activate timeout, all as raw numbers;
   * their units are set by the MBean methods.
   */
  private static final int START_EDIT_WAIT_TIME = 5000;
  private static final int START_EDIT_TIMEOUT = 5000;
  private static final int ACTIVATE_TIMEOUT = 5000;

  /**
   * Used only by createDatasource, which connects it at the start of each job and disconnects it
   * at the end.
   */
  private WeblogicJMXConnector<EditServiceWL9MBean> myEditServiceConnector;
  private WebLogicAgent9 myAgent;
  /**
   * Cached by getInitialContext and reused for every later lookup, so it keeps the admin URL read
   * when it was first built.
   */
  private InitialContext myInitialContext;

  public WebLogicAgent9ExtensionImpl() {
  }

  /**
   * Sets the agent and a fresh edit-service connector; every other method dereferences one of
   * them.
   */
  public void init(WebLogicAgent9 agent) {
    myAgent = agent;
    myEditServiceConnector = WeblogicJMXConnector.createEditServiceConnector();
  }

  private ILogger getLog() {
    return myAgent.getAgentLog();
  }

  private JDBCSystemResourceWL9MBean[] getJDBCSystemResources() throws IOException, JMException {
    return myAgent.getDomainRuntimeService().getDomainConfiguration().getJDBCSystemResources();
  }

  /**
   * Builds one JDBC system resource named after info and fills its data source, pool and driver
   * parameters from info and poolInfo, all inside a single edit session. Failures go to
   * errorHandler through onException(String).
   */
  public void createDatasource(final WeblogicDataSourceInfo info, final WeblogicConnectionPoolInfo poolInfo, final ErrorHandler errorHandler) {
    new AgentJobBase() {
      protected Object doJob() throws IOException, JMException, SimpleAgentException {
        myAgent.connectBean(myEditServiceConnector);
        ConfigurationManagerWL9MBean configurationManager = null;
        DomainWL9MBean domain = null;
        boolean activated = false;
        try {
          final EditServiceWL9MBean editService = myEditServiceConnector.createRootMBean();
          configurationManager = editService.getConfigurationManager();
          // startEdit returns the editable domain, so a non-null domain marks the point after
          // which an open edit session must be closed.
          domain = configurationManager.startEdit(START_EDIT_WAIT_TIME, START_EDIT_TIMEOUT);
          final JDBCSystemResourceWL9MBean jdbcSystemResource = domain.createJDBCSystemResource(info.getDSName());
          final JDBCDataSourceWL9Bean jdbcResource = jdbcSystemResource.getJDBCResource();
          final JDBCDataSourceParamsWL9Bean dataSourceParams = jdbcResource.getJDBCDataSourceParams();
          final JDBCConnectionPoolParamsWL9Bean connectionPoolParams = jdbcResource.getJDBCConnectionPoolParams();
          final JDBCDriverParamsWL9Bean jdbcDriverParams = jdbcResource.getJDBCDriverParams();
          jdbcResource.setName(info.getDSName());
          jdbcSystemResource.setNotes(info.getNotes());
          // Targets the new resource at every target of the domain's app deployments, so it is
          // available wherever those applications run.
          addTargets(domain, jdbcSystemResource);

          dataSourceParams.setJNDINames(new String[]{info.getJNDIName()});
          dataSourceParams.setRowPrefetch(info.isRowPrefetchEnabled());
          dataSourceParams.setRowPrefetchSize(info.getRowPrefetchSize());
          dataSourceParams.setStreamChunkSize(info.getStreamChunkSize());
          dataSourceParams.setGlobalTransactionsProtocol(getGlobalTransactionProtocol(info));

          connectionPoolParams.setCapacityIncrement(poolInfo.getCapacityIncrement());
          connectionPoolParams.setInitialCapacity(poolInfo.getInitialCapacity());
          connectionPoolParams.setMaxCapacity(poolInfo.getMaxCapacity());

          jdbcDriverParams.setDriverClass(poolInfo.getDriverClassname());
          jdbcDriverParams.setUrl(poolInfo.getUrl());
          setProperties(jdbcDriverParams, poolInfo.getProperties());

          // save must come before activate; activated is set only when both succeed, which tells
          // the finally block there is nothing left to undo.
          configurationManager.save();
          configurationManager.activate(ACTIVATE_TIMEOUT);
          activated = true;
          return null;
        }
        finally {
          // Only an edit that started but was not activated is stopped, so no pending changes are
          // left behind. Here configurationManager is always non-null, because domain was assigned
          // from it. A failure in stopEdit is only logged, so it cannot hide the original
          // exception. The connector is disconnected on every path.
          if (domain != null && !activated) {
            try {
              configurationManager.stopEdit();
            }
            catch (Exception ex) {
              getLog().debugEx(ex);
            }
          }
          myEditServiceConnector.disconnect();
        }
      }

      protected Object onException(final String errorMessage) {
        errorHandler.addError(errorMessage, null);
        return null;
      }

      @Override
      protected String onException() {
        // Only the message-taking onException above reports errors for this job; this variant
        // throws instead.
        throw new UnsupportedOperationException();
      }
    }.perform();
  }

  /**
   * Returns the JDBC resource name of each configured system resource, in the order the domain
   * lists them, or an empty array from onException.
   */
  public String[] getConfiguredDataSourceNames() {
    return new AgentJobBase<String[]>() {
      protected String[] doJob() throws IOException, JMException, SimpleAgentException {
        final List<String> names = new ArrayList<String>();
        final JDBCSystemResourceWL9MBean[] systemResources = getJDBCSystemResources();
        for (JDBCSystemResourceWL9MBean systemResource : systemResources) {
          names.add(systemResource.getJDBCResource().getName());
        }
        return ArrayUtil.toStringArray(names);
      }

      protected String[] onException() {
        return new String[0];
      }
    }.perform();
  }

  /**
   * Resolves the data source name to its first JNDI name, then looks it up. It returns null when
   * the name is unknown, has no JNDI names, or the bound object is not a DataSource. Naming errors
   * are rethrown as SimpleAgentException.
   */
  public DataSource getDataSource(final String dataSourceName) {
    return new AgentJobBase<DataSource>() {
      protected DataSource doJob() throws IOException, JMException, SimpleAgentException {
        final String jndiName = getJNDIName(dataSourceName);
        if (jndiName == null) {
          return null;
        }
        try {
          final Object ds = getInitialContext().lookup(jndiName);
          return ObjectUtils.tryCast(ds, DataSource.class);
        }
        catch (NamingException e) {
          throw new SimpleAgentException(e);
        }
      }

      protected DataSource onException() {
        return null;
      }
    }.perform();
  }

  /**
   * Hands the connection logic to JdbcOperationProcessor, which reports all errors to errorHandler
   * and closes the connection.
   */
  public <T> T performJdbcOperation(final String dsName, final ProgressIndicator progressIndicator, final Project project, final ServerInstance serverInstance,
                                    final ErrorHandler errorHandler, final JdbcOperation<T> jdbcOperation) {
    return new JdbcOperationProcessor() {
      protected Connection getConnection(final Project project, final ServerInstance serverInstance) throws Exception {
        final DataSource jdbcDataSource = getDataSource(dsName);
        // A null result makes the processor report a wrong-driver error and return null.
        if (jdbcDataSource == null) {
          return null;
        }
        try {
          return jdbcDataSource.getConnection();
        }
        catch (SQLException e) {
          // SQLException is rethrown so the processor reports "cannot establish connection to" the
          // data source. Any other exception turns into a null connection.
          throw e;
        }
        catch (Exception e) {
          return null;
        }
      }
    }.processOperation(dsName, progressIndicator, project, serverInstance, errorHandler, jdbcOperation);
  }

  private InitialContext getInitialContext() throws NamingException {
    if (myInitialContext == null) {
      myInitialContext = createInitialContext();
    }
    return myInitialContext;
  }

  /**
   * Uses the WebLogic context factory with the agent's admin URL as the provider URL.
   */
  private InitialContext createInitialContext() throws NamingException {
    final Hashtable<String, String> env = new Hashtable<String, String>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CONTEXT_FACTORY_VALUE);
    final String adminUrl = myAgent.getAdminUrl();
    env.put(Context.PROVIDER_URL, adminUrl);
    return new InitialContext(env);
  }

  @Nullable
  private String getJNDIName(final String dataSourceName) throws IOException, JMException {
    final JDBCSystemResourceWL9MBean[] systemResources = getJDBCSystemResources();
    for (JDBCSystemResourceWL9MBean systemResource : systemResources) {
      if (dataSourceName.equals(systemResource.getJDBCResource().getName())) {
        final String[] jndiNames = systemResource.getJDBCResource().getJDBCDataSourceParams().getJNDINames();
        if (jndiNames.length > 0) {
          return jndiNames[0];
        }
        else {
          return null;
        }
      }
    }
    return null;
  }

  private static void addTargets(final DomainWL9MBean domain, final JDBCSystemResourceWL9MBean jdbcSystemResource) throws IOException, JMException {
    // The set merges targets shared by several deployments, judged by TargetWL9MBean's equals and
    // hashCode, so each is added once. With no deployments, no target is added.
    final Set<TargetWL9MBean> targets = new HashSet<TargetWL9MBean>();
    final AppDeploymentWL9MBean[] appDeployments = domain.getAppDeployments();
    for (AppDeploymentWL9MBean appDeployment : appDeployments) {
      final TargetWL9MBean[] appTargets = appDeployment.getTargets();
      ContainerUtil.addAll(targets, appTargets);
    }
    for (TargetWL9MBean target : targets) {
      jdbcSystemResource.addTarget(target);
    }
  }

  /**
   * Non-transactional gives NONE. Transactional with two-phase commit enabled gives
   * TWO_PHASE_COMMIT; transactional without it gives ONE_PHASE_COMMIT.
   */
  private static JDBCDataSourceParamsWL9Bean.GlobalTransactionsProtocol getGlobalTransactionProtocol(final WeblogicDataSourceInfo info) {
    if (!info.isTxDataSource()) {
      return JDBCDataSourceParamsWL9Bean.GlobalTransactionsProtocol.NONE;
    }
    return info.isEnableTwoPhaseCommit() ? JDBCDataSourceParamsWL9Bean.GlobalTransactionsProtocol.TWO_PHASE_COMMIT : JDBCDataSourceParamsWL9Bean.GlobalTransactionsProtocol.ONE_PHASE_COMMIT;
  }

  /**
   * Creates one driver property per entry. Keys and values are cast to String, so a non-String
   * entry throws ClassCastException partway through, leaving the earlier properties created.
   */
  private static void setProperties(final JDBCDriverParamsWL9Bean jdbcDriverParams, final Properties properties) throws IOException, JMException {
    final JDBCPropertiesWL9Bean propertiesBean = jdbcDriverParams.getProperties();
    for (Map.Entry<Object, Object> entry : properties.entrySet()) {
      final JDBCPropertyWL9Bean property = propertiesBean.createProperty((String)entry.getKey());
      property.setValue((String)entry.getValue());
    }
  }

  /**
   * Sends the log of every job here to the agent's log.
   */
  private abstract class AgentJobBase<T> extends SimpleAgentJob<T> {
    protected ILogger getLog() {
      return WebLogicAgent9ExtensionImpl.this.getLog();
    }
  }
}
