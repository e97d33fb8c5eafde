/*
 * Checks how a node's properties are split into groups. It uses a pod that the client's resource
 * factory parses from JSON, with no master behind it. The pod node gets a null context, so
 * building the groups must not use the context.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationProperty;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyGroup;
import com.openshift.internal.restclient.ResourceFactory;
import com.openshift.restclient.model.IPod;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OS3ApplicationBaseTest {

  /**
   * Flattens a group into name=value strings in array order, so one equality check covers names,
   * values and order together.
   */
  private static List<String> rows(OS3ApplicationPropertyGroup group) {
    return Arrays.stream(group.getProperties()).map(p -> p.getName() + "=" + p.getValue()).toList();
  }

  /** General (the common fields, then the node's own), Labels and Annotations, in their order. */
  @Test
  void groupsPropertiesOfAResource() {
    // The JSON carries metadata (name, namespace, creation time, two labels, empty annotations)
    // and the status fields that OS3PodImpl reads as status, IP and host.
    IPod pod = new ResourceFactory(null).create("{\"kind\":\"Pod\",\"apiVersion\":\"v1\",\"metadata\":{\"name\":\"web-1\"," +
                                                "\"namespace\":\"shop\",\"creationTimestamp\":\"2015-11-02T10:00:00Z\"," +
                                                "\"labels\":{\"app\":\"web\",\"tier\":\"front\"},\"annotations\":{}}," +
                                                "\"status\":{\"phase\":\"Running\",\"podIP\":\"10.1.0.1\",\"hostIP\":\"192.0.2.1\"}}");
    OS3ApplicationPropertyGroup[] groups = new OS3PodImpl(pod, null).getPropertyGroups();
    assertEquals(List.of("General", "Labels", "Annotations"), Arrays.stream(groups).map(OS3ApplicationPropertyGroup::getName).toList());
    // The common fields come first, in the order name, creation timestamp, namespace, API version;
    // the pod's own three properties follow.
    assertEquals(List.of("Name=web-1", "Creation Timestamp=2015-11-02T10:00:00Z", "Namespace=shop", "API version=v1",
                         "Status=Running", "IP=10.1.0.1", "Host=192.0.2.1"), rows(groups[0]));
    assertEquals(List.of("app=web", "tier=front"), rows(groups[1]));
    // An empty annotations object still produces its group, just with no rows.
    assertEquals(List.of(), rows(groups[2]));
  }
}
