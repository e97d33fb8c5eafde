package com.intellij.javaee.openshift.agent.cloud.os3;

import com.intellij.remoteServer.agent.annotation.ImmediateCall;
import com.intellij.remoteServer.agent.util.CloudAgentLoggingHandler;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OS3CloudAgentContractTest {

  /** The node getters the servers view reads are immediate calls, the listing, log and project calls are not; the agent the
   * runtime loads by name implements the contract. */
  @Test
  void contract() throws Exception {
    List<Method> immediate = List.of(OS3Application.class.getMethod("getName"), OS3Application.class.getMethod("getPropertyGroups"),
                                     OS3Project.class.getMethod("getServices"), OS3Service.class.getMethod("getPods"),
                                     OS3Pod.class.getMethod("getStatus"));
    for (Method method : immediate) assertTrue(method.isAnnotationPresent(ImmediateCall.class), method.getName());
    assertFalse(OS3Pod.class.getMethod("showLog", CloudAgentLoggingHandler.class).isAnnotationPresent(ImmediateCall.class));
    assertFalse(OS3CloudAgent.class.getMethod("getApplications").isAnnotationPresent(ImmediateCall.class));
    assertTrue(OS3CloudAgent.class.isAssignableFrom(Class.forName("com.intellij.javaee.openshift.agent.cloud.OS3CloudAgentImpl")));
  }
}
