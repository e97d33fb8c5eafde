// Stand-in for the host's inspection options pane: the controls it lists, each bound to a field by name; not shown.
package com.intellij.codeInspection.options;

import java.util.List;

public final class OptPane {
  /** A checkbox bound to the boolean field of the name. */
  public record OptCheckbox(String bindId, String label) {
  }

  private final List<OptCheckbox> myControls;

  private OptPane(List<OptCheckbox> controls) {
    myControls = controls;
  }

  public static OptPane pane(OptCheckbox... controls) {
    return new OptPane(List.of(controls));
  }

  public static OptCheckbox checkbox(String bindId, String label) {
    return new OptCheckbox(bindId, label);
  }

  public List<OptCheckbox> getControls() {
    return myControls;
  }
}
