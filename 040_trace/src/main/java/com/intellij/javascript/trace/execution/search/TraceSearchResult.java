/*
 * Holds a search result as event ids grouped by context id, together with the total number of
 * calls reported alongside it.
 */
package com.intellij.javascript.trace.execution.search;

import java.util.HashSet;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TraceSearchResult {

    private Map<String, HashSet<Long>> myResult;
    private int myTotal;

    public TraceSearchResult(Map<String, HashSet<Long>> result, int total) {
        myResult = result;
        myTotal = total;
    }

    public boolean isEmpty() {
        // True only when no context id is present; a context mapped to an empty set still counts
        // as non-empty.
        return myResult.isEmpty();
    }

    public boolean contains(@NotNull String contextId, long eventId) {
        // An unknown context id yields false instead of an error.
        HashSet<Long> events = myResult.get(contextId);
        if (events == null) {
            return false;
        }
        return events.contains(eventId);
    }

    public int getTotal() {
        return myTotal;
    }
}
