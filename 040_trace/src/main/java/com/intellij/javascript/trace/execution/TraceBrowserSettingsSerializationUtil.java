/*
 * Converts trace browser settings to and from attributes on a single XML element. readFromXml
 * supplies defaults for missing attributes, and writeToXml sets each attribute that readFromXml
 * looks for. Trace limits are read and written by TraceLimits on the same element.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceBrowserSettingsSerializationUtil {

    /**
     * Attribute names. CONFIG holds either the config file path or the URL, and HAS_CONFIG tells
     * which one it is.
     */
    private static final String CONFIG = "config";
    private static final String HAS_CONFIG = "has-config";
    private static final String SYSTEM_PROXY = "system-proxy";
    private static final String PROXY_PORT = "proxy-port";
    private static final String NODE = "node";
    private static final String OPEN_BROWSER = "open-browser";
    private static final String BROWSER = "browser";

    private TraceBrowserSettingsSerializationUtil() {

    }


    /**
     * Extract values from xml element
     *
     * @param element xml element
     * @return configuration
     */

    public static TraceBrowserRunConfigurationSettings readFromXml(@NotNull Element element) {

        NodeJsInterpreterRef interpreterRef = toInterpreterRef(TraceBrowserSettingsSerializationUtil.getAttrValue(element, NODE));
        // A missing has-config attribute means URL mode. Any text other than true
        // (case-insensitive) also gives false.
        boolean hasConfig = Boolean.parseBoolean(StringUtil.notNullize(getAttrValue(element, HAS_CONFIG), "false"));
        String pathOrUrl = StringUtil.notNullize(getAttrValue(element, CONFIG));
        // Only a config path is converted to the platform's separators; for example, a/b.js
        // becomes a\b.js on Windows. A URL is kept as written.
        String configOrUrl = hasConfig ? FileUtil.toSystemDependentName(pathOrUrl) : pathOrUrl;
        String proxyPortAttrValue = getAttrValue(element, PROXY_PORT);
        // An empty browser attribute becomes null, undoing the empty string that writeToXml stores
        // for a missing id.
        String browserId = StringUtil.nullize(getAttrValue(element, BROWSER));
        boolean useSystemProxy = Boolean.parseBoolean(StringUtil.notNullize(getAttrValue(element, SYSTEM_PROXY), "false"));
        boolean needToOpenBrowser = Boolean.parseBoolean(StringUtil.notNullize(getAttrValue(element, OPEN_BROWSER), "false"));
        // A missing port falls back to the default. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        int proxyPort = proxyPortAttrValue == null ? TraceBrowserConfiguration.DEFAULT_TRACE_SERVER_PORT : Integer.parseInt(proxyPortAttrValue);
        return new TraceBrowserRunConfigurationSettings(
                proxyPort,
                hasConfig,
                useSystemProxy,
                configOrUrl,
                interpreterRef,
                needToOpenBrowser,
                browserId,
                TraceLimits.readExternal(element)

        );
    }

    @NotNull
    private static NodeJsInterpreterRef toInterpreterRef(@Nullable String value) {
        // A missing or empty node attribute selects the project's interpreter reference.
        return StringUtil.isEmpty(value) ? NodeJsInterpreterRef.createProjectRef() : NodeJsInterpreterRef.create(value);
    }



    @Nullable
    private static String getAttrValue(Element element, String attrKey) {
        Attribute attribute = element.getAttribute(attrKey);
        return attribute != null ? attribute.getValue() : null;
    }

    /**
     * Write all required attributes to xml element
     *
     * @param element xml element
     */

    public static void writeToXml(@NotNull Element element, @NotNull TraceBrowserRunConfigurationSettings settings) {

        element.setAttribute(TraceBrowserSettingsSerializationUtil.NODE, settings.getNodeInterpreterRef().getReferenceName());
        // Config paths are stored with forward slashes, so the element reads the same on any OS.
        element.setAttribute(TraceBrowserSettingsSerializationUtil.CONFIG, settings.hasConfig() ? FileUtil.toSystemIndependentName(settings.getConfigPath()) : settings.getUrl());
        element.setAttribute(TraceBrowserSettingsSerializationUtil.HAS_CONFIG, String.valueOf(settings.hasConfig()));

        element.setAttribute(TraceBrowserSettingsSerializationUtil.SYSTEM_PROXY, String.valueOf(settings.isSystemProxyUsed()));
        element.setAttribute(TraceBrowserSettingsSerializationUtil.PROXY_PORT, String.valueOf(settings.getProxyPort()));
        element.setAttribute(TraceBrowserSettingsSerializationUtil.OPEN_BROWSER, String.valueOf(settings.needToOpenBrowser()));
        element.setAttribute(TraceBrowserSettingsSerializationUtil.BROWSER, StringUtil.notNullize(settings.getBrowserId()));

        TraceLimits traceLimits = settings.getTraceLimits();

        // Limits are written only when present. Config-mode settings, which the editor saves with
        // null limits, therefore add no limit attributes here.
        if (traceLimits != null) {
            traceLimits.writeExternal(element);
        }
    }

}
