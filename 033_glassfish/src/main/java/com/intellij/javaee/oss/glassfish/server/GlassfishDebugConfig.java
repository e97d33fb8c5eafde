/*
 * Reads the debug-options and debug-enabled attributes from a Glassfish domain's java config and
 * caches them per server home and domain. It then compares them with the debug VM parameters the
 * IDE would build for a given port. update parses the options through JdwpOption patterns, and get
 * returns the cached port. On a mismatch, check throws a warning whose quick fix calls fix, which
 * rewrites both attributes in domain.xml. Reading and writing both go through
 * DebugConfigProcessor, which passes the two raw attribute values to an anonymous callback.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.debugger.impl.DebuggerManagerImpl;
import com.intellij.debugger.settings.DebuggerSettings;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.configurations.RuntimeConfigurationWarning;
import com.intellij.javaee.oss.glassfish.GlassfishBundle;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class GlassfishDebugConfig extends GlassfishConfigBase {
  private static final Logger LOG = Logger.getInstance("#" + GlassfishDebugConfig.class.getName());
  /**
   * Port that get returns when no config exists or its options carry no address.
   */
  private static final String DEFAULT_PORT = "9009";

  private static final JdwpOption TRANSPORT_OPTION = new JdwpOption("transport", "\\w+");
  private static final JdwpOption PORT_OPTION = new JdwpOption("address", "\\d+");
  private static final JdwpOption SERVER_OPTION = new JdwpOption("server", "[yn]");
  private static final JdwpOption SUSPEND_OPTION = new JdwpOption("suspend", "[yn]");

  private static String DEBUG_OPTIONS_NAME = "debug-options";
  private static String DEBUG_ENABLED_NAME = "debug-enabled";

  /**
   * Serves both as the value fix writes and as the value update treats as disabled.
   */
  private static String DEBUG_ENABLED_VALUE = "false";

  private static final String FLAG_PARAMETER = "-Xdebug";
  private static final String JDWP_PARAMETER_OLD_PREFIX = "-Xrunjdwp:";
  private static final String JDWP_PARAMETER_NEW_PREFIX = "-agentlib:jdwp=";

  /**
   * True for a bare -Xdebug or for any parameter that starts with either JDWP prefix, old or new.
   */
  public static boolean isDebugParameter(final String vmParameter) {
    return FLAG_PARAMETER.equals(vmParameter) ||
           vmParameter.startsWith(JDWP_PARAMETER_NEW_PREFIX) ||
           vmParameter.startsWith(JDWP_PARAMETER_OLD_PREFIX);
  }

  @NonNls private String myTransport;
  @NonNls private String myPort;
  @NonNls private String myServer;
  @NonNls private String mySuspend;
  private boolean myDisabled;

  private static final GlassfishConfigFactoryBase<GlassfishDebugConfig> FACTORY = new GlassfishConfigFactoryBase<GlassfishDebugConfig>() {
    @NotNull
    public GlassfishDebugConfig createConfig(final GlassfishLocalModel model) {
      return new GlassfishDebugConfig(model);
    }
  };

  private GlassfishDebugConfig(final GlassfishLocalModel model) {
    super(model);
  }

  protected void update(final GlassfishLocalModel data) {
    // The four option fields are cleared first, so a missing file or a missing server-config
    // element leaves them null, because the callback then never runs.
    myTransport = myPort = myServer = mySuspend = null;
    new DebugConfigProcessor(getDomainConfig()) {
      protected void doProcessDebugConfig(final File file,
                                 final Document doc,
                                 final Element javaConfig,
                                 final String debugOptions,
                                 final String debugEnabled,
                                 final Ref<Boolean> save) {
        myTransport = TRANSPORT_OPTION.getValue(debugOptions);
        myPort = PORT_OPTION.getValue(debugOptions);
        myServer = SERVER_OPTION.getValue(debugOptions);
        mySuspend = SUSPEND_OPTION.getValue(debugOptions);
        // Disabled when the attribute is absent, empty or exactly "false"; any other text counts
        // as enabled.
        myDisabled = StringUtil.isEmpty(debugEnabled) || DEBUG_ENABLED_VALUE.equals(debugEnabled);
      }
    }.processConfig();
  }

  /**
   * Overwrites debug-options with the given string, forces debug-enabled to "false" and sets the
   * save flag, all inside one processor pass over the domain file.
   */
  private void fix(final String fixedDebugOptions) {
    new DebugConfigProcessor(getDomainConfig()) {
      protected void doProcessDebugConfig(final File file,
                                 final Document doc,
                                 final Element javaConfig,
                                 final String debugOptions,
                                 final String debugEnabled,
                                 final  Ref<Boolean> save) throws IOException {
        javaConfig.setAttribute(DEBUG_OPTIONS_NAME, fixedDebugOptions);
        javaConfig.setAttribute(DEBUG_ENABLED_NAME, DEBUG_ENABLED_VALUE);
        save.set(true);
      }
    }.processConfig();
  }

  /**
   * For example, options containing address=9009 give "9009"; with no address option, or no cached
   * config, the result is DEFAULT_PORT.
   */
  static String get(final GlassfishLocalModel model) {
    final GlassfishDebugConfig config = FACTORY.get(model);
    return config != null && config.myPort != null ? config.myPort : DEFAULT_PORT;
  }

  /**
   * Builds the debug parameters the IDE would use for this port and transport. Those parameters
   * serve as the expected values; if they cannot be built, the error is logged and the check
   * passes.
   */
  static void check(final GlassfishLocalModel model, final String port) throws RuntimeConfigurationException {
    JavaParameters javaParameters = new JavaParameters();
    try {
      DebuggerManagerImpl.createDebugParameters(
        javaParameters, true, DebuggerSettings.getInstance().DEBUGGER_TRANSPORT, port, false);
    }
    catch (ExecutionException e) {
      LOG.error(e);
      return;
    }
    boolean isFlagPresent = false;
    boolean isNewJdwpPrefix = false;
    String transport = null;
    // Records whether -Xdebug is present, which JDWP prefix is used, and the transport value. The
    // last JDWP parameter wins if there are several.
    for (String vmParameter : javaParameters.getVMParametersList().getList()) {
      if (FLAG_PARAMETER.equals(vmParameter)) {
        isFlagPresent = true;
      }
      else if (vmParameter.startsWith(JDWP_PARAMETER_NEW_PREFIX) ||
          vmParameter.startsWith(JDWP_PARAMETER_OLD_PREFIX)) {
        if (vmParameter.startsWith(JDWP_PARAMETER_NEW_PREFIX)) {
          isNewJdwpPrefix = true;
        }
        transport = TRANSPORT_OPTION.getValue(vmParameter);
      }
    }
    final GlassfishDebugConfig config = FACTORY.get(model);
    if (config != null) {
      final String serverValue = "n";
      final String suspendValue = "y";
      // The domain matches only when transport and port equal the expected ones, server is "n",
      // suspend is "y" and debug-enabled is empty or "false"; any difference raises the warning.
      if (!Comparing.equal(config.myTransport, transport) ||
          !Comparing.equal(config.myPort, port) ||
          !serverValue.equals(config.myServer) ||
          !suspendValue.equals(config.mySuspend) ||
          !config.myDisabled) {
        String message = GlassfishBundle.getText("GlassfishRemoteModel.error.debug", port);
        RuntimeConfigurationException ce = new RuntimeConfigurationWarning(message);
        // The quick fix is offered only when domain.xml is writable; otherwise the warning is
        // thrown without one.
        if (config.getDomainConfig().getFile().canWrite()) {
          // Rebuilds the options in the same style as the expected parameters, e.g. "-Xdebug
          // -Xrunjdwp:transport=dt_socket,address=9009,server=n,suspend=y" when -Xdebug and the
          // old prefix were found.
          final StringBuilder fixedDebugOptions = new StringBuilder();
          if (isFlagPresent) {
            fixedDebugOptions.append(FLAG_PARAMETER);
            fixedDebugOptions.append(" ");
          }
          fixedDebugOptions.append(isNewJdwpPrefix ? JDWP_PARAMETER_NEW_PREFIX : JDWP_PARAMETER_OLD_PREFIX);
          final String optionSeparator = ",";
          fixedDebugOptions.append(TRANSPORT_OPTION.createNameValue(transport));
          fixedDebugOptions.append(optionSeparator);
          fixedDebugOptions.append(PORT_OPTION.createNameValue(port));
          fixedDebugOptions.append(optionSeparator);
          fixedDebugOptions.append(SERVER_OPTION.createNameValue(serverValue));
          fixedDebugOptions.append(optionSeparator);
          fixedDebugOptions.append(SUSPEND_OPTION.createNameValue(suspendValue));
          ce.setQuickFix(new Runnable() {
            public void run() {
              config.fix(fixedDebugOptions.toString());
            }
          });
        }
        throw ce;
      }
    }
  }

  /**
   * Adapts the java-config callback by extracting the debug-options and debug-enabled attribute
   * values, either of which is null when absent.
   */
  private static abstract class DebugConfigProcessor extends GlassfishJavaConfigProcessor {
    public DebugConfigProcessor(final GlassfishDomainConfig domainConfig) {
      super(domainConfig);
    }

    protected void doProcessJavaConfig(final File file,
                              final Document doc,
                              final Element serverConfig,
                              final Element javaConfig,
                              final Ref<Boolean> save) throws IOException {
      doProcessDebugConfig(file, doc, javaConfig, javaConfig.getAttributeValue(DEBUG_OPTIONS_NAME), javaConfig.getAttributeValue(DEBUG_ENABLED_NAME), save);
    }

    protected abstract void doProcessDebugConfig(final File file,
                                        final Document doc,
                                        final Element javaConfig,
                                        final String debugOptions,
                                        final String debugEnabled,
                                        final Ref<Boolean> save) throws IOException;

  }

  private static class JdwpOption {
    private final String myName;
    private final Pattern myPattern;

    public JdwpOption(final String name, final String valuePattern) {
      myName = name;
      // The name must start the string or follow a non-word character, and the value must be
      // followed by a comma or the end. For "address" and
      // "...:transport=dt_socket,address=9009,server=n" the group is "9009"; a value followed by a
      // space does not match.
      myPattern = Pattern.compile("^(?:.*\\W)?" + name + "=(" + valuePattern + ")(?:,.*)?$");
    }

    @Nullable
    public String getValue(final String options) {
      if (options != null) {
        final Matcher matcher = myPattern.matcher(options);
        if (matcher.matches()) {
          return matcher.group(1);
        }
      }
      return null;
    }

    /**
     * Produces "name=value", e.g. "address=9009" for PORT_OPTION.
     */
    public String createNameValue(final String value) {
      return myName + "=" + value;
    }
  }


}
