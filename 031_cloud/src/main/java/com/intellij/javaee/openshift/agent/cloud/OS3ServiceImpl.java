/*
 * Wraps an OpenShift service as a tree node with its portal IP and selector added to the common
 * properties. Its children are pod nodes, rebuilt on every getPods call and given this node's
 * context, so their failures reach the same error handler.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationProperty;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyImpl;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Pod;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Service;
import com.openshift.restclient.OpenShiftException;
import com.openshift.restclient.model.IPod;
import com.openshift.restclient.model.IService;

import java.util.ArrayList;
import java.util.List;

/**
 * A service with the pods its selector picks; null for the pods when listing them fails.
 */
public class OS3ServiceImpl extends OS3ApplicationBase implements OS3Service {

  private final IService myService;

  public OS3ServiceImpl(IService service, OS3Context context) {
    // String.valueOf turns a null selector into the text "null" rather than failing, and turns a
    // map into its toString form.
    super(service, context, new OS3ApplicationProperty[]{
      new OS3ApplicationPropertyImpl("Portal IP", service.getPortalIP()),
      new OS3ApplicationPropertyImpl("Selector", String.valueOf(service.getSelector()))
    });
    myService = service;
  }

  @Override
  public OS3Pod[] getPods() {
    return new ApiTask<OS3Pod[]>(getContext().getErrorHandler()) {
      @Override
      protected OS3Pod[] doPerform() throws OpenShiftException {
        List<OS3Pod> result = new ArrayList<>();
        // The client decides which pods belong to the service; against OpenShiftPeer these are the
        // namespace's pods whose labels include every selector pair.
        for (IPod pod : myService.getPods()) {
          result.add(new OS3PodImpl(pod, getContext()));
        }
        return result.toArray(new OS3Pod[0]);
      }
    }.perform();
  }
}
