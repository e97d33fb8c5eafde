/*
 * Moves the trace selection to the next or previous call of a given function. goToFunctionCall
 * takes the function's search result from a small least-recently-used cache, or asks the session
 * to search for it, and hands the result to one consumer. That consumer first looks for a matching
 * frame in the current stack tree. Failing that, it scans events of the same stream beyond the
 * start event and selects the first one the result contains, choosing the frame inside it on the
 * UI thread. hasFunction answers only from the same cache and never searches, and resetCache
 * empties the cache. Empty results are cached as well, so hasFunction reports false for those
 * functions afterwards.
 */
package com.intellij.javascript.trace.execution.search;

import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.IndexedPsiFile;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.javascript.trace.execution.stack.StackTree;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Predicate;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceNavigator {
    private final TraceSession myTraceSession;
    private final TraceContext myTraceContext;
    private static final int SEARCH_RESULT_CACHE_CAPACITY = 50;
    private static final float LOAD_FACTOR = 0.75f;

    /**
     * The third constructor argument, true, makes this LinkedHashMap access-ordered, so get moves
     * an entry to the end and the eldest entry is the least recently used. The initial capacity
     * ceil(50 / 0.75) + 1 = 68 lets 50 entries fit under the load factor without a resize.
     */
    Map<MyFunction, TraceSearchResult> myCache = new LinkedHashMap<MyFunction, TraceSearchResult>(
            (int) Math.ceil(SEARCH_RESULT_CACHE_CAPACITY / LOAD_FACTOR) + 1, LOAD_FACTOR, true) {
        private static final long serialVersionUID = 42L;

        // Runs after each put. Returning true drops the eldest entry, so size never stays above
        // 50.
        @Override
        protected boolean removeEldestEntry(Map.Entry<MyFunction, TraceSearchResult> eldest) {
            return size() > SEARCH_RESULT_CACHE_CAPACITY;
        }
    };

    public TraceNavigator(@NotNull final TraceContext traceContext) {
        myTraceContext = traceContext;
        myTraceSession = traceContext.getTraceSession();
    }

    /**
     * The consumer below runs later when the session searches, or at once on a cache hit, so its
     * checks read the tree state current at that moment.
     */
    public void goToFunctionCall(@NotNull final String file, final int functionId, @NotNull final String contextId,
                                 final long startEventId, final int startStackNodeIndex, final boolean forward) {
        UsageTrigger.trigger(TraceBundle.message("usage.navigation"));
        final MyFunction searchKey = MyFunction.create(file, functionId);
        Consumer<TraceSearchResult> searchResultConsumer = new Consumer<TraceSearchResult>() {
            @Override
            public void consume(@NotNull final TraceSearchResult result) {
                // Empty results are stored too, so that later hasFunction calls return false
                // without a new search.
                myCache.put(searchKey, result);

                if (result.isEmpty()) {
                    reportFunctionNotFound();
                    return;
                }

                // The search is reset only when there is a result to move to.
                myTraceContext.getTraceSearch().reset();
                EventTree eventTree = myTraceContext.getCurrentEventTree();
                if (eventTree == null) {
                    return;
                }

                EventNode selectedEventNode = eventTree.getSelectedEventNode();
                if (selectedEventNode == null) {
                    return;
                }

                StackTree stackTree = myTraceContext.getCurrentStackTree();
                if (stackTree == null) {
                    return;
                }

                // Within the current stack, the scan starts at startStackNodeIndex and runs toward
                // the end if forward, or toward index 0 otherwise.
                StackNode stackNode = findStackNode(file, functionId, stackTree.getAllNodes(), startStackNodeIndex, forward);
                if (stackNode != null) {
                    select(selectedEventNode, stackNode);
                } else {
                    // The array is ordered newest first. Reversing it for forward makes the scan
                    // run oldest first, so the first match is the earliest qualifying event.
                    List<EventNode> eventNodes = Arrays.asList(eventTree.getAllEventNodesOrderedByOccurenceTimeDesc());

                    if (forward) {
                        eventNodes = ContainerUtil.reverse(eventNodes);
                    }
                    // An event matches only if it is in the same stream, lies strictly past
                    // startEventId in the chosen direction, and is listed in the result. For
                    // example, forward from event 10 skips ids up to and including 10.
                    final EventNode event = ContainerUtil.find(eventNodes, (EventNode node) -> {
                        String eventContextId = node.getEvent().getStreamId();
                        long eventId = node.getEventId();
                        return eventContextId.equals(contextId) &&
                            (forward && eventId > startEventId || !forward && eventId < startEventId) &&
                            result.contains(eventContextId, eventId);
                    });
                    if (event == null) {
                        reportFunctionNotFound();
                        return;
                    }

                    ApplicationManager.getApplication().invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            myTraceContext.select(event, (StackNode[] nodes) -> {
                                // In the newly selected event's stack, the scan starts from the
                                // first frame going forward or from the last frame going backward.
                                StackNode node = findStackNode(file, functionId, nodes, forward ? 0 : nodes.length - 1, forward);
                                if (node == null) {
                                    reportFunctionNotFound();
                                }
                                return node;
                            });
                        }
                    });
                }
            }
        };

        // A cache hit also refreshes the entry's recency, which protects it from eviction.
        TraceSearchResult searchResult = myCache.get(searchKey);
        if (searchResult == null) {
            myTraceSession.searchFunction(new TraceSearchRequest(file, functionId), searchResultConsumer);
        } else {
            searchResultConsumer.consume(searchResult);
        }
    }

    public void resetCache() {
        myCache.clear();
    }

    private void reportFunctionNotFound() {
        StatusBar.Info.set(TraceBundle.message("status.navigation.functionNotFound"), myTraceContext.getProject());
    }

    private void select(@NotNull final EventNode eventNode, @NotNull final StackNode stackNode) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
                myTraceContext.select(eventNode, (StackNode[] nodes) -> stackNode);
            }
        });
    }

    /**
     * Linear scan that includes the start index and skips null entries. A backward scan needs
     * start below nodes.length. An empty array with start -1 simply returns null.
     */
    private static StackNode findStackNode(@NotNull final String file, final int functionId,
                                           @NotNull final StackNode[] nodes, final int start, final boolean forward) {
        Predicate<StackNode> nodePredicate = new Predicate<StackNode>() {
            @Override
            public boolean apply(@Nullable StackNode node) {
                return node != null && file.equals(node.getFile()) && node.getFunctionId() == functionId;
            }
        };
        if (forward) {
            for (int i = start; i < nodes.length; i++) {
                StackNode node = nodes[i];
                if (nodePredicate.apply(node)) {
                    return node;
                }
            }
        } else {
            for (int i = start; i >= 0; i--) {
                StackNode node = nodes[i];
                if (nodePredicate.apply(node)) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * Answers cheaply without searching. It returns false when the session has stopped, when the
     * id is below PROGRAM_ID, or when the cached result is empty. It returns true otherwise,
     * including for functions not yet searched.
     */
    public boolean hasFunction(@NotNull final String file, final int functionId) {
        if (!myTraceContext.getTraceSession().isRunning()) {
            return false;
        }

        if (functionId < IndexedPsiFile.PROGRAM_ID) {
            return false;
        }

        MyFunction key = MyFunction.create(file, functionId);
        TraceSearchResult result = myCache.get(key);
        if (result != null && result.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Cache key: two keys are equal only when both the file string and the function id match, and
     * hashCode combines the same two fields.
     */
    private static class MyFunction {
        private String myFile;
        private int myFunctionId;

        private MyFunction(@NotNull final String file, final int functionId) {
            myFile = file;
            myFunctionId = functionId;
        }

        public static MyFunction create(@NotNull final String file, final int functionId) {
            return new MyFunction(file, functionId);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MyFunction function = (MyFunction) o;

            if (myFunctionId != function.myFunctionId) return false;
            if (!myFile.equals(function.myFile)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = myFile.hashCode();
            result = 31 * result + myFunctionId;
            return result;
        }
    }
}
