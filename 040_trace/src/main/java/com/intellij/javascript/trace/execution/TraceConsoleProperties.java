/*
 * Keeps trace console preferences in the application-wide PropertiesComponent: the event filter
 * name, auto-scroll, closing trace and diagram files when a session stops, realtime evaluation,
 * opening mapped traces, and source map lookup and generation. Each flag is stored as the text
 * true or false under a fixed key, and its getter parses that text back. The project and run
 * configuration passed in are only held and returned; they play no part in the keys.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.project.Project;
import com.intellij.util.config.Storage;

import org.jetbrains.annotations.NotNull;

public class TraceConsoleProperties {

    private static final String AUTO_SCROLL_TO_TRACE = "autoScrollToTrace";
    private static final String EVENT_FILTER = "eventFilterName";
    private static final String CLOSE_TRACE_ON_SESSION_STOP = "closeTraceFilesOnSessionStop";
    private static final String CLOSE_DIAGRAMS_ON_SESSION_STOP = "closeDiagramFilesOnSessionStop";
    private static final String REALTIME_EVALUATION = "enableRealtimeEvaluation";
    private static final String ALWAYS_OPEN_MAPPED_TRACE = "alwaysOpenMappedTrace";

    private static final String SOURCE_MAPS_LOOKUP = "enableSourceMapLookupSupport";
    private static final String SOURCE_MAPS_GENERATION = "enableSourceMapGenerationSupport";

    /**
     * Every instance uses the same key prefix from the bundle, so the stored values are shared by
     * all consoles rather than kept per project or per configuration.
     */
    private final Storage.PropertiesComponentStorage myStorage;

    private Project myProject;
    private RunConfiguration myConfig;


    public TraceConsoleProperties(
            @NotNull Project project, @NotNull RunConfiguration config) {
        myStorage = new Storage.PropertiesComponentStorage(TraceBundle.message("console.trace.propertiesStoragePrefix"), PropertiesComponent.getInstance());

        myProject = project;
        myConfig = config;
    }

    public RunConfiguration getConfiguration() {
        return this.myConfig;
    }

    public Project getProject() {
        return this.myProject;
    }

    public String getEventFilterName() {
        // Returns the stored text as it is, with no default applied.
        return myStorage.get(EVENT_FILTER);
    }

    public void setEventFilterName(String name) {
        myStorage.put(EVENT_FILTER, name);
    }

    public boolean getAutoScrollToTrace() {
        // Boolean.parseBoolean returns false for a missing (null) value, so a flag that was never
        // set reads as off; the other getters below rely on the same rule.
        return Boolean.parseBoolean(myStorage.get(AUTO_SCROLL_TO_TRACE));
    }

    public void setAutoScrollToTrace(boolean val) {
        myStorage.put(AUTO_SCROLL_TO_TRACE, String.valueOf(val));
    }

    public boolean needToCloseTraceFilesOnSessionStop() {
        return Boolean.parseBoolean(myStorage.get(CLOSE_TRACE_ON_SESSION_STOP));
    }

    public void setCloseTraceFilesOnSessionStop(boolean val) {
        myStorage.put(CLOSE_TRACE_ON_SESSION_STOP, String.valueOf(val));
    }

    public boolean needToCloseDiagramFilesOnSessionStop() {
        return Boolean.parseBoolean(myStorage.get(CLOSE_DIAGRAMS_ON_SESSION_STOP));
    }

    public void setCloseDiagramFilesOnSessionStop(boolean val) {
        myStorage.put(CLOSE_DIAGRAMS_ON_SESSION_STOP, String.valueOf(val));
    }

    public boolean isRealtimeEvaluationEnabled() {
        return Boolean.parseBoolean(myStorage.get(REALTIME_EVALUATION));
    }

    public void setRealtimeEvaluationEnabled(boolean val) {
        myStorage.put(REALTIME_EVALUATION, String.valueOf(val));
    }

    public boolean alwaysOpenMappedTraceIfAvailable() {
        return Boolean.parseBoolean(myStorage.get(ALWAYS_OPEN_MAPPED_TRACE));
    }

    public void setAlwaysOpenMappedTraceIfAvailable(boolean val) {
        myStorage.put(ALWAYS_OPEN_MAPPED_TRACE, String.valueOf(val));
    }

    public boolean isSourceMapLookupEnabled() {
        return Boolean.parseBoolean(myStorage.get(SOURCE_MAPS_LOOKUP));
    }

    public void setSourceMapLookupEnabled(boolean val) {
        myStorage.put(SOURCE_MAPS_LOOKUP, String.valueOf(val));
    }

    public void setSourceMapGenerationEnabled(boolean val) {
        myStorage.put(SOURCE_MAPS_GENERATION, String.valueOf(val));
    }

    public boolean isSourceMapGenerationEnabled() {
        // Reads the key written by setSourceMapGenerationEnabled above; like the other flags it is
        // false until first set.
        return Boolean.parseBoolean(myStorage.get(SOURCE_MAPS_GENERATION));
    }
}
