/*
 * Checks the contract between ApiTask and its error handler. On success perform returns the result
 * of doPerform unchanged and reports nothing. On failure it passes the exception's toString text
 * to the handler and returns null.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.openshift.restclient.OpenShiftException;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ApiTaskTest {

  /**
   * Builds a task that adds reports to errors and whose doPerform returns "done" when failure is
   * null and throws it otherwise; any non-IOException failure must be a RuntimeException for the
   * cast to hold.
   */
  private static ApiTask<String> task(List<String> errors, Exception failure) {
    return new ApiTask<String>(errors::add) {
      @Override
      protected String doPerform() throws OpenShiftException, IOException {
        if (failure instanceof IOException) throw (IOException)failure;
        if (failure != null) throw (RuntimeException)failure;
        return "done";
      }
    };
  }

  /** A result passes through; an OpenShift, runtime or I/O failure is reported as its text and gives null. */
  @Test
  void reportsFailuresAndReturnsNull() {
    List<String> errors = new ArrayList<>();
    assertEquals("done", task(errors, null).perform());
    assertEquals(List.of(), errors);
    Exception[] failures = {new OpenShiftException("no master"), new IllegalStateException("broken"), new IOException("reset")};
    for (Exception failure : failures) {
      assertNull(task(errors, failure).perform());
      // errors grows across the loop, so only its last entry belongs to this failure.
      assertEquals(failure.toString(), errors.get(errors.size() - 1));
    }
  }
}
