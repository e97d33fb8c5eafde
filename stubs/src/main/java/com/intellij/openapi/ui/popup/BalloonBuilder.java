// Stand-in for the host's balloon builder: a plain balloon.
package com.intellij.openapi.ui.popup;

public class BalloonBuilder {
  public Balloon createBalloon() {
    return new Balloon();
  }
}
