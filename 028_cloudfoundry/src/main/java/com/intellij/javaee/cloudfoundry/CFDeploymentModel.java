/*
 * Holds per-deployment Cloud Foundry settings (debug flag, deployment type, application settings
 * and services) in one data object that readExternal and writeExternal map to and from XML. The
 * getters fill in defaults: the type is inferred from the artifact when none is stored, and
 * settings and services fall back to new objects. The setters wrap the given values in the Impl
 * classes that the data object serializes.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.facet.FacetManager;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsImpl;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.server.JavaeeDeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.ui.packaging.WebApplicationArtifactType;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.impl.artifacts.ArtifactUtil;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.util.xmlb.SkipDefaultValuesSerializationFilters;
import com.intellij.util.xmlb.XmlSerializer;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.jdom.Element;

public class CFDeploymentModel extends JavaeeDeploymentModel {
  /**
   * readExternal replaces this object wholesale rather than updating it.
   */
  private CFDeploymentModelData myData = new CFDeploymentModelData();

  public CFDeploymentModel(CommonModel config, DeploymentSource source) {
    super(config, source);
  }

  /**
   * Debug counts only when the stored flag is set and the type supports it; a stored true with a
   * type lacking debug support gives false.
   */
  public boolean isDebug() {
    return myData.isDebug() && getType().hasDebugSupport();
  }

  public void setDebug(boolean debug) {
    myData.setDebug(debug);
  }

  /**
   * A stored type always wins. Otherwise a missing or non-web artifact gives STANDALONE, a web
   * artifact whose included modules carry any Spring facet gives SPRING_WEB, and any other web
   * artifact gives JAVA_WEB.
   */
  public CFDeploymentType getType() {
    final CFDeploymentType type = myData.getType();
    if (type != null) {
      return type;
    }

    final Artifact artifact = getArtifact();
    if (artifact == null || !(artifact.getArtifactType() instanceof WebApplicationArtifactType)) {
      return CFDeploymentType.STANDALONE;
    }
    // Module and facet lookups read the project model, so they run inside a read action, and the
    // loop stops at the first Spring facet found.
    final Boolean hasSpringFacet = new ReadAction<Boolean>() {
      protected void run(final Result<Boolean> result) throws Throwable {
        final Set<Module> modules = ArtifactUtil.getModulesIncludedInArtifacts(Collections.singleton(artifact), getCommonModel().getProject());
        for (Module module : modules) {
          final Collection<SpringFacet> springFacets = FacetManager.getInstance(module).getFacetsByType(SpringFacet.FACET_TYPE_ID);
          if (!springFacets.isEmpty()) {
            result.setResult(true);
            return;
          }
        }
        result.setResult(false);
      }
    }.execute().getResultObject();

    return hasSpringFacet ? CFDeploymentType.SPRING_WEB : CFDeploymentType.JAVA_WEB;
  }

  public void setType(CFDeploymentType type) {
    myData.setType(type);
  }

  public CFAppSettings getAppSettings() {
    CFAppSettings result = myData.getAppSettings();
    // The fallback is not stored, so changes made to it are lost unless it is passed to
    // setAppSettings; getAppServices behaves the same.
    if (result == null) {
      result = new CFAppSettingsImpl();
    }
    return result;
  }

  public void setAppSettings(CFAppSettings appSettings) {
    myData.setAppSettings(new CFAppSettingsImpl(appSettings));
  }

  public CFAppServices getAppServices() {
    CFAppServices result = myData.getAppServices();
    if (result == null) {
      result = new CFAppServicesImpl();
    }
    return result;
  }

  public void setAppServices(CFAppServices appServices) {
    myData.setAppServices(new CFAppServicesImpl(appServices));
  }

  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    // A fresh data object ensures that fields absent from the XML return to their defaults instead
    // of keeping earlier values.
    myData = new CFDeploymentModelData();
    XmlSerializer.deserializeInto(myData, element);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    // Fields still at their defaults, such as a false debug flag or a null type, are left out of
    // the XML.
    XmlSerializer.serializeInto(myData, element, new SkipDefaultValuesSerializationFilters());
  }

  /**
   * Public with getter/setter pairs so XmlSerializer can bind each property.
   */
  public static class CFDeploymentModelData {
    /**
     * Null means the type is inferred from the artifact in getType.
     */
    private CFDeploymentType myType;

    private boolean myDebug = false;

    private CFAppSettingsImpl myAppSettings;
    private CFAppServicesImpl myAppServices;

    public CFDeploymentType getType() {
      return myType;
    }

    public void setType(CFDeploymentType type) {
      myType = type;
    }

    public boolean isDebug() {
      return myDebug;
    }

    public void setDebug(boolean debug) {
      myDebug = debug;
    }

    public CFAppSettingsImpl getAppSettings() {
      return myAppSettings;
    }

    public void setAppSettings(CFAppSettingsImpl appSettings) {
      myAppSettings = appSettings;
    }

    public CFAppServicesImpl getAppServices() {
      return myAppServices;
    }

    public void setAppServices(CFAppServicesImpl appServices) {
      myAppServices = appServices;
    }
  }
}
