/*
 * Carries out the agent's cloud operations over a CloudFoundryClient supplied by onConnect:
 * listing applications with their start state, start, stop and delete, memory and instance
 * settings, the service catalog and provisioned services, service binding, account registration
 * and debug endpoint lookup. onConnect must come first, since the methods dereference the stored
 * client. start, stop, undeploy, register, getDeployments and getDebugInfo catch
 * RestClientException and log it, while the do-methods let it propagate to callers such as
 * CFAgent, which turns it into a deployment status. StartChecker holds the "started" test as an
 * overridable per-application predicate applied to applications found by name. ServicesWrapper
 * adapts the provisioned service list to the generic CloudListWrapper model.
 */
package com.intellij.javaee.cloudfoundry.agent;

import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceConfigWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceConfigWrapperImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceTierWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceTierWrapperImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceWrapperImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRange;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRangeImpl;
import com.intellij.javaee.oss.agent.DeploymentData;
import com.intellij.javaee.oss.agent.DeploymentDataImpl;
import com.intellij.javaee.oss.cloud.agent.CloudListWrapper;
import com.intellij.javaee.util.ILogger;

import java.util.ArrayList;
import java.util.List;

import org.cloudfoundry.client.lib.CloudApplication;
import org.cloudfoundry.client.lib.CloudFoundryClient;
import org.cloudfoundry.client.lib.CloudService;
import org.cloudfoundry.client.lib.InstanceInfo;
import org.cloudfoundry.client.lib.InstancesInfo;
import org.cloudfoundry.client.lib.ServiceConfiguration;
import org.springframework.web.client.RestClientException;

public class CFAgentExtensionImpl implements CFAgentExtension {

    /**
     * Same client instance CFAgent created; null until onConnect.
     */
    private CloudFoundryClient myClient;
    /**
     * Username and password are stored only for register.
     */
    private String myUsername;
    private String myPassword;
    private ILogger myLog;

    /**
     * One wrapper for this extension; its hooks read myClient when called, so they see the client
     * set by onConnect.
     */
    private final ServicesWrapper myServicesWrapper = new ServicesWrapper();

    public void onConnect(CloudFoundryClient client, String username, String password, ILogger log) {
        myClient = client;
        myUsername = username;
        myPassword = password;
        myLog = log;
    }

    /**
     * On a REST error the result is null, not an empty array.
     */
    public DeploymentData[] getDeployments() {
        try {
            List<DeploymentData> result = new ArrayList<DeploymentData>();
            for (CloudApplication application : myClient.getApplications()) {
                String deploymentName = application.getName();
                // Uses the per-application overload, so the started flag costs no extra listing
                // per application.
                result.add(new DeploymentDataImpl(deploymentName, new StartChecker().isStarted(application)));
            }
            return result.toArray(new DeploymentData[result.size()]);
        } catch (RestClientException e) {
            getLog().errorEx(e);
            return null;
        }
    }

    public void undeploy(String deployment) {
        try {
            doUndeploy(deployment);
        } catch (RestClientException e) {
            getLog().debugEx(e);
        }
    }

    public void start(String deploymentName) {
        try {
            doStart(deploymentName);
        } catch (RestClientException e) {
            getLog().debugEx(e);
        }
    }

    public void stop(String deploymentName) {
        try {
            doStop(deploymentName);
        } catch (RestClientException e) {
            getLog().debugEx(e);
        }
    }

    /**
     * Stops first only when the state is STARTED; a stop failure throws before deleteApplication
     * is reached.
     */
    public void doUndeploy(String deploymentName) {
        if (isStarted(deploymentName)) {
            doStop(deploymentName);
        }
        myClient.deleteApplication(deploymentName);
    }

    public void doStart(String deploymentName) {
        myClient.startApplication(deploymentName);
    }

    public void doStop(String deploymentName) {
        myClient.stopApplication(deploymentName);
    }

    /**
     * Lists every application and matches by name, counting state STARTED whatever the number of
     * running instances.
     */
    public boolean isStarted(String deploymentName) {
        return new StartChecker().isStarted(deploymentName);
    }

    private ILogger getLog() {
        return myLog;
    }

    private CloudApplication getApplication(String deploymentName) {
        return myClient.getApplication(deploymentName);
    }

    public CFAppSettingsRange getAppSettingsRange() {
        return new CFAppSettingsRangeImpl(myClient.getApplicationMemoryChoices());
    }

    /**
     * Copies only memory and instance count from the server's application record.
     */
    public CFAppSettings getAppSettings(String deploymentName) {
        CFAppSettingsImpl result = new CFAppSettingsImpl();
        CloudApplication application = getApplication(deploymentName);
        result.setMemory(application.getMemory());
        result.setInstances(application.getInstances());
        return result;
    }

    /**
     * Stop, update, start: if an update throws, startApplication is never reached and the
     * application is left stopped.
     */
    public void setAppSettings(String deploymentName, CFAppSettings settings) {
        myClient.stopApplication(deploymentName);
        doSetAppSettings(deploymentName, settings);
        myClient.startApplication(deploymentName);
    }

    public void doSetAppSettings(String deploymentName, CFAppSettings settings) {
        // A null field means leave unchanged; for example memory 512 with null instances sends
        // only a memory update.
        Integer memory = settings.getMemory();
        if (memory != null) {
            myClient.updateApplicationMemory(deploymentName, memory);
        }
        Integer instances = settings.getInstances();
        if (instances != null) {
            myClient.updateApplicationInstances(deploymentName, instances);
        }
    }

    /**
     * Flattens each configuration's tiers to their type strings; REST errors are not caught here
     * and reach the caller.
     */
    public CFServicesDomain getServicesDomain() {
        List<CFServiceConfigWrapper> wrappedServiceConfigs = new ArrayList<CFServiceConfigWrapper>();
        for (ServiceConfiguration serviceConfig : myClient.getServiceConfigurations()) {
            List<CFServiceTierWrapper> wrappedTiers = new ArrayList<CFServiceTierWrapper>();
            for (ServiceConfiguration.Tier tier : serviceConfig.getTiers()) {
                wrappedTiers.add(new CFServiceTierWrapperImpl(tier.getType()));
            }
            wrappedServiceConfigs.add(new CFServiceConfigWrapperImpl(serviceConfig.getVendor(),
                    serviceConfig.getType(), serviceConfig.getVersion(), serviceConfig.getDescription(),
                    wrappedTiers.toArray(new CFServiceTierWrapper[wrappedTiers.size()])));
        }
        return new CFServicesDomainImpl(wrappedServiceConfigs);
    }

    public CFAppServicesDomain getAppServicesDomain() {
        return myServicesWrapper.getModel();
    }

    /**
     * Delegates to the wrapper, whose createItem and deleteItem hooks below send the changes to
     * the server.
     */
    public void setAppServicesDomain(CFAppServicesDomain servicesDomain) {
        myServicesWrapper.setModel(servicesDomain);
    }

    public CFAppServices getAppServices(String deploymentName) {
        CFAppServices result = new CFAppServicesImpl();
        // Names come from the application's own bound-service list.
        result.setServiceNames(getApplication(deploymentName).getServices());
        return result;
    }

    public void setAppServices(String deploymentName, CFAppServices services) {
        // Sends the whole name list in one update call.
        myClient.updateApplicationServices(deploymentName, services.getServiceNames());
    }

    /**
     * Uses the credentials stored by onConnect and reports a REST error as false.
     */
    public boolean register() {
        try {
            myClient.register(myUsername, myPassword);
            return true;
        } catch (RestClientException e) {
            getLog().debugEx(e);
            return false;
        }
    }

    /**
     * Only the first instance is read; an application with no instances makes get(0) throw
     * IndexOutOfBoundsException, which is not caught.
     */
    public CFDebugInfo getDebugInfo(String deploymentName) {
        try {
            InstancesInfo applicationInstances = myClient.getApplicationInstances(deploymentName);
            List<InstanceInfo> instances = applicationInstances.getInstances();
            InstanceInfo firstInstanceInfo = instances.get(0);
            return new CFDebugInfoImpl(firstInstanceInfo.getDebugIp(), firstInstanceInfo.getDebugPort());
        } catch (RestClientException e) {
            getLog().debugEx(e);
            // A REST error yields a null address with port 0 instead of an exception.
            return new CFDebugInfoImpl(null, 0);
        }
    }

    /**
     * Supplies the CloudListWrapper hooks: loading services from the server, wrapping each one,
     * creating and deleting by server call, and building the domain model.
     */
    private class ServicesWrapper extends CloudListWrapper<CFAppServicesDomain, CloudService, CFServiceWrapper> {
        protected List<CloudService> loadItems() {
            return myClient.getServices();
        }
        protected void deleteItem(String id) {
            myClient.deleteService(id);
        }
        @Override
        protected void createItem(CFServiceWrapper wrapper) {
            // Copies name, tier, type, version and vendor from the wrapper into a new service
            // request.
            CloudService service = new CloudService();
            service.setName(wrapper.getName());
            service.setTier(wrapper.getTier());
            service.setType(wrapper.getType());
            service.setVersion(wrapper.getVersion());
            service.setVendor(wrapper.getVendor());
            myClient.createService(service);
        }
        @Override
        protected CFServiceWrapper wrapItem(CloudService service) {
            // Argument order here is tier, type, vendor, version, which differs from the setter
            // order in createItem.
            return new CFServiceWrapperImpl(false, service.getName(),
                    service.getTier(), service.getType(), service.getVendor(), service.getVersion());
        }
        @Override
        protected CFAppServicesDomain createModel(List<CFServiceWrapper> wrappers) {
            return new CFAppServicesDomainImpl(wrappers);
        }
        @Override
        protected CFServiceWrapper[] getWrappers(CFAppServicesDomain model) {
            return model.getAvailableServices();
        }
    }

    /**
     * Non-static so it reads the enclosing client; CFAgent subclasses it through myExtension.new
     * StartChecker to tighten the test.
     */
    public class StartChecker {

        /**
         * Exact, case-sensitive name match over the full listing; it returns false when no
         * application matches, and a null name throws NullPointerException.
         */
        public boolean isStarted(String deploymentName) {
            for (CloudApplication application : myClient.getApplications()) {
                if (deploymentName.equals(application.getName()) && isStarted(application)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Override point for the started test; calling equals on the constant means a null state
         * gives false.
         */
        protected boolean isStarted(CloudApplication application) {
            return CloudApplication.AppState.STARTED.equals(application.getState());
        }

    }

}
