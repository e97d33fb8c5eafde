/*
 * Resolves configuration file locations and detects the server version for a JBoss AS 7 or WildFly
 * style installation under the home directory. Configuration paths come from the model's VM
 * arguments when set and otherwise from default locations under home. doDetect builds an ordered
 * list of Detector objects, each of which looks for exactly one jar with a given prefix in a
 * directory and reads a version from it, and returns the first result that succeeds. Overlay
 * directories listed in the overlays file are tried after the built-in locations.
 */
package com.intellij.javaee.oss.jboss.version;

import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.server.JavaeeServerVersionDescriptor;
import com.intellij.javaee.oss.util.Version;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.roots.libraries.JarVersionDetectionUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JBossVersion7Handler extends JBossVersionHandlerBase{
  private static final Logger LOG = Logger.getInstance("#" + JBossVersion7Handler.class.getName());

  @NonNls private static final String CONFIG_FILE_DIR = "standalone/configuration";
  @NonNls private static final String DOMAIN_CONFIG_FILE_DIR = "domain/configuration";
  @NonNls private static final String DEFAULT_CONFIG_FILE = "standalone.xml";
  @NonNls private static final String DEFAULT_DOMAIN_CONFIG_FILE = "domain.xml";
  @NonNls private static final String DEFAULT_HOST_CONFIG_FILE = "host.xml";
  @NonNls private static final String CONFIG_FILE_VM_ARG = "jboss.server.default.config";
  @NonNls private static final String DOMAIN_CONFIG_FILE_VM_ARG = "jboss.domain.default.config";
  @NonNls private static final String HOST_CONFIG_FILE_VM_ARG = "jboss.host.default.config";
  @NonNls private static final String CONFIG_DIR_VM_ARG = "jboss.server.config.dir";
  @NonNls private static final String DOMAIN_CONFIG_DIR_VM_ARG = "jboss.domain.config.dir";

  /**
   * Uses the jboss.server.config.dir VM argument when present, otherwise standalone/configuration
   * under home.
   */
  private static File getConfigDir(String home, JavaeeServerModel model) {
    return getVmArgDir(model, home, CONFIG_DIR_VM_ARG, CONFIG_FILE_DIR);
  }

  private static File getDomainConfigDir(String home, JavaeeServerModel model) {
    return getVmArgDir(model, home, DOMAIN_CONFIG_DIR_VM_ARG, DOMAIN_CONFIG_FILE_DIR);
  }

  /**
   * With no VM arguments and home /opt/jb this yields
   * /opt/jb/standalone/configuration/standalone.xml.
   */
  public static File getConfigFile(JavaeeServerModel model) {
    return getVmArgFile(model, getConfigDir(model.getHome(), model), CONFIG_FILE_VM_ARG, DEFAULT_CONFIG_FILE);
  }

  public static File getDomainConfigFile(JavaeeServerModel model) {
    return getVmArgFile(model, getDomainConfigDir(model.getHome(), model), DOMAIN_CONFIG_FILE_VM_ARG, DEFAULT_DOMAIN_CONFIG_FILE);
  }

  /**
   * The host file shares the domain configuration directory with domain.xml and differs only in
   * its VM argument and default name.
   */
  public static File getDomainHostFile(JavaeeServerModel model) {
    return getVmArgFile(model, getDomainConfigDir(model.getHome(), model), HOST_CONFIG_FILE_VM_ARG, DEFAULT_HOST_CONFIG_FILE);
  }

  /**
   * An absolute VM argument replaces the parent entirely, while a relative one is joined to
   * parentDir as given; only the default goes through toSystemDependentName.
   */
  private static File getVmArgDir(JavaeeServerModel model, String parentDir, String argName, String defaultDir) {
    final String vmArg = model.getVmArgument(argName);
    if (vmArg == null) {
      return new File(parentDir, FileUtil.toSystemDependentName(defaultDir));
    }
    return FileUtil.isAbsolute(vmArg) ? new File(vmArg) : new File(parentDir, vmArg);
  }

  /**
   * Unlike getVmArgDir, there is no absolute-path check here: the VM argument value is always
   * joined to parentDir.
   */
  private static File getVmArgFile(JavaeeServerModel model, File parentDir, String argName, String defaultFile) {
    final String vmArg = model.getVmArgument(argName);
    return new File(parentDir, vmArg != null ? vmArg : defaultFile);
  }

  public JBossVersion7Handler(String home) {
    super(home);
  }

  public static final String ID = JBossVersion7Handler.class.getName();

  public String getId() {
    return ID;
  }

  /**
   * Non-static so detect can call the enclosing handler's findLibrary against its home. Subclasses
   * change how the version is read by overriding doGetVersion or getVersion.
   */
  private class Detector {
    private final String myDir;
    private final String myJarPrefix;

    public Detector(@NonNls String dir, @NonNls String jarPrefix) {
      myDir = dir;
      myJarPrefix = jarPrefix;
    }

    public JavaeeServerVersionDescriptor detect() throws IOException {
      final File asJar = findLibrary(myDir, myJarPrefix);
      final String version = getVersion(asJar);
      return new JavaeeServerVersionDescriptor(version, asJar);
    }

    @NotNull
    protected String getVersion(File jar) throws IOException {
      final String version = doGetVersion(jar);
      // Turning a missing version into an IOException lets doDetect treat it like a missing jar
      // and move on to the next detector.
      if (version == null) throw new IOException("Can't read version from jar: " + jar.getPath());
      return version;
    }

    @Nullable
    protected String doGetVersion(File jar) {
      return JarVersionDetectionUtil.getImplementationVersion(jar);
    }
  }

  protected JavaeeServerVersionDescriptor doDetect() throws IOException {
    // Order matters because the first detector that succeeds wins: the OSGi configadmin bundle,
    // then the wildfly-version jar, then the jboss-as-version jar.
    final List<Detector> detectors = new ArrayList<>(Arrays.asList(
      new Detector("bundles/org/jboss/as/osgi/configadmin/main", "jboss-as-osgi-configadmin-") {
        @Nullable
        protected String doGetVersion(File jar) {
          // This location reports its version through the bundle version rather than the
          // implementation version.
          return JarVersionDetectionUtil.getBundleVersion(jar);
        }
      },
      new Detector(VERSION_MODULE_JAR_PATH, WILDFLY_JAR_PREFIX) {
        @NotNull
        protected String getVersion(File jar) throws IOException {
          final String implementationVersion = super.getVersion(jar);
          final Version version = new Version(implementationVersion);
          // versions reported in the old numbering are shifted by 8 major versions
          if (version.getMajor() <= 7) {
            // A parsed major of 2, minor 1 and micro 0 becomes 10.1.0 followed by the revision.
            return String.format("%d.%d.%d.%s", version.getMajor() + 8, version.getMinor(), version.getMicro(), version.getRevision());
          } else {
            return implementationVersion;
          }
        }
      },
      new Detector(VERSION_MODULE_JAR_PATH, VERSION_JAR_PREFIX)));

    // Each non-blank line names an overlay directory, which is searched under
    // .overlays/<name>/org/jboss/as/version/main after all base detectors.
    final File overlaysFile = new File(getHome(), OVERLAYS_FILE_PATH);
    if (overlaysFile.exists()) {
      for (String pathLine : FileUtil.loadLines(overlaysFile)) {
        pathLine = pathLine.trim();
        if (StringUtil.isNotEmpty(pathLine)) {
          detectors.add(new Detector(OVERLAYS_FOLDER_PATH + "/" + pathLine + MAIN_FOLDER_PATH, VERSION_JAR_PREFIX));
        }
      }
    }

    // Holds the most recent failure. The list always has at least three detectors, so error is
    // non-null whenever the loop ends without returning.
    IOException error = null;
    for (Detector detector : detectors) {
      try {
        return detector.detect();
      } catch (IOException e) {
        // Failures of individual locations are logged only at debug level; only the last one
        // reaches the caller.
        LOG.debug(e);
        error = e;
      }
    }

    throw error;
  }

  public void validate() throws IOException {
    // The only check is that jboss-modules.jar exists under home; otherwise findFileUnderHome
    // throws FileNotFoundException.
    findFileUnderHome("jboss-modules.jar");
  }

  private static final Pattern SCHEMAS_PATTERN = Pattern.compile(".*\\.xsd");
  @NonNls private static final String SCHEMAS_PATH = "docs/schema";

  /**
   * Returns the .xsd files found under docs/schema in the home directory.
   */
  public List<File> getSchemas() {
    return FileUtil.findFilesByMask(SCHEMAS_PATTERN, new File(getHome(), FileUtil.toSystemDependentName(SCHEMAS_PATH)));
  }

  @NonNls private static final String VERSION_JAR_PREFIX = "jboss-as-version-";
  @NonNls private static final String WILDFLY_JAR_PREFIX = "wildfly-version-";
  @NonNls private static final String MAIN_FOLDER_PATH = "/org/jboss/as/version/main";
  @NonNls private static final String LAYERS_BASE_PATH = "modules/system/layers/base";
  @NonNls private static final String OVERLAYS_FOLDER_PATH = LAYERS_BASE_PATH + "/.overlays";
  @NonNls private static final String OVERLAYS_FILE_PATH = OVERLAYS_FOLDER_PATH + "/.overlays";
  @NonNls private static final String VERSION_MODULE_JAR_PATH = LAYERS_BASE_PATH + MAIN_FOLDER_PATH;
}
