// Stand-in for the PHP plug-in's PHPUnit settings of a remote run: holds nothing of its own, so copying copies nothing.
package com.jetbrains.php.run.deploymentAware.phpunit;

public abstract class PhpUnitRemoteSettings implements Cloneable {
  @Override
  public abstract PhpUnitRemoteSettings clone();

  /** Copies these settings into the other. */
  protected void clone(PhpUnitRemoteSettings settings) {
  }
}
