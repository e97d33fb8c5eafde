/*
 * Steps through every call of one function across a recorded trace, on two levels: the outer level
 * is the list of matching event nodes from the current event tree, and the inner level is the
 * matching stack frames within the selected event. searchFunction asks the session for matching
 * event ids, filters the event tree by them and selects the first match. Each move then asks the
 * trace context to select an event or frame and checks the stack it gets back. A total of -1 marks
 * that the reported occurrence count can no longer be trusted, and reset clears all position state
 * whenever the search goes stale.
 */
package com.intellij.javascript.trace.execution.search;

import com.intellij.ide.OccurenceNavigator;
import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.pom.Navigatable;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TraceSearch implements OccurenceNavigator {

    private TraceSession myTraceSession;
    private TraceContext myTraceContext;
    private TraceSearchResult mySearchResult;
    private List<EventNode> myFoundEvents;
    private List<StackNode> myFoundFunctions;
    /**
     * Position in myFoundEvents; 0 is the first matching event in the order the event tree lists
     * them.
     */
    private int myCurrentEventIndex;
    /**
     * Position in myFoundFunctions, the matching frames of the currently selected event.
     */
    private int myCurrentFunctionIndex;
    private String myFile;
    private Integer myFunctionId;
    /**
     * Count reported by the search; -1 once it is unknown or has turned out to disagree with what
     * navigation actually finds.
     */
    private int myTotalOccurenceNumber;
    /**
     * One-based counter shown next to the total; only the go*Occurence and moveTo*Occurence
     * methods change it, not the individual moves.
     */
    private int myCurrentOccurenceIndex;
    /**
     * True after a backward move, so a newly selected event opens at its last matching frame and
     * skipping an empty event keeps going backward.
     */
    private boolean mySelectLastFunction;
    /**
     * Stack length recorded when an event was selected; moveToFunction compares against it to
     * notice that the selection changed underneath.
     */
    private int myCurrentEventNodeFunctionCount;

    public TraceSearch(@NotNull TraceContext traceContext) {
        myTraceSession = traceContext.getTraceSession();
        myTraceContext = traceContext;
    }

    public boolean hasNextOccurence() {
        return hasNextEvent() || hasNextFunction();
    }

    public boolean hasPreviousOccurence() {
        return hasPrevEvent() || hasPrevFunction();
    }

    /**
     * The counter is bumped right away, while the actual move happens only when the platform calls
     * navigate on the returned Navigatable.
     */
    public OccurenceInfo goNextOccurence() {
        myCurrentOccurenceIndex++;
        return new OccurenceInfo(new Navigatable() {
            @Override
            public void navigate(boolean requestFocus) {
                moveNext();
            }

            @Override
            public boolean canNavigate() {
                return true;
            }

            @Override
            public boolean canNavigateToSource() {
                return false;
            }
        }, myCurrentOccurenceIndex, myTotalOccurenceNumber);
    }

    public OccurenceInfo goPreviousOccurence() {
        myCurrentOccurenceIndex--;
        return new OccurenceInfo(new Navigatable() {
            @Override
            public void navigate(boolean requestFocus) {
                movePrev();
            }

            @Override
            public boolean canNavigate() {
                return true;
            }

            @Override
            public boolean canNavigateToSource() {
                return false;
            }
        }, myCurrentOccurenceIndex, myTotalOccurenceNumber);
    }

    public String getNextOccurenceActionName() {
        return TraceBundle.message("console.stack.toolbar.nextTraceSearch");
    }

    public String getPreviousOccurenceActionName() {
        return TraceBundle.message("console.stack.toolbar.prevTraceSearch");
    }

    /**
     * Clears earlier state before sending the request; the result arrives through the callback,
     * which fills myFoundEvents and schedules selection of the first match.
     */
    public void searchFunction(@NotNull String file, int functionId) {
        UsageTrigger.trigger(TraceBundle.message("usage.search"));
        reset();
        myFile = file;
        myFunctionId = functionId;
        myTraceSession.searchFunction(new TraceSearchRequest(file, functionId), result -> {
            if (result.isEmpty()) {
                reset();
                reportFunctionNotFound();
                return;
            }
            EventTree eventTree = myTraceContext.getCurrentEventTree();
            // Without an event tree the result is dropped and nothing is stored, so the search
            // stays inactive.
            if (eventTree == null) {
                return;
            }
            mySearchResult = result;
            myCurrentOccurenceIndex = 1;
            myTotalOccurenceNumber = mySearchResult.getTotal();
            // Keeps only nodes whose stream id and event id appear in the result, preserving the
            // tree's order; the stream id is what the result uses as its context id.
            myFoundEvents = ContainerUtil.filter(eventTree.getAllEventNodesOrderedByOccurenceTimeDesc(), node -> {
                return mySearchResult.contains(node.getEvent().getStreamId(), node.getEventId());
            });
            // The session reported matches, but none exist in the current tree, so no count can be
            // shown.
            if (myFoundEvents.isEmpty()) {
                reset();
                reportExpectedTotalMismatch();
            } else {
                reportNumberOfFunctionCallsFound();
                // The first selection is queued on the application's event queue instead of
                // running inside the session callback.
                ApplicationManager.getApplication().invokeLater(() -> moveToEvent(0));
            }
        });
    }

    private boolean hasNextEvent() {
        // With 3 found events, indices 0 and 1 have a next event; at index 2 the test 2 < 2 fails.
        return hasValidSearchResult() && myCurrentEventIndex < myFoundEvents.size() - 1;
    }

    private boolean hasPrevEvent() {
        return hasValidSearchResult() && myCurrentEventIndex > 0;
    }

    private boolean hasNextFunction() {
        return hasValidSearchResult() && myFoundFunctions != null && !myFoundFunctions.isEmpty() && myCurrentFunctionIndex < myFoundFunctions.size() - 1;
    }

    private boolean hasPrevFunction() {
        return hasValidSearchResult() && myCurrentFunctionIndex > 0;
    }

    private void moveToNextEvent() {
        if (!hasNextEvent()) {
            return;
        }
        moveToEvent(myCurrentEventIndex + 1);
        mySelectLastFunction = false;
    }

    private void moveToPrevEvent() {
        if (!hasPrevEvent()) {
            return;
        }
        moveToEvent(myCurrentEventIndex - 1);
        mySelectLastFunction = true;
    }

    private void moveToNextFunction() {
        if (!hasNextFunction()) {
            return;
        }
        moveToFunction(myCurrentFunctionIndex + 1);
    }

    private void moveToPrevFunction() {
        if (!hasPrevFunction()) {
            return;
        }
        moveToFunction(myCurrentFunctionIndex - 1);
    }

    /**
     * Frames inside the current event come before the next event, so moving forward exhausts the
     * current stack's matches first.
     */
    private void moveNext() {
        if (!hasNextOccurence()) {
            return;
        }
        if (hasNextFunction()) {
            moveToNextFunction();
        } else {
            moveToNextEvent();
        }
    }

    private void movePrev() {
        if (!hasPreviousOccurence()) {
            return;
        }
        if (hasPrevFunction()) {
            moveToPrevFunction();
        } else {
            moveToPrevEvent();
        }
    }

    /**
     * Selects the event, and in the select callback chooses which stack node to show; the callback
     * returns that node, or null to show none.
     */
    private void moveToEvent(int index) {
        myCurrentEventIndex = index;
        EventNode eventNode = myFoundEvents.get(myCurrentEventIndex);
        myTraceContext.select(eventNode, stackNodes -> {
            if (!hasValidSearchResult()) {
                return null;
            }
            // Recorded for the consistency check in moveToFunction.
            myCurrentEventNodeFunctionCount = stackNodes.length;
            if (stackNodes.length == 0) {
                handleNoFoundFunctions();
                return null;
            }
            // the selected stack belongs to a different event, so the search is stale
            if (stackNodes[0].getScope().getEventMetadata().getEventId() != eventNode.getEventId()) {
                reset();
                return null;
            }
            // Matching frames are those with the searched file and function id; one event may hold
            // several.
            myFoundFunctions = ContainerUtil.filter(stackNodes, node -> node.getFile().equals(myFile) && node.getFunctionId() == myFunctionId);
            if (myFoundFunctions.isEmpty()) {
                handleNoFoundFunctions();
                return null;
            }
            // Worked case: with a total of 5 at occurrence 3 and nothing left to visit, fewer
            // calls exist than reported, so the total drops to -1; once it is -1, every later
            // selection reports the mismatch again.
            if ((myCurrentOccurenceIndex < myTotalOccurenceNumber && !hasNextOccurence()) || myTotalOccurenceNumber == -1) {
                handleExpectedTotalMismatch();
            }
            // A backward move lands on the last matching frame, so repeated back steps visit the
            // frames in reverse.
            int functionIndex = mySelectLastFunction ? myFoundFunctions.size() - 1 : 0;
            return moveToFunction(functionIndex);
        });
    }

    /**
     * Runs when the selected event has no matching frames: the total becomes unknown and the
     * search skips to the neighbouring event in the current direction.
     */
    private void handleNoFoundFunctions() {
        myFoundFunctions = new ArrayList<>();
        myTotalOccurenceNumber = -1;
        myCurrentFunctionIndex = 0;
        reportFunctionExpectedButNotFound();
        // This can chain through moveToEvent again until an event with matches is reached or the
        // list runs out.
        keepMoving();
    }

    private void handleExpectedTotalMismatch() {
        myTotalOccurenceNumber = -1;
        reportExpectedTotalMismatch();
    }

    private void reportNumberOfFunctionCallsFound() {
        StatusBar.Info.set(String.format(TraceBundle.message("status.search.totalFunctionCallsTemplate"), myTotalOccurenceNumber), myTraceContext.getProject());
    }

    private void reportFunctionNotFound() {
        StatusBar.Info.set(TraceBundle.message("status.search.functionNotFound"), myTraceContext.getProject());
    }

    private void reportFunctionExpectedButNotFound() {
        StatusBar.Info.set(TraceBundle.message("status.search.functionExpectedButNotFound"), myTraceContext.getProject());
    }

    private void reportExpectedTotalMismatch() {
        StatusBar.Info.set(TraceBundle.message("status.search.expectedTotalMismatch"), myTraceContext.getProject());
    }

    /**
     * mySelectLastFunction stands for the current direction; true means backward.
     */
    private void keepMoving() {
        if (mySelectLastFunction) {
            moveToPrevEvent();
        } else {
            moveToNextEvent();
        }
    }

    /**
     * Selects the current event again and hands the platform the chosen frame; the returned node
     * also serves as the result of moveToEvent's callback.
     */
    private StackNode moveToFunction(int index) {
        myCurrentFunctionIndex = index;
        StackNode stackNode = myFoundFunctions.get(myCurrentFunctionIndex);
        myTraceContext.select(myFoundEvents.get(myCurrentEventIndex), nodes -> {
            // A stack length different from the one recorded at event selection means the selected
            // stack changed, so its frame list is discarded and navigation moves on.
            if (myCurrentEventNodeFunctionCount != nodes.length) {
                handleNoFoundFunctions();
                return null;
            }
            if (myTotalOccurenceNumber == -1) {
                reportExpectedTotalMismatch();
            }
            return stackNode;
        });
        return stackNode;
    }

    /**
     * Clears results and positions; -1 for the total and the occurrence index means no count is
     * known.
     */
    public void reset() {
        mySearchResult = null;
        myFoundEvents = null;
        myFoundFunctions = new ArrayList<>();
        myCurrentEventIndex = 0;
        myCurrentEventNodeFunctionCount = 0;
        myCurrentFunctionIndex = 0;
        myTotalOccurenceNumber = -1;
        myCurrentOccurenceIndex = -1;
        mySelectLastFunction = false;
    }

    /**
     * Navigation is possible only while the session is running and at least one event has matched.
     */
    private boolean hasValidSearchResult() {
        return myTraceSession.isRunning() && mySearchResult != null && myFoundEvents != null && !myFoundEvents.isEmpty();
    }

    /**
     * Jumps to the last found event and its last matching frame; myFoundEvents is used directly,
     * so a search must already have found events.
     */
    public void moveToLastOccurence() {
        mySelectLastFunction = true;
        myCurrentOccurenceIndex = myTotalOccurenceNumber;
        moveToEvent(myFoundEvents.size() - 1);
    }

    /**
     * Also resets the frame index, so the first found event opens at its first matching frame.
     */
    public void moveToFirstOccurence() {
        mySelectLastFunction = false;
        myCurrentFunctionIndex = 0;
        myCurrentOccurenceIndex = 1;
        moveToEvent(0);
    }

    /**
     * Active as soon as a result is stored, whether or not the session is still running.
     */
    public boolean isActive() {
        return mySearchResult != null;
    }
}
