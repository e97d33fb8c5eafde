package com.intellij.lang.javascript.buildTools;

import javax.swing.SwingUtilities;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.fail;

/** Waits (at most 10 s) until the condition, checked on the Swing thread, holds. */
public final class EdtWait {
  private EdtWait() {
  }

  public static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 200; i++) {
      boolean[] done = new boolean[1];
      SwingUtilities.invokeAndWait(() -> done[0] = condition.getAsBoolean());
      if (done[0]) return;
      Thread.sleep(50);
    }
    fail("timed out");
  }
}
