/*
 * Connects to the CloudBees API and deploys, undeploys and checks applications for the agent base
 * class. doConnect must succeed first: it builds the keyed client that doDeploy and doIsDeployed
 * use. It also hands that client, the domain and the log to the shared extension, which then runs
 * starts, deletes and log tails. disconnect only stops the extension's log tails and keeps the
 * client.
 */
package com.intellij.javaee.cloudbees.agent;

import com.cloudbees.api.AccountInfo;
import com.cloudbees.api.AccountKeysResponse;
import com.cloudbees.api.AccountListResponse;
import com.cloudbees.api.ApplicationInfo;
import com.cloudbees.api.ApplicationListResponse;
import com.cloudbees.api.BeesClient;
import com.cloudbees.api.SayHelloResponse;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;
import com.intellij.javaee.oss.agent.SimpleAgentException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.management.JMException;

public class CBAgent extends SimpleAgentBase {
  private static final String API_URL = "https://api.cloudbees.com/api";

  /** The API's address: the "cloudbees.api.url" property, else API_URL. */
  private static String getApiUrl() {
    return System.getProperty("cloudbees.api.url", API_URL);
  }

  private BeesClient myClient;
  private static final String HELLO_MESSAGE = "HiThere";
  private CBAgentExtensionImpl myExtension = new CBAgentExtensionImpl();

  /**
   * Builds the client only once. A client with empty key and secret fetches the key and secret for
   * the domain parameter and the user's credentials, and a second client is made with them. The
   * connection counts only if that domain is among the listed accounts; otherwise the client is
   * cleared so the next call starts over. Every call, including later ones that reuse the client,
   * then checks that sayHello echoes HELLO_MESSAGE back.
   */
  protected boolean doConnect() throws IOException, JMException, SimpleAgentException {
    try {
      if (myClient == null) {
        final String payloadStyle = "xml";
        final String payloadVersion = "1.0";
        final BeesClient auth = new BeesClient(getApiUrl(), "", "", payloadStyle, payloadVersion);
        auth.setVerbose(false);

        final String domain = getInitParameters().get("custom.domain.prefix");
        final AccountKeysResponse keys = auth.accountKeys(domain, getUsername(), getPassword());

        myClient = new BeesClient(getApiUrl(), keys.getKey(), keys.getSecret(), payloadStyle, payloadVersion);
        myClient.setVerbose(false);

        boolean found = false;
        final AccountListResponse accountList = myClient.accountList();
        for (final AccountInfo info : accountList.getAccounts()) {
          if (domain.equals(info.getName())) {
            found = true;
            break;
          }
        }

        if (!found) {
          myClient = null;
          return false;
        }

        myExtension.onConnect(myClient, domain, getLog());
      }

      final SayHelloResponse resp = myClient.sayHello(HELLO_MESSAGE);
      return HELLO_MESSAGE.equals(resp.getMessage());
    }
    catch (Exception e) {
      throw new SimpleAgentException(e);
    }
  }

  public void disconnect() {
    myExtension.onDisconnect();
  }

  protected void doDeploy(String p_deploymentID, File p_deployment, ParametersMap p_properties) throws IOException, JMException, SimpleAgentException {
    try {
      // After the WAR upload the application is started and its server and error log tails are
      // restarted, replacing any tails already running for this ID.
      myClient.applicationDeployWar(p_deploymentID, "prod", "api deployment", p_deployment, null, null);

      myExtension.doStart(p_deploymentID);
      myExtension.startListeningLog(p_deploymentID);
    }
    catch (Exception e) {
      throw new SimpleAgentException(e);
    }
  }

  protected void doUndeploy(String p_deploymentID) throws IOException, JMException, SimpleAgentException {
    try {
      myExtension.doUndeploy(p_deploymentID);
    }
    catch (Exception e) {
      throw new SimpleAgentException(e);
    }
  }

  protected boolean doIsDeployed(String p_deploymentID) throws IOException, JMException, SimpleAgentException {
    try {
      ApplicationListResponse list = myClient.applicationList();
      Iterator i = list.getApplications().iterator();
      while (i.hasNext()) {
        ApplicationInfo info = (ApplicationInfo) i.next();
        // Counts as deployed only when an application with this exact ID exists and its status is
        // "active", so a stopped application reads as not deployed.
        if (p_deploymentID.equals(info.getId()) && CBAgentExtensionImpl.isStarted(info)) {
          return true;
        }
      }
      return false;
    }
    catch (Exception e) {
      throw new SimpleAgentException(e);
    }
  }

  public void destroy() {
  }

  @Override
  public CBAgentExtension getExtension() {
    return myExtension;
  }
}
