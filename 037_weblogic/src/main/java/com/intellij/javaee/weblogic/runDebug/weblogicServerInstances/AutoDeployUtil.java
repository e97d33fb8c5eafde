package com.intellij.javaee.weblogic.runDebug.weblogicServerInstances;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Autodeploy of a local server: an application copied into its domain's autodeploy folder is deployed by the server,
 * and undeployed when it is removed from there.
 */
public final class AutoDeployUtil {
  private AutoDeployUtil() {
  }

  public static void autoDeploy(CommonModel model, File source) throws IOException {
    File target = getTarget(model, source);
    if (source.isDirectory()) FileUtil.copyDir(source, target);
    else FileUtil.copy(source, target);
  }

  public static void autoUndeploy(CommonModel model, File source) {
    FileUtil.delete(getTarget(model, source));
  }

  private static File getTarget(CommonModel model, File source) {
    return new File(new File(((WeblogicModel)model.getServerModel()).DOMAIN_PATH, "autodeploy"), source.getName());
  }
}
