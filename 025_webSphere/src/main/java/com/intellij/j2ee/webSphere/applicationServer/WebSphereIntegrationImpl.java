/*
 * Sets up the WebSphere server integration: it registers the nine IBM deployment descriptor kinds,
 * supplies the display name and icons, reads the server version from the home directory, and lists
 * the library folders under that home. Template file names such as "ibm-web-bnd_1_0.xml" are split
 * by TEMPLATE_PATTERN into a descriptor name and a version through a small TemplateMatcher whose
 * subclasses choose which groups to return. Servers get the same deployment provider whether local
 * or remote, and server helpers are created fresh on each request.
 */
package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.icons.AllIcons;
import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersionUtil;
import com.intellij.j2ee.webSphere.deployment.WebSphereDeploymentProvider;
import com.intellij.j2ee.webSphere.descriptor.WebSphereAppBndDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereAppExtDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereAppExtPmeDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereEjbBndDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereEjbExtDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereEjbExtPmeDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereWebBndDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereWebExtDescriptor;
import com.intellij.j2ee.webSphere.descriptor.WebSphereWebExtPmeDescriptor;
import com.intellij.j2ee.webSphere.model.WebSphereAppBndRoot;
import com.intellij.j2ee.webSphere.model.WebSphereAppExtPmeRoot;
import com.intellij.j2ee.webSphere.model.WebSphereAppExtRoot;
import com.intellij.j2ee.webSphere.model.WebSphereEjbBndRoot;
import com.intellij.j2ee.webSphere.model.WebSphereEjbExtPmeRoot;
import com.intellij.j2ee.webSphere.model.WebSphereEjbExtRoot;
import com.intellij.j2ee.webSphere.model.WebSphereWebBndRoot;
import com.intellij.j2ee.webSphere.model.WebSphereWebExtPmeRoot;
import com.intellij.j2ee.webSphere.model.WebSphereWebExtRoot;
import com.intellij.j2ee.webSphere.runDebug.configuration.WebSphereStartupExecutable;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.oss.server.JavaeeServerHelper;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.util.Function;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebSphereIntegrationImpl extends WebSphereIntegration {
  /**
   * Trace: "ibm-web-ext_1_1.xml" gives group 1 "ibm-web-ext", group 2 "1" and group 3 "1"; each
   * version part is one digit, so "ibm-web-ext_1_10.xml" does not match.
   */
  private static final Pattern TEMPLATE_PATTERN = Pattern.compile("(ibm-[\\w-]+)_(\\d)_(\\d)\\.xml");

  public DeploymentProvider getDeploymentProvider(final boolean local) {
    // The local flag is ignored; a new provider is returned on every call.
    return new WebSphereDeploymentProvider();
  }

  protected void collectDescriptors(final JavaeeDescriptorsManager descriptorsManager) {
    // Each descriptor class is paired with its model root class and a base name; the base names
    // have the same form as group 1 of the template pattern.
    descriptorsManager.addItem(WebSphereWebBndDescriptor.class, WebSphereWebBndRoot.class, "ibm-web-bnd");
    descriptorsManager.addItem(WebSphereWebExtDescriptor.class, WebSphereWebExtRoot.class, "ibm-web-ext");
    descriptorsManager.addItem(WebSphereWebExtPmeDescriptor.class, WebSphereWebExtPmeRoot.class, "ibm-web-ext-pme");
    descriptorsManager.addItem(WebSphereAppBndDescriptor.class, WebSphereAppBndRoot.class, "ibm-application-bnd");
    descriptorsManager.addItem(WebSphereAppExtDescriptor.class, WebSphereAppExtRoot.class, "ibm-application-ext");
    descriptorsManager.addItem(WebSphereAppExtPmeDescriptor.class, WebSphereAppExtPmeRoot.class, "ibm-application-ext-pme");
    descriptorsManager.addItem(WebSphereEjbBndDescriptor.class, WebSphereEjbBndRoot.class, "ibm-ejb-jar-bnd");
    descriptorsManager.addItem(WebSphereEjbExtDescriptor.class, WebSphereEjbExtRoot.class, "ibm-ejb-jar-ext");
    descriptorsManager.addItem(WebSphereEjbExtPmeDescriptor.class, WebSphereEjbExtPmeRoot.class, "ibm-ejb-jar-ext-pme");
  }

  @NotNull
  public String getName() {
    return WebSphereBundle.message("websphere.integration.presentable.name");
  }

  @NotNull
  public Icon getIcon() {
    // The small and big icons are the same image.
    return AllIcons.RunConfigurations.Web_app;
  }

  @NotNull
  public Icon getBigIcon() {
    return AllIcons.RunConfigurations.Web_app;
  }

  @Nullable
  @NonNls
  public String getNameFromTemplate(final String fileName) throws Exception {
    return new TemplateMatcher() {
      protected String doGetMatch(final Matcher matcher) {
        // For "ibm-ejb-jar-bnd_1_0.xml" this returns "ibm-ejb-jar-bnd"; a name that does not match
        // gives null.
        return matcher.group(1);
      }
    }.getMatch(fileName);
  }

  @Nullable
  @NonNls
  public String getVersionFromTemplate(final String fileName) throws Exception {
    return new TemplateMatcher() {
      protected String doGetMatch(final Matcher matcher) {
        // Joins the two digits with a dot, so "ibm-web-bnd_1_0.xml" yields "1.0".
        return matcher.group(2) + "." + matcher.group(3);
      }
    }.getMatch(fileName);
  }

  @NotNull
  protected String getServerVersion(final String path) throws Exception {
    // The version text is read from the server home given by path.
    return WebSphereVersionUtil.getVersionText(new File(path));
  }

  /**
   * No check is made, so any path is accepted as a server home.
   */
  protected void checkValidServerHome(final String path, final String version) throws Exception {}

  protected void addLibraryLocations(final String path, final List<File> locations) {
    // Libraries are looked for in lib, dev/spec and dev/api/spec under the server home.
    locations.add(new File(path, "lib"));
    locations.add(new File(path, "dev/spec"));
    locations.add(new File(path, "dev/api/spec"));
  }

  @Override
  protected boolean allLibrariesFound(final Collection<String> presentLibraryDescriptions, final Function<String, String> nameGetter) {
    // EJB libraries are not required for the library set to count as complete.
    return allLibrariesExceptEjbFound(presentLibraryDescriptions, nameGetter);
  }

  public String getContextRoot(final JavaeeFacet facet) {
    // Returns null for every facet, so no WebSphere-specific context root is supplied.
    return null;
  }

  protected JavaeeServerHelper createServerHelper() {
    return new WebSphereServerHelper();
  }

  @Override
  public boolean isStartupScriptTerminating(@NotNull final ExecutableObject startupScript) {
    // Only a WebSphereStartupExecutable is treated as a script that keeps running; any other
    // startup script is treated as terminating.
    return !(startupScript instanceof WebSphereStartupExecutable);
  }

  private static abstract class TemplateMatcher {
    public String getMatch(final String fileName) {
      final Matcher matcher = TEMPLATE_PATTERN.matcher(fileName);

      // matches() requires the whole file name to fit the pattern, so a prefix or suffix around a
      // template name gives null.
      if (matcher.matches()) {
        return doGetMatch(matcher);
      }
      return null;
    }

    protected abstract String doGetMatch(Matcher matcher);
  }
}
