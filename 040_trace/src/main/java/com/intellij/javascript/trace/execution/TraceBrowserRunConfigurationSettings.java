/*
 * Holds one trace browser run configuration's values: trace server port, mode flag, system proxy
 * use, Node.js interpreter reference, the open-browser choice, an optional browser id and optional
 * trace limits. The editor and the XML reader both build it through the single constructor. Its
 * getters feed the form and the XML writer.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceBrowserRunConfigurationSettings {

    private final String myConfigPath;
    private final int myProxyPort;
    private boolean myHasConfig;
    private boolean myUseSystemProxy;
    private NodeJsInterpreterRef myNodeInterpreterRef;
    private boolean myNeedToOpenBrowser;
    /**
     * Null when no browser was chosen; the XML writer stores it as an empty string.
     */
    @Nullable
    private String myBrowserId;
    private final String myUrl;
    private TraceLimits myTraceLimits;

    public TraceBrowserRunConfigurationSettings(int proxyPort,
                                                boolean hasConfig,
                                                boolean useSystemProxy,
                                                @NotNull String configPathOrUrl,
                                                @NotNull NodeJsInterpreterRef nodeInterpreterRef,
                                                boolean needToOpenBrowser,
                                                @Nullable String browserId,
                                                @Nullable TraceLimits traceLimits) {
        myProxyPort = proxyPort;
        myHasConfig = hasConfig;
        myUseSystemProxy = useSystemProxy;
        myNodeInterpreterRef = nodeInterpreterRef;
        myNeedToOpenBrowser = needToOpenBrowser;
        myBrowserId = browserId;
        myTraceLimits = traceLimits;

        // configPathOrUrl becomes the config path when hasConfig is true and the URL otherwise.
        // The unused field is set to an empty string, so its getter returns "" instead of a stale
        // value.
        if (hasConfig) {
            myConfigPath = configPathOrUrl;
            myUrl = "";
        } else {
            myUrl = configPathOrUrl;
            myConfigPath = "";
        }
    }

    @NotNull
    public String getConfigPath() {
        return myConfigPath;
    }

    public int getProxyPort() {
        return myProxyPort;
    }

    @NotNull
    public String getUrl() {
        return myUrl;
    }

    public boolean hasConfig() {
        return myHasConfig;
    }

    @NotNull
    public NodeJsInterpreterRef getNodeInterpreterRef() {
        return myNodeInterpreterRef;
    }

    public boolean isSystemProxyUsed() {
        return myUseSystemProxy;
    }

    @Nullable
    public String getBrowserId() {
        return myBrowserId;
    }

    public boolean needToOpenBrowser() {
        return myNeedToOpenBrowser;
    }

    @Nullable
    public TraceLimits getTraceLimits() {
        return myTraceLimits;
    }

}
