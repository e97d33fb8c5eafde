/*
 * Static helpers that read and edit the Jetty web descriptor of a facet through the descriptors
 * manager of the shared Jetty integration. The context root is stored as a Set child whose name is
 * contextPath. Lookups scan the sets of the web root element for that name, and
 * getOrCreateContextRoot adds such a set inside a write action when none is found.
 */
package com.intellij.javaee.oss.jetty;

import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigSetElement;
import com.intellij.javaee.oss.jetty.model.JettyWebRootElement;
import com.intellij.javaee.oss.jetty.server.JettyIntegration;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.WriteAction;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class JettyUtil {
  @NonNls public static final String MAIN_CONFIG_PATH = "etc/jetty.xml";
  @NonNls public static final String JMX_CONFIG_PATH = "etc/jetty-jmx.xml";
  @NonNls public static final String HTTP_CONFIG_PATH = "etc/jetty-http.xml";

  /**
   * The private constructor keeps the class from being instantiated, since it holds only static
   * helpers.
   */
  private JettyUtil() {
  }

  @Nullable
  private static <T extends JavaeeDomModelElement> T getRootElement(Class<T> rootClass, @Nullable JavaeeFacet facet) {
    return JettyIntegration.getInstance().getDescriptorsManager().getRootElement(rootClass, facet);
  }

  @Nullable
  public static JettyWebRootElement getWebRoot(@Nullable JavaeeFacet facet) {
    return getRootElement(JettyWebRootElement.class, facet);
  }

  /**
   * Returns null when the facet has no web descriptor or the descriptor has no contextPath set;
   * otherwise returns the text value of that set.
   */
  @Nullable
  public static String getContextRoot(@Nullable JavaeeFacet facet) {
    JettyWebRootElement web = getWebRoot(facet);
    if (web == null) return null;
    JettyConfigSetElement contextRootElement = getContextRoot(web);
    if (contextRootElement == null) return null;
    return contextRootElement.getValue();
  }
  @NonNls private static String CONTEXT_PATH_ATTR_NAME = "contextPath";

  /**
   * An existing contextPath set is returned unchanged, so repeated calls never add duplicates.
   * Otherwise a new Set named contextPath, with no value yet, is added inside a WriteAction
   * because the model changes. execute() runs run, and getResultObject returns the set stored
   * there.
   */
  public static JettyConfigSetElement getOrCreateContextRoot(final JettyWebRootElement webRootElement) {
    final JettyConfigSetElement contextRoot = getContextRoot(webRootElement);
    if (contextRoot != null) return contextRoot;
    return new WriteAction<JettyConfigSetElement>() {
      protected void run(final Result<JettyConfigSetElement> result) throws Throwable {
        final JettyConfigSetElement newSet = webRootElement.addSet();
        newSet.getName().setValue(CONTEXT_PATH_ATTR_NAME);
        result.setResult(newSet);
      }
    }.execute().getResultObject();
  }


  /**
   * Returns the first set whose name equals contextPath, or null. Calling equals on the constant
   * makes a set with no name value simply not match.
   */
  @Nullable
  private static JettyConfigSetElement getContextRoot(final JettyWebRootElement webRootElement) {
    for (final JettyConfigSetElement set : webRootElement.getSets()) {
      if (CONTEXT_PATH_ATTR_NAME.equals(set.getName().getValue())) return set;
    }
    return null;
  }
}
