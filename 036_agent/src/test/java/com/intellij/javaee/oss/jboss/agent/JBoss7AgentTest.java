/*
 * Runs the AS 7 agent and its 7.1 variant against a local port with no server, and checks the
 * deployment statuses they report. Each agent is initialised as local and fails to connect. It
 * then gets one deploy and one undeploy of the same archive, and every status lands in one shared
 * list.
 */
package com.intellij.javaee.oss.jboss.agent;

import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;
import com.intellij.javaee.oss.agent.ParametersMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Without a server: the management client reaches no one, so connecting fails and deployments report it. */
class JBoss7AgentTest {
  @Test
  void noServerListening(@TempDir File dir) throws Exception {
    int port;
    // Binding port 0 lets the system choose a free port. The socket is closed at once, so nothing
    // is expected to listen there when the agents connect.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    List<String> statuses = new ArrayList<>();
    AgentDeploymentCallback deployment = new AgentDeploymentCallback() {
      public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
        statuses.add(deploymentName + " " + deploymentStatus);
      }

      public AgentDeploymentCallbackExtension getExtension() {
        return null;
      }
    };
    ParametersMap init = new ParametersMap();
    init.put(JBossInitParameterNames.IS_LOCAL, "true");
    for (JBoss7Agent agent : new JBoss7Agent[]{new JBoss7Agent(), new JBoss71Agent()}) {
      agent.init("127.0.0.1", port, "admin", "secret", init, new AgentCallback() {
        public void debugEx(Exception e) {
        }

        public void errorEx(Exception e) {
        }

        public void debug(String message) {
        }

        public void error(String message) {
        }

        public void fireUpdateDeploymentStatus() {
        }
      });
      assertFalse(agent.connect());
      ParametersMap deploy = new ParametersMap();
      deploy.put(JBoss7DeployParameterNames.SOURCE_PATH, new File(dir, "shop.war").getPath());
      agent.startDeploy("shop.war", new File(dir, "shop.war"), deploy, deployment);
      agent.startUndeploy("shop.war", deployment);
      agent.destroy();
    }
    // There are two statuses per agent, in call order: the deploy fails and the undeploy status is
    // unknown, the same for both agents.
    assertEquals(List.of("shop.war FAILED", "shop.war UNKNOWN", "shop.war FAILED", "shop.war UNKNOWN"), statuses);
  }
}
