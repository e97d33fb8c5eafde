/*
 * Wraps one OpenShift pod as a tree node whose status, IP and host are added to the common
 * properties set up by OS3ApplicationBase. getStatus delegates to the wrapped pod object. Log
 * reading runs inside an ApiTask, so a client or I/O failure goes to the context's error handler
 * and never reaches the caller.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationProperty;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyImpl;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Pod;
import com.intellij.remoteServer.agent.util.CloudAgentLoggingHandler;
import com.openshift.restclient.OpenShiftException;
import com.openshift.restclient.capability.resources.IPodLogRetrieval;
import com.openshift.restclient.model.IPod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A pod; its log is what the client's log retrieval (the "oc" binary) gives, printed line by line into the "Log" pipe.
 */
public class OS3PodImpl extends OS3ApplicationBase implements OS3Pod {

  private final IPod myPod;

  public OS3PodImpl(IPod pod, OS3Context context) {
    // These values are read once, when the node is built; as OS3ApplicationBaseTest shows, they
    // follow the common fields in this order.
    super(pod, context, new OS3ApplicationProperty[]{
      new OS3ApplicationPropertyImpl("Status", pod.getStatus()),
      new OS3ApplicationPropertyImpl("IP", pod.getIP()),
      new OS3ApplicationPropertyImpl("Host", pod.getHost())
    });
    myPod = pod;
  }

  @Override
  public String getStatus() {
    return myPod.getStatus();
  }

  @Override
  public void showLog(final CloudAgentLoggingHandler logger) {
    new ApiTask<Object>(getContext().getErrorHandler()) {
      @Override
      protected Object doPerform() throws OpenShiftException, IOException {
        IPodLogRetrieval retrieval = myPod.getCapability(IPodLogRetrieval.class);
        // The stream is decoded as UTF-8 and is closed by try-with-resources even when reading or
        // printing throws; an IOException then leaves doPerform and ApiTask reports it.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(retrieval.getLogs(false), StandardCharsets.UTF_8))) {
          String line;
          while ((line = reader.readLine()) != null) {
            logger.println(LOG_PIPE_NAME, line);
          }
        }
        // There is nothing to return, and showLog ignores the result of perform.
        return null;
      }
    }.perform();
  }
}
