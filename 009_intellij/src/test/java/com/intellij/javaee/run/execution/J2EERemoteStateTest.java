/*
 * Runs J2EERemoteState against a remote TestCommonModel and checks the J2EEProcessHandlerWrapper
 * that its execution result holds. listen records each start and termination event together with
 * whether the event names the wrapper as its handler. One test attaches to an open port and
 * destroys the run; the other aims at a free port and expects the run to end without a start.
 */
package com.intellij.javaee.run.execution;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.server.TestCommonModel;
import org.junit.jupiter.api.Test;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.jupiter.api.Assertions.*;

/** Attaching to a remote server runs asynchronously behind the wrapper, whose listeners get the events re-sent from it. */
class J2EERemoteStateTest {
  static List<String> listen(J2EEProcessHandlerWrapper wrapper) {
    List<String> events = new CopyOnWriteArrayList<>();
    wrapper.addProcessListener(new ProcessListener() {
      public void startNotified(ProcessEvent event) {
        // True when the event names the wrapper itself rather than a handler behind it.
        events.add("start " + (event.getProcessHandler() == wrapper));
      }

      public void processTerminated(ProcessEvent event) {
        events.add("terminated " + (event.getProcessHandler() == wrapper));
      }
    });
    return events;
  }

  @Test
  void attachesToRunningServerAndDetachesByDefault() throws Exception {
    try (ServerSocket port = new ServerSocket(0)) {
      // The open socket makes the server's port answer, so the attach can succeed.
      TestCommonModel model = new TestCommonModel("localhost", port.getLocalPort(), false, new TestCommonModel.Admin());
      J2EEProcessHandlerWrapper wrapper =
        (J2EEProcessHandlerWrapper)new J2EERemoteState(model, null, null).execute(DefaultRunExecutor.getRunExecutorInstance(), null).getProcessHandler();
      List<String> events = listen(wrapper);
      wrapper.startNotify();
      // For an attached remote run, detach is the default way to stop, and there is no process
      // input to write to.
      assertTrue(wrapper.detachIsDefault());
      assertNull(wrapper.getProcessInput());
      // destroyProcess ends the run; waitFor then reports true, and both events are expected, each
      // naming the wrapper.
      wrapper.destroyProcess();
      assertTrue(wrapper.waitFor());
      waitFor(() -> events.size() == 2);
      assertEquals(List.of("start true", "terminated true"), events);
      assertTrue(wrapper.isProcessTerminated());
    }
  }

  @Test
  void failedConnectEndsTheRun() throws Exception {
    int free;
    // Opening and closing a socket gives a port that nothing listens on, so the connect fails.
    try (ServerSocket s = new ServerSocket(0)) {
      free = s.getLocalPort();
    }
    // The connect runs on the wrapper's own thread as soon as it is built: it waits until the test listens, or the end may be told to no one yet.
    CountDownLatch listening = new CountDownLatch(1);
    TestCommonModel model = new TestCommonModel("localhost", free, false, new TestCommonModel.Admin() {
      public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception {
        // Blocks the connect until the test has added its listener; super.start proceeds
        // afterwards.
        listening.await();
        super.start(host, port, username, password, callback);
      }
    });
    J2EEProcessHandlerWrapper wrapper =
      (J2EEProcessHandlerWrapper)new J2EERemoteState(model, null, null).execute(DefaultRunExecutor.getRunExecutorInstance(), null).getProcessHandler();
    List<String> events = listen(wrapper);
    // Releases the blocked connect now that the listener is in place.
    listening.countDown();
    assertTrue(wrapper.waitFor());
    waitFor(() -> !events.isEmpty());
    assertEquals(List.of("terminated true"), events);
    assertTrue(wrapper.isProcessTerminated());
    // Only termination is heard: the run ended before it was ever started.
    assertFalse(wrapper.isStartNotified());
  }

  static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // Polls every 10 ms for up to 10 seconds; on timeout it returns, and the following assertion
    // fails.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(10);
  }
}
