// Stand-in for the host's tooltip: the client property key of a component's tooltip dismiss delay.
package com.intellij.ide;

public class IdeTooltip {
  public static final Object TOOLTIP_DISMISS_DELAY_KEY = "TOOLTIP_DISMISS_DELAY_KEY";
}
