/*
 * Connects to an OpenShift server, lists its projects and creates new ones. connect must run
 * first: it stores the error handler and logger, builds the client, replaces password login with a
 * token, and creates the resource factory that createProject needs. Each operation runs inside an
 * ApiTask, so a failure goes to the error handler and the method returns null or nothing. Project
 * objects see this agent's handler, log manager and logger through an inner context class.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3CloudAgent;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Project;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ProjectRequestConfig;
import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;
import com.intellij.remoteServer.agent.util.log.LogAgentManager;
import com.openshift.internal.restclient.ResourceFactory;
import com.openshift.internal.restclient.model.project.OpenshiftProjectRequest;
import com.openshift.restclient.ClientBuilder;
import com.openshift.restclient.IClient;
import com.openshift.restclient.IResourceFactory;
import com.openshift.restclient.ISSLCertificateCallback;
import com.openshift.restclient.OpenShiftException;
import com.openshift.restclient.authorization.AuthorizationClientFactory;
import com.openshift.restclient.authorization.BasicAuthorizationStrategy;
import com.openshift.restclient.authorization.IAuthorizationClient;
import com.openshift.restclient.authorization.IAuthorizationContext;
import com.openshift.restclient.authorization.TokenAuthorizationStrategy;
import com.openshift.restclient.model.IProject;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class OS3CloudAgentImpl implements OS3CloudAgent {

  private static final String OPENSHIFT_BINARY_LOCATION = "openshift.restclient.oc.location";
  private static final String VERSION = "v1";

  /**
   * Refuses every certificate chain passed to it, and checks host names with the JVM's default
   * HTTPS hostname verifier.
   */
  private static final ISSLCertificateCallback DEFAULT_SSL_CERTIFICATE_CALLBACK = new ISSLCertificateCallback() {
    @Override
    public boolean allowCertificate(X509Certificate[] chain) {
      return false;
    }

    @Override
    public boolean allowHostname(String hostname, SSLSession session) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  };

  /**
   * Null until connect succeeds; getApplications and createProject dereference them.
   */
  private IClient myClient;
  private IResourceFactory myFactory;

  private LogAgentManager myLogManager = new LogAgentManager();
  private CloudAgentLogger myLogger;
  private CloudAgentErrorHandler myErrorHandler;

  public void connect(final OSCloudAgentConfig config, CloudAgentErrorHandler errorHandler, CloudAgentLogger logger) {
    myErrorHandler = errorHandler;
    myLogger = logger;
    new ApiTask(myErrorHandler) {
      @Override
      protected Object doPerform() throws OpenShiftException {

        String binaryLocation = config.getOSBinaryLocation();
        if (binaryLocation != null) {
          // This is a JVM-wide system property, so it affects the whole process; a null location
          // leaves any earlier value in place.
          System.setProperty(OPENSHIFT_BINARY_LOCATION, binaryLocation);
        }
        // Basic authorization with the email and password is used only to fetch a token.
        myClient = new ClientBuilder(config.getLibraServer())
          .authorizationStrategy(new BasicAuthorizationStrategy(config.getEmail(), config.getPassword(), ""))
          .sslCertificateCallback(DEFAULT_SSL_CERTIFICATE_CALLBACK)
          .build();

        IAuthorizationClient authClient = (new AuthorizationClientFactory().create(myClient));
        IAuthorizationContext context = authClient.getContext(myClient.getBaseURL().toString());
        // Later requests authenticate with the token fetched for the server's base URL rather than
        // with the password.
        myClient.setAuthorizationStrategy(new TokenAuthorizationStrategy(context.getToken()));
        // The return value is unused; the call is made for its effect, so any error it raises
        // surfaces through this task.
        myClient.getOpenShiftAPIVersion();
        myFactory = new ResourceFactory(myClient);
        return null;
      }
    }.perform();

  }

  @Override
  public OS3Project[] getApplications() {
    return new ApiTask<OS3Project[]>(myErrorHandler) {
      @Override
      protected OS3Project[] doPerform() throws OpenShiftException {
        List<IProject> projects = myClient.list("Project");
        List<OS3Project> result = new ArrayList<>();
        for (IProject project : projects) {
          // Each project gets its own context object, but every one of them reads the same fields
          // of this agent.
          result.add(new OS3ProjectImpl(project, new OS3AgentContextImpl()));
        }
        return result.toArray(new OS3Project[result.size()]);
      }
    }.perform();
  }

  public void createProject(final OS3ProjectRequestConfig config) {
    new ApiTask(myErrorHandler) {
      @Override
      protected Object doPerform() throws OpenShiftException {
        // The cast requires the factory to return the internal project request type for kind
        // ProjectRequest at API version v1.
        OpenshiftProjectRequest projectRequest = (OpenshiftProjectRequest)myFactory.create(VERSION, "ProjectRequest");
        projectRequest.setName(config.getName());
        projectRequest.setDescription(config.getDescriptions());
        projectRequest.setDisplayName(config.getDisplayName());
        myClient.create(projectRequest);
        return null;
      }
    }.perform();

  }

  /**
   * Reads the agent's fields on each call instead of copying them, so projects see a handler or
   * logger set by a later connect.
   */
  private class OS3AgentContextImpl implements OS3Context {

    @Override
    public CloudAgentErrorHandler getErrorHandler() {
      return myErrorHandler;
    }

    @Override
    public LogAgentManager getLogManager() {
      return myLogManager;
    }

    @Override
    public CloudAgentLogger getLogger() {
      return myLogger;
    }
  }
}
