/*
 * Drives a JBoss 7 management controller through a ModelControllerClient to connect, add and
 * deploy content, undeploy it, check its state, and shut down a local server on destroy. Each
 * action builds a DMR ModelNode request in an Operation, whose AddressSetup fills the address with
 * either the server root or a deployment entry, and sends it through the one shared client.
 * doConnect creates that client, so every Operation depends on a prior connect. A server-reported
 * failure surfaces as SimpleAgentException from executeOrFail, while execute turns it into false.
 */
package com.intellij.javaee.oss.jboss.agent;

import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;
import com.intellij.javaee.oss.agent.SimpleAgentException;

import java.io.File;
import java.io.IOException;

import javax.management.JMException;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.RealmChoiceCallback;

import org.jboss.as.controller.client.ModelControllerClient;
import org.jboss.dmr.ModelNode;

public class JBoss7Agent extends SimpleAgentBase {
  /**
   * Created on the first connect and reused by later connects; destroy closes it.
   */
  private ModelControllerClient myClient;

  protected boolean doConnect() throws IOException, JMException, SimpleAgentException {
    if (myClient == null) {
      myClient = ModelControllerClient.Factory.create(getHost(), getPort(), new AuthHandler());
    }
    // The connection counts as live only if validate-address on the root succeeds; a server
    // failure here yields false rather than an exception.
    return createValidateOperation(new RootAddressSetup()).validate();
  }

  protected void doDeploy(final String deploymentName, final File source, final ParametersMap deployParameters) throws IOException, JMException, SimpleAgentException {
    try {
      // The add step registers content by the path in the source.path parameter, with archive true
      // for a plain file and false for a directory. If add returns false without throwing, the
      // deploy step is skipped and nothing is rolled back.
      if (!new DeploymentOperation("add", deploymentName) {
        protected void setup(final ModelNode request) {
          super.setup(request);
          final ModelNode contentItem = request.get("content").get(0);
          contentItem.get("path").set(deployParameters.get("source.path"));
          contentItem.get("archive").set(!source.isDirectory());
        }
      }.executeOrFail()) {
        return;
      }
      new DeploymentOperation("deploy", deploymentName).executeOrFail();
    }
    catch (SimpleAgentException e) {
      doUndeploy(deploymentName);
      throw e;
    }
  }

  protected void doUndeploy(final String deploymentName) throws IOException, JMException, SimpleAgentException {
    // Nothing to do when the server has no resource at that deployment address.
    if (!isDeploymentRegistered(deploymentName)) return;
    // An enabled deployment is undeployed before its content is removed; both steps use execute,
    // so server-side failures are ignored.
    if (isDeploymentEnabled(deploymentName)) {
      new DeploymentOperation("undeploy", deploymentName).execute();
    }
    new DeploymentOperation("remove", deploymentName).execute();
  }

  protected boolean doIsDeployed(final String deploymentName) throws IOException, JMException, SimpleAgentException {
    // Added but not yet deployed content is registered yet not enabled, so it reports false.
    return isDeploymentRegistered(deploymentName) && isDeploymentEnabled(deploymentName);
  }

  private boolean isDeploymentRegistered(final String deploymentName) throws IOException {
    return createValidateOperation(new DeploymentAddressSetup(deploymentName)).validate();
  }

  private boolean isDeploymentEnabled(final String deploymentName) throws IOException {
    DeploymentOperation readEnabledOp = new DeploymentOperation("read-attribute", deploymentName) {
      protected void setup(final ModelNode request) {
        super.setup(request);
        request.get("name").set("enabled");
      }
    };
    // The result node is read only after the read-attribute call succeeded, since it holds the
    // enabled value from that response.
    return readEnabledOp.execute() && readEnabledOp.getResult().asBoolean();
  }

  public void destroy() {
    if (myClient == null) return;
    // Only a server marked local by the is.local init parameter is shut down; a shutdown error is
    // just logged, and close errors are ignored.
    if (Boolean.parseBoolean(getInitParameters().get("is.local"))) {
      try {
        new Operation("shutdown", new RootAddressSetup()).execute();
      }
      catch (IOException e) {
        getLog().debugEx(e);
      }
    }
    try {
      myClient.close();
    }
    catch (IOException ignored) {
    }
  }

  protected ValidateOperation createValidateOperation(final AddressSetup addressSetup) {
    return new ValidateOperation(addressSetup);
  }

  /**
   * Wraps one management request; myResult keeps the result node of the last response and stays
   * null until a response arrives.
   */
  private class Operation {
    private final String myName;
    private final AddressSetup myAddressSetup;
    private ModelNode myResult;

    public Operation(final String name, final AddressSetup addressSetup) {
      myName = name;
      myAddressSetup = addressSetup;
    }

    public boolean execute() throws IOException {
      try {
        return executeOrFail();
      }
      catch (SimpleAgentException e) {
        return false;
      }
    }

    /**
     * Example: DeploymentOperation("deploy", "app.war") sends operation=deploy with address
     * [deployment=app.war]. A null response returns false and leaves the previous result in place.
     */
    public boolean executeOrFail() throws IOException, SimpleAgentException {
      final ModelNode request = new ModelNode();
      request.get("operation").set(myName);
      setup(request);
      final ModelNode response = myClient.execute(request);
      if (response == null) return false;
      myResult = response.get("result");
      final ModelNode outcome = response.get("outcome");
      final boolean success = outcome != null && outcome.asString().equals("success");
      if (!success) {
        final ModelNode failureDescription = response.get("failure-description");
        if (failureDescription != null) {
          throw new SimpleAgentException(new Exception(failureDescription.asString()));
        }
      }
      return success;
    }

    /**
     * Overrides add their own fields but must call super so the address is set.
     */
    protected void setup(ModelNode request) {
      final ModelNode address = request.get("address");
      setupAddress(address);
    }

    protected final void setupAddress(ModelNode address) {
      myAddressSetup.setupAddress(address);
    }

    public ModelNode getResult() {
      return myResult;
    }
  }

  private class DeploymentOperation extends Operation {
    public DeploymentOperation(final String name, final String deploymentName) {
      super(name, new DeploymentAddressSetup(deploymentName));
    }
  }

  /**
   * Protected and built through createValidateOperation, so a subclass can supply its own
   * validation.
   */
  protected class ValidateOperation extends Operation {
    public ValidateOperation(final AddressSetup addressSetup) {
      super("validate-address", addressSetup);
    }

    public boolean validate() throws IOException {
      return execute();
    }
  }

  private static class RootAddressSetup implements AddressSetup {
    public void setupAddress(ModelNode address) {
      // An empty address list targets the server root.
      address.setEmptyList();
    }
  }

  private static class DeploymentAddressSetup implements AddressSetup {
    private final String myDeploymentName;

    public DeploymentAddressSetup(final String deploymentName) {
      myDeploymentName = deploymentName;
    }

    public void setupAddress(ModelNode address) {
      address.add("deployment", myDeploymentName);
    }
  }

  private class AuthHandler implements CallbackHandler {
    /**
     * A lone NameCallback is answered with a fixed anonymous name; otherwise names and passwords
     * come from the configured credentials, the realm is the one the server suggests, and realm
     * choices or unknown callbacks are only logged.
     */
    public void handle(final Callback[] callbacks) throws IOException, UnsupportedCallbackException {
      if (callbacks.length == 1 && callbacks[0] instanceof NameCallback) {
        getLog().debug("Auth: anonymous");
        final NameCallback ncb = (NameCallback)callbacks[0];
        ncb.setName("anonymous CLI user");
      } else {
        for (Callback current : callbacks) {
          if (current instanceof RealmCallback) {
            getLog().debug("Auth: realm");
            RealmCallback rcb = (RealmCallback)current;
            String defaultText = rcb.getDefaultText();
            rcb.setText(defaultText); // For now just use the realm suggested.
          } else if (current instanceof RealmChoiceCallback) {
            getLog().debug("Auth: realm choice");
          } else if (current instanceof NameCallback) {
            getLog().debug("Auth: username");
            NameCallback ncb = (NameCallback)current;
            ncb.setName(getUsername());
          } else if (current instanceof PasswordCallback) {
            getLog().debug("Auth: password");
            PasswordCallback pcb = (PasswordCallback)current;
            pcb.setPassword(getPassword().toCharArray());
          } else {
            getLog().debug("Auth: unknown callback");
          }
        }
      }
    }
  }

  protected static interface AddressSetup {
    void setupAddress(ModelNode request);
  }
}
