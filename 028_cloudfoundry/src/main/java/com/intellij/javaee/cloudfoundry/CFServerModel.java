/*
 * Server-side model for one cloud configuration. It keeps a CFServerModelData holding the app
 * settings range, app services domain and services domain, and stores it as a "data" child element
 * through XmlSerializer. Two of the three setters notify listeners registered through addListener.
 * createServerAdmin builds the admin from the client libraries and an agent proxy factory. The
 * registration flag lives only in memory and is not written out.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRange;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRangeImpl;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.agent.AgentClassLoaderCache;
import com.intellij.javaee.oss.agent.ReflectiveThreadAgentProxyFactory;
import com.intellij.javaee.oss.cloud.server.CloudServerModel;
import com.intellij.javaee.oss.cloud.server.EmptyServerEditor;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.EventDispatcher;
import com.intellij.util.xmlb.SkipDefaultValuesSerializationFilters;
import com.intellij.util.xmlb.XmlSerializer;
import com.intellij.util.xmlb.annotations.Tag;

import java.io.File;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;

public class CFServerModel extends CloudServerModel {
  @NonNls private static final String DATA_ELEMENT = "data";
  private CFServerModelData myData = new CFServerModelData();
  /**
   * Not handled by read or write, so it is always false after loading.
   */
  private boolean myRegistration = false;
  /**
   * The same final cache is passed to every admin this model creates, so agent class loaders can
   * be reused across them.
   */
  private final AgentClassLoaderCache myAgentClassLoaderCache = new AgentClassLoaderCache();
  private final EventDispatcher<CFServerModelListener> myEventDispatcher =
    EventDispatcher.create(CFServerModelListener.class);

  /**
   * Counts the deployments in debug mode and passes true only when more than one exists: two debug
   * deployments give true, one gives false. Every deployment model is cast to CFDeploymentModel.
   */
  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    int debugDeploymentCount = 0;
    for (DeploymentModel deployment : getCommonModel().getDeploymentModels()) {
      CFDeploymentModel model = (CFDeploymentModel) deployment;
      if (model.isDebug()) {
        debugDeploymentCount++;
      }
    }
    return new CFAdminServerImpl(new ReflectiveThreadAgentProxyFactory(myAgentClassLoaderCache, getClass().getClassLoader()),
                                 getLibraries(), this, serverInstance, debugDeploymentCount > 1);
  }

  public SettingsEditor getEditor() {
    return new EmptyServerEditor();
  }

  protected List<File> getLibraries() {
    return CFClientLibraryManager.getInstance().getLibraries();
  }

  public CFAppSettingsRange getAppSettingsRange() {
    return myData.getAppSettingsRange();
  }

  public void setAppSettingsRange(CFAppSettingsRange appSettingsRange) {
    // The argument is wrapped in the concrete Impl type that CFServerModelData stores and
    // serializes, and then listeners are told.
    myData.setAppSettingsRange(new CFAppSettingsRangeImpl(appSettingsRange));
    myEventDispatcher.getMulticaster().appSettingsRangeChanged();
  }

  public CFAppServicesDomain getAppServicesDomain() {
    return myData.getAppServicesDomain();
  }

  public void setAppServicesDomain(CFAppServicesDomain appServicesDomain) {
    myData.setAppServicesDomain(new CFAppServicesDomainImpl(appServicesDomain));
    myEventDispatcher.getMulticaster().appServicesDomainChanged();
  }

  public void addListener(CFServerModelListener listener, Disposable parentDisposable) {
    myEventDispatcher.addListener(listener, parentDisposable);
  }

  public CFServicesDomain getServicesDomain() {
    return myData.getServicesDomain();
  }

  public void setServicesDomain(CFServicesDomain domain) {
    // Unlike the other two setters, this one fires no listener event.
    myData.setServicesDomain(new CFServicesDomainImpl(domain));
  }

  @Override
  public CFPersistentData getPersistentData() {
    return (CFPersistentData)super.getPersistentData();
  }

  public boolean isRegistration() {
    return myRegistration;
  }

  public void setRegistration(boolean registration) {
    myRegistration = registration;
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    // Starts from fresh data, so a missing "data" element leaves all three values null instead of
    // keeping earlier ones.
    myData = new CFServerModelData();
    Element dataElement = element.getChild(DATA_ELEMENT);
    if (dataElement != null) {
      XmlSerializer.deserializeInto(myData, dataElement);
    }
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    // The @Tag on CFServerModelData names the element "data", matching what readExternal looks up.
    // Fields still at their default values are left out.
    Element dataElement = XmlSerializer.serialize(myData, new SkipDefaultValuesSerializationFilters());
    element.addContent(dataElement);
  }

  /**
   * Plain bean holding the three serialized values; each getter returns null until it is set or
   * read in.
   */
  @Tag(DATA_ELEMENT)
  public static class CFServerModelData {
    private CFAppServicesDomainImpl myAppServicesDomain;
    private CFAppSettingsRangeImpl myAppSettingsRange;
    private CFServicesDomainImpl myServicesDomain;

    public CFAppSettingsRangeImpl getAppSettingsRange() {
      return myAppSettingsRange;
    }

    public void setAppSettingsRange(CFAppSettingsRangeImpl appSettingsRange) {
      myAppSettingsRange = appSettingsRange;
    }

    public CFAppServicesDomainImpl getAppServicesDomain() {
      return myAppServicesDomain;
    }

    public void setAppServicesDomain(CFAppServicesDomainImpl appServicesDomain) {
      myAppServicesDomain = appServicesDomain;
    }

    public CFServicesDomainImpl getServicesDomain() {
      return myServicesDomain;
    }

    public void setServicesDomain(CFServicesDomainImpl servicesDomain) {
      myServicesDomain = servicesDomain;
    }
  }

}
