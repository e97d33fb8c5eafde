/*
 * Emulates a WebLogic admin server inside the test JVM. One MBeanServer sits behind two RMI JMX
 * connectors, and the HTTP listener on the port answers /jmx/... paths with those connectors'
 * addresses and stores deployment uploads. The constructor registers the domain, server, cluster,
 * deployer and edit MBeans, whose operations call deploy, remove, createJdbcResource and activate
 * to change the same MBean tree. activate publishes proxy data sources that lookup reads through
 * the static registry keyed by the t3 URL, and a daemon thread keeps autodeploy folder contents
 * deployed. start adds a server to the registry and stop removes it.
 */
package weblogic;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;
import javax.sql.DataSource;

/**
 * A small WebLogic admin server stand-in for the tests: on its port an HTTP listener takes uploads (the deployment
 * service) and tells where its JMX connectors are (RMI connectors, their stubs in their addresses), which serve the domain runtime and
 * edit MBean trees the agent reads; deployed applications and JDBC resources live in those trees, activated data
 * sources are bound for JNDI lookups here, and files in the domain's autodeploy folder are deployed as _appsdir_
 * applications. Run as a program (the local run's startup script), it serves its port from the domain folder it is
 * started in until it is killed.
 */
public class Server {
  private static final Map<String, Server> ourServers = new ConcurrentHashMap<>();
  /**
   * Shared by both connectors, so the domainruntime and edit trees see the same MBeans.
   */
  private final MBeanServer myMBeans = MBeanServerFactory.newMBeanServer();
  private final File myDomain;
  private final int myPort;
  private final HttpServer myHttp;
  private final List<JMXConnectorServer> myConnectors = new ArrayList<>();
  /**
   * JNDI name to proxy data source; activate fills it and lookup reads it.
   */
  private final Map<String, DataSource> myJndi = new ConcurrentHashMap<>();
  private final ObjectName myDomainName = name("com.bea:Name=mydomain,Type=Domain");
  /**
   * The domain bean is held directly, so add and activate can read and replace its arrays without
   * going through the MBean server.
   */
  private final Bean myDomainBean = new Bean();
  /**
   * Incremented before use, so the first task is named task1.
   */
  private int myCount;

  public static void main(String[] args) throws Exception {
    // args[0] is the port; the credentials and the single AdminServer are fixed. The main thread
    // then sleeps for a minute.
    start(new File(".").getAbsoluteFile(), Integer.parseInt(args[0]), "weblogic", "welcome1", "AdminServer");
    Thread.sleep(60000);
  }

  /** Starts the admin server of the domain folder on the port, with its servers (the first one admin) all running. */
  public static Server start(File domain, int port, String user, String password, String... servers) throws Exception {
    Server server = new Server(domain, port, user, password, servers);
    // The server is registered only after the constructor finishes, so lookup never sees a
    // half-built server.
    ourServers.put("t3://localhost:" + port, server);
    return server;
  }

  /** A data source bound under the JNDI name by the server of the t3 URL; null for none. */
  public static DataSource lookup(String providerUrl, String jndiName) {
    Server server = ourServers.get(providerUrl);
    return server == null ? null : server.myJndi.get(jndiName);
  }

  private Server(File domain, int port, String user, String password, String[] servers) throws Exception {
    myDomain = domain;
    myPort = port;
    JMXAuthenticator authenticator = credentials -> {
      // Credentials must be exactly the array {user, password}. Any other content, order or length
      // throws SecurityException.
      if (!Arrays.equals((String[])credentials, new String[]{user, password})) throw new SecurityException("wrong user or password");
      return new Subject(true, Collections.singleton(new JMXPrincipal(user)), Collections.emptySet(), Collections.emptySet());
    };
    Map<String, String> addresses = new HashMap<>();
    for (String tree : new String[]{"domainruntime", "edit"}) {
      // The URL has no port, so RMI picks one. The address read after start() is the full
      // connector URL that clients get from /jmx.
      JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(
        new JMXServiceURL("service:jmx:rmi://localhost"), Map.of(JMXConnectorServer.AUTHENTICATOR, authenticator), myMBeans);
      connector.start();
      myConnectors.add(connector);
      // For example, key "/jmx/jndi/weblogic.management.mbeanservers.edit" maps to the edit
      // connector's address.
      addresses.put("/jmx/jndi/weblogic.management.mbeanservers." + tree, connector.getAddress().toString());
    }
    List<ObjectName> serverConfigs = new ArrayList<>();
    for (String serverName : servers) {
      // lookupApplicationRuntime answers the ApplicationRuntime name if that application is
      // registered on this server, otherwise null.
      Bean runtime = new Bean().set("Name", serverName).set("State", "RUNNING");
      runtime.op("lookupApplicationRuntime", p -> registered("com.bea:Type=ApplicationRuntime,ServerRuntime=" + serverName + ",Name=" + p[0]));
      register("com.bea:Type=ServerRuntime,Name=" + serverName, runtime);
      serverConfigs.add(register("com.bea:Type=Server,Name=" + serverName, new Bean().set("Name", serverName)));
    }
    // Every server given to start belongs to the one cluster named "cluster", which servers()
    // expands.
    register("com.bea:Type=Cluster,Name=cluster", new Bean().set("Name", "cluster").set("Servers", serverConfigs.toArray(new ObjectName[0])));
    // The arrays start empty so that append can extend them.
    myDomainBean.set("Name", "mydomain").set("Clusters", new ObjectName[]{name("com.bea:Type=Cluster,Name=cluster")})
      .set("JDBCSystemResources", new ObjectName[0]).set("AppDeployments", new ObjectName[0]);
    myDomainBean.op("createJDBCSystemResource", p -> createJdbcResource((String)p[0]));
    register(myDomainName.toString(), myDomainBean);
    Bean deployer = new Bean();
    deployer.op("deploy", p -> deploy((String)p[0], (String)p[1], (String[])p[2]));
    deployer.op("remove", p -> task("remove", remove((String)p[0], (String[])p[1])));
    ObjectName deployerName = register("com.bea:Type=DeployerRuntime,Name=DeployerRuntime", deployer);
    ObjectName domainRuntime = register("com.bea:Type=DomainRuntime,Name=mydomain", new Bean().set("DeployerRuntime", deployerName));
    Bean service = new Bean().set("DomainConfiguration", myDomainName).set("DomainRuntime", domainRuntime);
    service.op("lookupServerRuntime", p -> registered("com.bea:Type=ServerRuntime,Name=" + p[0]));
    register("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean", service);
    Bean configurationManager = new Bean();
    // startEdit hands back the domain name, so edits land on the domain bean. save and stopEdit do
    // nothing, and activate binds the data sources.
    configurationManager.op("startEdit", p -> myDomainName).op("save", p -> null).op("stopEdit", p -> null).op("activate", p -> activate());
    ObjectName managerName = register("com.bea:Name=ConfigurationManager,Type=weblogic.management.mbeanservers.edit.ConfigurationManagerMBean",
                                      configurationManager);
    register("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean", new Bean().set("ConfigurationManager", managerName));

    myHttp = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    myHttp.createContext("/jmx", exchange -> answer(exchange, addresses.get(exchange.getRequestURI().getPath())));
    myHttp.createContext("/bea_wls_deployment_internal/DeploymentService", exchange -> {
      // Only the username header is checked; anything else gets 401 with no body.
      if (!user.equals(exchange.getRequestHeaders().getFirst("username"))) {
        exchange.sendResponseHeaders(401, -1);
        return;
      }
      File target = new File(myDomain, "upload/" + exchange.getRequestHeaders().getFirst("wl_upload_application_name") + "/" +
                                        exchange.getRequestHeaders().getFirst("wl_upload_file_name"));
      target.getParentFile().mkdirs();
      Files.copy(exchange.getRequestBody(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      answer(exchange, target.getPath());
    });
    myHttp.start();
    // Daemon thread, so polling does not keep the JVM alive by itself.
    Thread autodeploy = new Thread(this::watchAutodeploy, "autodeploy");
    autodeploy.setDaemon(true);
    autodeploy.start();
  }

  public void stop() throws IOException {
    ourServers.remove("t3://localhost:" + myPort);
    myHttp.stop(0);
    for (JMXConnectorServer connector : myConnectors) connector.stop();
  }

  /** Takes the application off one server only (as if it failed there). */
  public void removeFrom(String serverName, String application) throws Exception {
    // Drops only the ApplicationRuntime. The ComponentRuntime and AppDeployment stay, and
    // isDeployed turns false for that server alone.
    myMBeans.unregisterMBean(name("com.bea:Type=ApplicationRuntime,ServerRuntime=" + serverName + ",Name=" + application));
  }

  public boolean isDeployed(String serverName, String application) {
    return myMBeans.isRegistered(name("com.bea:Type=ApplicationRuntime,ServerRuntime=" + serverName + ",Name=" + application));
  }

  /**
   * A missing source gives a "deploy Failed" task and registers nothing. Otherwise each target
   * server gets a web ComponentRuntime (context root "/" + application, DeploymentState 2) and an
   * ApplicationRuntime. One AppDeployment then lists the servers. Example: targets {"cluster"}
   * with AdminServer and ms1 register runtimes on both, and Targets is [Server AdminServer, Server
   * ms1]. Deploying a name already registered fails in register.
   */
  private ObjectName deploy(String source, String application, String[] targets) {
    if (!new File(source).exists()) return task("deploy", false);
    List<ObjectName> targetNames = new ArrayList<>();
    for (String serverName : servers(targets)) {
      ObjectName component = register("com.bea:Type=ComponentRuntime,ServerRuntime=" + serverName + ",Name=" + application,
                                       new Bean().set("Type", "WebAppComponentRuntime").set("ContextRoot", "/" + application).set("DeploymentState", 2));
      register("com.bea:Type=ApplicationRuntime,ServerRuntime=" + serverName + ",Name=" + application,
               new Bean().set("Name", application).set("ComponentRuntimes", new ObjectName[]{component}));
      targetNames.add(name("com.bea:Type=Server,Name=" + serverName));
    }
    ObjectName deployment = register("com.bea:Type=AppDeployment,Name=" + application, new Bean().set("Name", application)
      .set("Targets", targetNames.toArray(new ObjectName[0])));
    add("AppDeployments", deployment);
    return task("deploy", true);
  }

  /**
   * Answers true if any target server had the runtime. That server's ApplicationRuntime and
   * ComponentRuntime are unregistered; the AppDeployment and the domain's AppDeployments entry
   * remain.
   */
  private boolean remove(String application, String[] targets) {
    boolean removed = false;
    for (String serverName : servers(targets)) {
      ObjectName runtime = name("com.bea:Type=ApplicationRuntime,ServerRuntime=" + serverName + ",Name=" + application);
      if (myMBeans.isRegistered(runtime)) {
        unregister(runtime);
        unregister(name("com.bea:Type=ComponentRuntime,ServerRuntime=" + serverName + ",Name=" + application));
        removed = true;
      }
    }
    return removed;
  }

  /** The servers of the targets: a server by its name, the cluster as its servers. */
  private List<String> servers(String[] targets) {
    List<String> result = new ArrayList<>();
    for (String target : targets) {
      // Any name other than "cluster" is taken as a server name unchecked. "cluster" expands in
      // the order of its Servers attribute, so {"AdminServer", "cluster"} lists AdminServer twice.
      if (!target.equals("cluster")) result.add(target);
      else for (ObjectName server : (ObjectName[])attribute(name("com.bea:Type=Cluster,Name=cluster"), "Servers")) result.add(server.getKeyProperty("Name"));
    }
    return result;
  }

  private ObjectName task(String kind, boolean success) {
    // Tasks are finished at once (Running false). For example, the third call with ("deploy",
    // true) registers task3 with Status "deploy Successful".
    return register("com.bea:Type=DeploymentTaskRuntime,Name=task" + ++myCount, new Bean().set("Running", false)
      .set("Status", kind + (success ? " Successful" : " Failed")));
  }

  /**
   * Builds the resource tree under Parent=<resourceName>. Url and JNDINames are left for the
   * caller to set through setAttribute, and activate needs Url set or it fails with
   * AttributeNotFoundException wrapped in IllegalStateException.
   */
  private ObjectName createJdbcResource(String resourceName) {
    String prefix = "com.bea:Parent=" + resourceName + ",Type=";
    Bean properties = new Bean();
    // Each property starts with an empty value. Its name carries Parent=<resource>, which
    // activate's pattern query matches.
    properties.op("createProperty", p -> register(prefix + "JDBCProperty,Name=" + p[0], new Bean().set("Name", p[0]).set("Value", "")));
    ObjectName driver = register(prefix + "JDBCDriverParams", new Bean().set("Properties", register(prefix + "JDBCProperties", properties)));
    ObjectName dataSource = register(prefix + "JDBCDataSource", new Bean()
      .set("JDBCDataSourceParams", register(prefix + "JDBCDataSourceParams", new Bean().set("JNDINames", new String[0])))
      .set("JDBCConnectionPoolParams", register(prefix + "JDBCConnectionPoolParams", new Bean())).set("JDBCDriverParams", driver));
    Bean resource = new Bean().set("Name", resourceName).set("JDBCResource", dataSource).set("Targets", new ObjectName[0]);
    resource.op("addTarget", p -> {
      // Replaces Targets with a copy one element longer; answers null.
      resource.set("Targets", append((ObjectName[])resource.attributes.get("Targets"), (ObjectName)p[0]));
      return null;
    });
    ObjectName result = register("com.bea:Type=JDBCSystemResource,Name=" + resourceName, resource);
    // Listing the resource in the domain's JDBCSystemResources is what lets activate find it.
    add("JDBCSystemResources", result);
    return result;
  }

  /** Binds each JDBC resource's data source under its JNDI names: connections by its driver URL and properties. */
  private Object activate() {
    // Every activation rebinds all resources. A JNDI name shared by two resources ends up with the
    // later one.
    for (ObjectName resource : (ObjectName[])myDomainBean.attributes.get("JDBCSystemResources")) {
      ObjectName dataSource = (ObjectName)attribute(resource, "JDBCResource");
      ObjectName driver = (ObjectName)attribute(dataSource, "JDBCDriverParams");
      String url = (String)attribute(driver, "Url");
      Properties properties = new Properties();
      // The pattern finds every JDBCProperty whose Parent is this resource's Name, in whatever
      // order queryNames returns.
      for (ObjectName property : myMBeans.queryNames(name("com.bea:Type=JDBCProperty,Parent=" + resource.getKeyProperty("Name") + ",*"), null)) {
        properties.setProperty((String)attribute(property, "Name"), (String)attribute(property, "Value"));
      }
      DataSource bound = (DataSource)Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[]{DataSource.class},
        (proxy, method, args) -> method.getName().equals("getConnection") ? DriverManager.getConnection(url, properties) : null);
      // The same proxy is bound under each JNDI name of the resource.
      for (String jndiName : (String[])attribute((ObjectName)attribute(dataSource, "JDBCDataSourceParams"), "JNDINames")) myJndi.put(jndiName, bound);
    }
    return null;
  }

  private void watchAutodeploy() {
    File folder = new File(myDomain, "autodeploy");
    try {
      while (true) {
        // listFiles gives null when the folder is missing, which is treated as empty.
        File[] files = folder.listFiles();
        List<String> present = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
          // A directory "app" becomes "_appsdir_app_dir". A file "a.b.war" becomes
          // "_appsdir_a.b_war", since only the last dot is replaced. A name with no dot just gets
          // the prefix.
          String name = "_appsdir_" + (file.isDirectory() ? file.getName() + "_dir" : file.getName().replaceFirst("\\.([^.]*)$", "_$1"));
          present.add(name);
          // Only a server named AdminServer is targeted, and only names not already deployed
          // there.
          if (!isDeployed("AdminServer", name)) deploy(file.getPath(), name, new String[]{"AdminServer"});
        }
        for (ObjectName runtime : myMBeans.queryNames(name("com.bea:Type=ApplicationRuntime,ServerRuntime=AdminServer,*"), null)) {
          String name = runtime.getKeyProperty("Name");
          // Only _appsdir_ applications whose file has disappeared are removed; other deployments
          // on AdminServer are left alone.
          if (name.startsWith("_appsdir_") && !present.contains(name)) remove(name, new String[]{"AdminServer"});
        }
        // Polls every 100 ms; an interrupt ends the loop.
        Thread.sleep(100);
      }
    }
    catch (InterruptedException ignored) {
    }
  }

  private void add(String attribute, ObjectName value) {
    // Reads the current array, then stores a longer copy. Two concurrent calls on the same
    // attribute can each miss the other's element.
    myDomainBean.set(attribute, append((ObjectName[])myDomainBean.attributes.get(attribute), value));
  }

  private static ObjectName[] append(ObjectName[] names, ObjectName name) {
    // For example, [a, b] plus c gives [a, b, c].
    ObjectName[] result = Arrays.copyOf(names, names.length + 1);
    result[names.length] = name;
    return result;
  }

  private ObjectName register(String objectName, Bean bean) {
    try {
      return myMBeans.registerMBean(bean, name(objectName)).getObjectName();
    }
    catch (Exception e) {
      // Checked JMX exceptions become unchecked so operation lambdas can call register.
      // Bean.invoke then turns them into MBeanException.
      throw new IllegalStateException(e);
    }
  }

  private void unregister(ObjectName objectName) {
    try {
      myMBeans.unregisterMBean(objectName);
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private ObjectName registered(String objectName) {
    // Answers null rather than throwing, which is what the lookup operations return for an unknown
    // name.
    return myMBeans.isRegistered(name(objectName)) ? name(objectName) : null;
  }

  /** The attribute of the MBean of the name. */
  public Object get(String objectName, String attribute) {
    // Public so tests can read any attribute by its name string.
    return attribute(name(objectName), attribute);
  }

  private Object attribute(ObjectName objectName, String attribute) {
    try {
      return myMBeans.getAttribute(objectName, attribute);
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static ObjectName name(String name) {
    try {
      return new ObjectName(name);
    }
    catch (Exception e) {
      // A malformed name string surfaces as IllegalArgumentException.
      throw new IllegalArgumentException(e);
    }
  }

  private static void answer(com.sun.net.httpserver.HttpExchange exchange, String text) throws IOException {
    // The exact UTF-8 length is sent as Content-Length, and the exchange is closed after the body
    // is written.
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  public static int freePort() {
    // Binding port 0 lets the OS choose a free port; the socket is closed before the port is
    // returned.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
    catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** An MBean of named attributes (settable) and operations. */
  private static class Bean implements DynamicMBean {
    /**
     * Synchronized because attributes are read and set from connector threads, HTTP threads and
     * the autodeploy thread. operations is filled before registration.
     */
    final Map<String, Object> attributes = Collections.synchronizedMap(new HashMap<>());
    final Map<String, Function<Object[], Object>> operations = new HashMap<>();

    Bean set(String attribute, Object value) {
      attributes.put(attribute, value);
      return this;
    }

    Bean op(String operation, Function<Object[], Object> body) {
      operations.put(operation, body);
      return this;
    }

    public Object getAttribute(String attribute) throws AttributeNotFoundException {
      // An unset attribute throws instead of answering null, so an attribute explicitly set to
      // null can still be told apart.
      if (!attributes.containsKey(attribute)) throw new AttributeNotFoundException(attribute);
      return attributes.get(attribute);
    }

    public void setAttribute(Attribute attribute) {
      // Any name is accepted, which is how Url, JNDINames and property Values get set on beans
      // that did not declare them.
      attributes.put(attribute.getName(), attribute.getValue());
    }

    public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException, MBeanException {
      Function<Object[], Object> operation = operations.get(actionName);
      // An unknown operation name becomes a ReflectionException that wraps NoSuchMethodException.
      if (operation == null) throw new ReflectionException(new NoSuchMethodException(actionName));
      try {
        return operation.apply(params);
      }
      catch (RuntimeException e) {
        // The message shows e.getCause(), meaning the JMX exception wrapped by register or
        // attribute, or null for other failures.
        throw new MBeanException(e, actionName + " failed: " + e.getCause());
      }
    }

    public AttributeList getAttributes(String[] attributes) {
      // Bulk reads always answer an empty list, and bulk writes store nothing and echo their
      // input.
      return new AttributeList();
    }

    public AttributeList setAttributes(AttributeList attributes) {
      return attributes;
    }

    public MBeanInfo getMBeanInfo() {
      // Declares no attributes or operations, so clients must already know the names they use.
      return new MBeanInfo(Bean.class.getName(), "", null, null, null, null);
    }
  }
}
