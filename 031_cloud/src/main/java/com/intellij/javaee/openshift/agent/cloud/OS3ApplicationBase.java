/*
 * Turns an OpenShift resource into a named set of display properties, all built once in the
 * constructor. The resource's common fields and the caller's specific properties form the General
 * group. Labels and annotations each become their own group. Subclasses reach the shared agent
 * context through getContext.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3Application;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationProperty;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyGroup;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyImpl;
import com.openshift.restclient.model.IResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OS3ApplicationBase implements OS3Application {

  private final String myName;
  private final OS3ApplicationPropertyGroup[] myPropertyGroups;
  private final OS3Context myContext;


  public OS3ApplicationBase(final IResource resource, OS3Context context, OS3ApplicationProperty[] specificProperties) {
    myContext = context;
    myName = resource.getName();

    // The four common fields come first and the specific properties follow, so General always
    // opens with Name, Creation Timestamp, Namespace and API version.
    List<OS3ApplicationProperty> generalProperties = new ArrayList<>(Arrays.asList(wrapCommon(resource)));
    generalProperties.addAll(Arrays.asList(specificProperties));

    // The group order is fixed as General, Labels, Annotations, and getPropertyGroups hands out
    // this same array.
    myPropertyGroups = new OS3ApplicationPropertyGroup[]{
      new OS3ApplicationPropertyGroupImpl("General", generalProperties.toArray(new OS3ApplicationProperty[generalProperties.size()])),
      new OS3ApplicationPropertyGroupImpl("Labels", wrapMap(resource.getLabels())),
      new OS3ApplicationPropertyGroupImpl("Annotations", wrapMap(resource.getAnnotations()))
    };
  }

  protected final OS3Context getContext() {
    return myContext;
  }

  private static OS3ApplicationProperty[] wrapCommon(IResource resource) {
    return new OS3ApplicationProperty[]{
      new OS3ApplicationPropertyImpl("Name", resource.getName()),
      new OS3ApplicationPropertyImpl("Creation Timestamp", resource.getCreationTimeStamp()),
      new OS3ApplicationPropertyImpl("Namespace", resource.getNamespace()),
      new OS3ApplicationPropertyImpl("API version", resource.getApiVersion())
    };
  }

  /**
   * Makes one property per map entry, in the map's iteration order; an empty map gives an empty
   * array.
   */
  private static OS3ApplicationProperty[] wrapMap(Map<String, String> os3Entities) {
    List<OS3ApplicationProperty> entities = new ArrayList<>();
    for (Map.Entry<String, String> entry : os3Entities.entrySet()) {
      entities.add(new OS3ApplicationPropertyImpl(entry.getKey(), entry.getValue()));
    }
    return entities.toArray(new OS3ApplicationProperty[entities.size()]);
  }


  public String getName() {
    return myName;
  }

  public OS3ApplicationPropertyGroup[] getPropertyGroups() {
    // Returns the internal array itself, not a copy.
    return myPropertyGroups;
  }


}
