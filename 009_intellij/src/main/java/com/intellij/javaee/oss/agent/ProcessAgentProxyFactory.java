/*
 * Runs a vendor agent in a separate JVM and talks to it over a socket connection, returning a
 * local proxy that forwards agent calls across it. createProxy only opens the connection and ties
 * its closing to the project's disposal; the child process is launched later, in init. The child
 * gets a classpath made of the agent libraries and the jars holding the process and process-object
 * classes, and receives the port, agent class and token as arguments. Its output goes to the
 * server's process handler or the log, and its exit closes the connection and shuts the server
 * instance down. Subclasses can change the JDK, VM options, dynamic classpath use and the launched
 * classes through protected hooks.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.process.JavaeeProcess;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.util.UrlCollector;
import com.intellij.javaee.process.JavaeeProcessConnection;
import com.intellij.javaee.process.JavaeeProcessObject;
import com.intellij.javaee.process.JavaeeProcessObjectBase;
import com.intellij.javaee.process.common.EncodingUtil;
import com.intellij.javaee.process.common.JavaeeProcessUtilException;
import com.intellij.javaee.process.common.MethodResultTypeSerializer;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.projectRoots.JdkUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathUtil;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ProcessAgentProxyFactory implements AgentProxyFactory
{
  private static final Logger LOG = Logger.getInstance("#" + ProcessAgentProxyFactory.class.getName());
  /**
   * The JVM prints this when a class needs a newer class-file version than the running JDK
   * supports; seeing it in child output triggers an extra hint.
   */
  private static final String INCOMPATIBLE_JDK_MARK = "java.lang.UnsupportedClassVersionError";
  private final JavaeeServerInstance myServer;

  public ProcessAgentProxyFactory(JavaeeServerInstance server)
  {
    myServer = server;
  }

  public VendorSpecificAgent createProxy(List<File> libraries, String agentClassName) throws Exception
  {
    // Created before any process exists; the port and token it holds are later passed to the child
    // on its command line.
    final JavaeeProcessConnection connection = new JavaeeProcessConnection(getClass().getClassLoader());
    // Closing is bound to the project's lifetime, so the connection is released when the project
    // is disposed even if destroy is never called on the proxy.
    Disposer.register(myServer.getProject(), new Disposable()
      {
        public void dispose()
        {
          connection.close();
        }
      });
    // No process is started here; init on the returned proxy launches it.
    return new ProcessAgentProxy(connection, libraries, agentClassName);
  }

  private void createProcess(final JavaeeProcessConnection connection, List<File> libraries, String agentClassName)
    throws ExecutionException
  {
    Class<?> processClass = getProcessClass();

    JavaParameters javaParameters = new JavaParameters();
    javaParameters.setMainClass(processClass.getName());
    javaParameters.setJdk(getJdk());

    // Agent libraries are added first, ahead of the jars of the process and process-object
    // classes.
    javaParameters.getClassPath().addAllFiles(new UrlCollector().collectFiles(libraries));
    javaParameters.getClassPath().add(PathUtil.getJarPathForClass(processClass));
    javaParameters.getClassPath().add(PathUtil.getJarPathForClass(getProcessObjectClass()));

    // Positional program arguments: the connection's socket port first, then the agent class name, then the token the
    // child presents on connecting.
    javaParameters.getProgramParametersList().add(String.valueOf(connection.getSocketConnection().getPort()));
    javaParameters.getProgramParametersList().add(agentClassName);
    javaParameters.getProgramParametersList().add(connection.getSocketConnection().getToken());

    // A dynamic classpath is used when a subclass forces it or when JdkUtil says the project needs
    // one.
    javaParameters.setUseDynamicClasspath(forceDynamicClasspath() || JdkUtil.useDynamicClasspath(myServer.getProject()));

    // VM options are applied before the general hook, so customizeParameters receives them and can
    // still change them.
    customizeVMParameters(javaParameters.getVMParametersList());
    customizeParameters(javaParameters);

    // Output is only delivered to listeners once startNotify runs at the end, after the listener
    // below is attached.
    OSProcessHandler processHandler = javaParameters.createOSProcessHandler();
    processHandler.addProcessListener(new ProcessListener()
      {
        public void startNotified(ProcessEvent event)
        {
        }

        public void processTerminated(ProcessEvent event)
        {
          // When the child exits, whatever the reason, the connection is closed and the owning
          // server instance is shut down.
          connection.close();
          myServer.shutdown();
        }

        public void processWillTerminate(ProcessEvent event, boolean willBeDestroyed)
        {
        }

        public void onTextAvailable(ProcessEvent event, Key outputType)
        {
          String text = StringUtil.notNullize(event.getText());
          // Output with this marker is reported as an IDE error, with the marker removed and runs
          // of whitespace, line breaks included, collapsed to single spaces; for example
          // "<Non-response-exception>Foo\n  at x" logs "Foo at x".
          if (text.startsWith("<Non-response-exception>"))
          {
            LOG.error(StringUtil.trimStart(text, "<Non-response-exception>").replaceAll("\\s+", " "));
          }
          else
          {
            ProcessHandler processHandler = myServer.getProcessHandler();
            // Without a server process handler the text is only logged at info level; with one it
            // goes to that handler's console under the same output type and to the debug log.
            if (processHandler == null)
            {
              LOG.info(text);
            }
            else
            {
              LOG.debug(text);
              processHandler.notifyTextAvailable(text, outputType);

              // Appends a localized hint after any output containing UnsupportedClassVersionError,
              // meaning the chosen JDK is older than the agent classes need.
              if (text.contains(INCOMPATIBLE_JDK_MARK))
              {
                processHandler.notifyTextAvailable(JavaeeBundle.getText("ProcessAgentProxyFactory.incompatible.jdk"), outputType);
              }
            }
          }
        }
      });
    // Starts delivering process events to the listener attached above.
    processHandler.startNotify();
  }

  /**
   * Defaults to the project SDK, which can be null; subclasses can supply another JDK for the
   * child.
   */
  @Nullable
  protected Sdk getJdk()
  {
    return ProjectRootManager.getInstance(myServer.getProject()).getProjectSdk();
  }

  /**
   * Hook to add JVM options for the child; it runs before customizeParameters.
   */
  protected void customizeVMParameters(ParametersList vmParameters)
  {
    // Do nothing by default
  }

  /**
   * When true, the child always gets a dynamic classpath, whatever the project setting.
   */
  protected boolean forceDynamicClasspath()
  {
    return false;
  }

  /**
   * Hook for subclasses to change the child process's parameters (such as its working directory).
   */
  protected void customizeParameters(JavaParameters javaParameters)
  {
  }

  /**
   * Main class of the child JVM; the jar containing it is put on the child classpath.
   */
  protected Class<?> getProcessClass()
  {
    return JavaeeProcess.class;
  }

  /**
   * The jar containing this class is also put on the child classpath.
   */
  protected Class<?> getProcessObjectClass()
  {
    return JavaeeProcessObject.class;
  }

  /**
   * Wraps the connection as a process object typed to VendorSpecificAgent and exposes the proxy it
   * produces.
   */
  private static class ProcessAgentProxyDelegate extends JavaeeProcessObjectBase<VendorSpecificAgent>
  {
    public ProcessAgentProxyDelegate(JavaeeProcessConnection connection)
    {
      super(VendorSpecificAgent.class, connection, "");

      // Registers serializers for the two callback types, so agent calls that take such callbacks
      // can carry them to the child.
      getMethodParamSerializer().addType(new MethodListenerParamSerializer<AgentDeploymentCallback>(AgentDeploymentCallback.class));
      getMethodParamSerializer().addType(new MethodListenerParamSerializer<AgentCallback>(AgentCallback.class));

      // ParametersMap values are serialized as the text their save method returns.
      getMethodParamSerializer().addType(new MethodResultTypeSerializer<ParametersMap>(ParametersMap.class)
          {
            @Override
            protected String doSerializeResult(ParametersMap methodResult) throws JavaeeProcessUtilException
            {
              return methodResult.save();
            }
          });
    }

    public VendorSpecificAgent getAgentProxy()
    {
      return getProxy();
    }
  }

  /**
   * Local agent handed to callers. init launches the child before forwarding, destroy and connect
   * add their own steps, and every other call forwards unchanged to the remote proxy.
   */
  private class ProcessAgentProxy implements VendorSpecificAgent
  {
    private final JavaeeProcessConnection myConnection;
    private final List<File> myLibraries;
    private final String myAgentClassName;
    private final ProcessAgentProxyDelegate myDelegate;
    /**
     * Set only after the remote init returns, and volatile so a connect on another thread sees it;
     * if init throws it stays false, and connect keeps returning false.
     */
    private volatile boolean myInitialized;

    public ProcessAgentProxy(JavaeeProcessConnection connection, List<File> libraries, String agentClassName)
    {
      myConnection = connection;
      myLibraries = libraries;
      myAgentClassName = agentClassName;
      myDelegate = new ProcessAgentProxyDelegate(connection);
    }

    private VendorSpecificAgent getProxy()
    {
      return myDelegate.getAgentProxy();
    }

    public void init(String host, int port, String username, String password, ParametersMap initParameters, final AgentCallback callback)
      throws Exception
    {
      // Each init call launches a new child process on the same connection.
      createProcess(myConnection, myLibraries, myAgentClassName);

      // Wraps the caller's callback so that debug and error messages coming back from the child
      // are Base64-decoded first; exceptions and status updates pass through unchanged.
      AgentCallback loggerWrapper = new AgentCallback()
      {
        public void debugEx(Exception e)
        {
          callback.debugEx(e);
        }

        public void errorEx(Exception e)
        {
          callback.errorEx(e);
        }

        public void debug(String message)
        {
          callback.debug(EncodingUtil.decodeBase64(message));
        }

        public void error(String message)
        {
          callback.error(EncodingUtil.decodeBase64(message));
        }

        public void fireUpdateDeploymentStatus()
        {
          callback.fireUpdateDeploymentStatus();
        }
      };
      // Forwards the original arguments, with the decoding wrapper in place of the caller's
      // callback.
      getProxy().init(host, port, username, password, initParameters, loggerWrapper);
      myInitialized = true;
    }

    public void destroy()
    {
      // The remote destroy is sent while the connection is still open; the connection is closed
      // only afterwards.
      getProxy().destroy();
      myConnection.close();
    }

    public void startDeploy(String deploymentName, File source, ParametersMap deployParameters, AgentDeploymentCallback callback)
    {
      getProxy().startDeploy(deploymentName, source, deployParameters, callback);
    }

    public void startUndeploy(String deploymentName, AgentDeploymentCallback callback)
    {
      getProxy().startUndeploy(deploymentName, callback);
    }

    public void updateDeploymentStatus(String deploymentName, AgentDeploymentCallback callback)
    {
      getProxy().updateDeploymentStatus(deploymentName, callback);
    }

    public boolean connect()
    {
      // A connect before init (such as a status poll while the run starts) would reach an agent not yet initialized.
      return myInitialized && getProxy().connect();
    }

    public void disconnect()
    {
      getProxy().disconnect();
    }

    public AgentExtension getExtension()
    {
      return getProxy().getExtension();
    }
  }
}
