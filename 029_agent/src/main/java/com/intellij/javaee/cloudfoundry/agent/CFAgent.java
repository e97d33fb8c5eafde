/*
 * Connects to a Cloud Foundry endpoint through CloudFoundryClient and drives deploy, undeploy and
 * status reporting, sending each outcome to the caller's callback under the deployment name. init
 * must run before the deploy methods, because it creates the poller they use. connect builds the
 * client once and hands it to the shared extension object, which does the start, stop, delete,
 * settings and service calls. startDeploy creates, uploads, configures and starts or debugs an
 * application, then registers a poll checker that reports it deployed once it is started with
 * running instances; startUndeploy removes that checker. In registration mode the client is built
 * without credentials, and login and logout are skipped.
 */
package com.intellij.javaee.cloudfoundry.agent;

import com.intellij.javaee.oss.admin.DeploymentStatusWrapper;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.VendorSpecificAgentBase;
import com.intellij.javaee.util.AgentDeployStateChecker;
import com.intellij.javaee.util.AgentServerInstancePoller;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cloudfoundry.client.lib.CloudApplication;
import org.cloudfoundry.client.lib.CloudFoundryClient;
import org.springframework.web.client.RestClientException;

public class CFAgent extends VendorSpecificAgentBase {

    /**
     * Maps the deployment's "app.type" parameter to the framework string passed to
     * createApplication; a missing or unknown key gives a null type.
     */
    private static final Map<String, String> ourAppTypes;

    static {
        ourAppTypes = new HashMap<String, String>();
        ourAppTypes.put("java.web", "java_web/1.0");
        ourAppTypes.put("spring.Web", "spring_web/1.0");
        ourAppTypes.put("grails", "grails/1.0");
        ourAppTypes.put("standalone", "standalone");
    }

    /**
     * Built on the first successful connect and reused afterwards, so a later connect only logs in
     * again and never picks up changed URL parameters.
     */
    private CloudFoundryClient myClient;
    /**
     * Exposed through getExtension, but its operations dereference the client, which exists only
     * after connect has called onConnect.
     */
    private CFAgentExtensionImpl myExtension = new CFAgentExtensionImpl();
    /**
     * Created in init; startDeploy and startUndeploy dereference it without a null check.
     */
    private AgentServerInstancePoller myPoller;

    private CFInstance getCloudInstance() {
        return CFInstance.get(getInitParameters().get("instance.id"));
    }

    private CFInstanceData getCloudInstanceData() {
        // Reads the init parameter on every call rather than caching it.
        return new CFInstanceData() {
            public String getCustomDomainPrefix() {
                return CFAgent.this.getInitParameters().get("micro.offline.domain");
            }
        };
    }

    private boolean isRegistration() {
        // A missing parameter gives Boolean.valueOf(null), which is false, so the default is an
        // ordinary credentialed login.
        return Boolean.valueOf(getInitParameters().get("registration"));
    }

    @Override
    public void init(String host, int port, String username, String password, ParametersMap initParameters, AgentCallback callback) {
        super.init(host, port, username, password, initParameters, callback);
        myPoller = new AgentServerInstancePoller(getLog());
        myPoller.onInstanceStart();
    }

    public boolean connect() {
        try {
            boolean registration = isRegistration();
            if (myClient == null) {
                String url = getCloudInstance().getApiUrl(getPort(), getCloudInstanceData());
                myClient = registration ?
                        new CloudFoundryClient(url) :
                        new CloudFoundryClient(getUsername(), getPassword(), url);
                // Passes the same client and credentials to the extension, so its operations and
                // register share this connection.
                myExtension.onConnect(myClient, getUsername(), getPassword(), getLog());
            }
            // A registration client has no credentials, so login is skipped and connect still
            // reports success.
            if (!registration) {
                myClient.login();
            }
            return true;
        } catch (RestClientException e) {
            getLog().debugEx(e);
            return false;
        } catch (MalformedURLException e) {
            getLog().debugEx(e);
            return false;
        }
    }

    public void disconnect() {
        // Mirrors connect: there is nothing to do if no client was built, and there is no logout
        // in registration mode.
        if (myClient != null && !isRegistration()) {
            myClient.logout();
        }
    }

    public void startDeploy(final String deploymentName, File source, ParametersMap deployParameters, AgentDeploymentCallback callback) {
        final DeploymentStatusSetter statusSetter = new DeploymentStatusSetter(deploymentName, callback);
        try {
            // The application is created with no services; they are bound afterwards by
            // setAppServices.
            List<String> serviceNames = null;
            List<String> uris = new ArrayList<String>();
            // A single route built from the deployment name.
            uris.add(getCloudInstance().getAppUrl(null, deploymentName, getCloudInstanceData()));
            String appType = ourAppTypes.get(deployParameters.get("app.type"));
            myClient.createApplication(deploymentName, appType, myClient.getDefaultApplicationMemory(appType), uris, serviceNames);
            myClient.uploadApplication(deploymentName, source.getCanonicalPath());
            // Assumes the callback's extension has this type; any other type throws
            // ClassCastException, which neither catch below handles.
            CFAgentDeploymentCallbackExtension callbackExtension = (CFAgentDeploymentCallbackExtension) callback.getExtension();
            myExtension.doSetAppSettings(deploymentName, callbackExtension.getAppSettings());
            myExtension.setAppServices(deploymentName, callbackExtension.getAppServices());
            // With "debug" true, the application starts suspended in debug mode instead of being
            // started normally.
            if (Boolean.valueOf(deployParameters.get("debug"))) {
                myClient.debugApplication(deploymentName, CloudApplication.DebugMode.suspend);
            } else {
                myExtension.doStart(deploymentName);
            }
        } catch (RestClientException e) {
            getLog().errorEx(e);
            statusSetter.setStatus(DeploymentStatusWrapper.STATUS_FAILED);
        } catch (IOException e) {
            getLog().debugEx(e);
            statusSetter.setStatus(DeploymentStatusWrapper.STATUS_FAILED);
        }
        // The poller calls check under this deployment name; startUndeploy removes the checker by
        // the same name.
        myPoller.putDeployStateChecker(new AgentDeployStateChecker() {
            @Override
            public String getDeploymentModel() {
                return deploymentName;
            }

            public boolean check() {
                try {
                    // deployed only once the application is started and has running instances
                    boolean result = myExtension.new StartChecker() {
                        @Override
                        protected boolean isStarted(CloudApplication application) {
                            return super.isStarted(application) && application.getRunningInstances() > 0;
                        }
                    }.isStarted(deploymentName);
                    // A false result sets no status, so the deployment is not marked failed merely
                    // for still starting.
                    if (result) {
                        statusSetter.setStatus(DeploymentStatusWrapper.STATUS_DEPLOYED);
                    }
                    return result;
                } catch (RestClientException e) {
                    getLog().errorEx(e);
                    statusSetter.setStatus(DeploymentStatusWrapper.STATUS_FAILED);
                    return false;
                }
            }
        });
    }

    public void startUndeploy(String deploymentName, AgentDeploymentCallback callback) {
        // Removed before deletion so a pending checker cannot report DEPLOYED for an application
        // being removed.
        myPoller.removeDeployStateChecker(deploymentName);
        DeploymentStatusSetter statusSetter = new DeploymentStatusSetter(deploymentName, callback);
        try {
            myExtension.doUndeploy(deploymentName);
            statusSetter.setStatus(DeploymentStatusWrapper.STATUS_NOT_DEPLOYED);
        } catch (RestClientException e) {
            getLog().debugEx(e);
            // A REST error leaves the outcome uncertain, so it is reported as UNKNOWN rather than
            // NOT_DEPLOYED.
            statusSetter.setStatus(DeploymentStatusWrapper.STATUS_UNKNOWN);
        }
    }

    public void updateDeploymentStatus(String deployment, AgentDeploymentCallback callback) {
        DeploymentStatusSetter statusSetter = new DeploymentStatusSetter(deployment, callback);
        try {
            // Uses the plain STARTED test, which ignores the running-instance count that the
            // deploy checker also requires.
            statusSetter.setStatus(myExtension.isStarted(deployment) ?
                    DeploymentStatusWrapper.STATUS_DEPLOYED :
                    DeploymentStatusWrapper.STATUS_NOT_DEPLOYED);
        } catch (RestClientException e) {
            getLog().errorEx(e);
            statusSetter.setStatus(DeploymentStatusWrapper.STATUS_UNKNOWN);
        }
    }

    public void destroy() {
        // Null when destroy runs without a prior init.
        if (myPoller != null) {
            myPoller.onInstanceShutdown();
        }
    }

    @Override
    public CFAgentExtension getExtension() {
        return myExtension;
    }

    /**
     * Pairs one deployment name with its callback, so each update sends that name together with
     * the status's getName string.
     */
    private static class DeploymentStatusSetter {

        private final String myDeploymentName;
        private final AgentDeploymentCallback myCallback;

        public DeploymentStatusSetter(String deploymentName, AgentDeploymentCallback callback) {
            myDeploymentName = deploymentName;
            myCallback = callback;
        }

        public void setStatus(DeploymentStatusWrapper status) {
            myCallback.setDeploymentStatus(myDeploymentName, status.getName());
        }

    }

}
