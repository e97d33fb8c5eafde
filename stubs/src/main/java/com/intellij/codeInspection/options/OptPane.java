// Stand-in for the host's inspection options pane: plain (it is not shown, so the controls it is made of are not kept).
package com.intellij.codeInspection.options;

public final class OptPane {
  /** A checkbox bound to the boolean field of the name. */
  public record OptCheckbox(String bindId, String label) {
  }

  private OptPane() {
  }

  public static OptPane pane(OptCheckbox... controls) {
    return new OptPane();
  }

  public static OptCheckbox checkbox(String bindId, String label) {
    return new OptCheckbox(bindId, label);
  }
}
