/*
 * Turns trace-session evaluation results into debugger values and variables. Each request pairs
 * the fixed PSI position with an expression string and goes to the evaluator asynchronously.
 * Metadata is mapped to values by its type tag in createValue. Child variables carry an extended
 * expression path, so expanding them issues a further request for that path. Strings, arrays and
 * objects keep a reference back to this manager for their lazy loads.
 */
package com.intellij.javascript.trace.debugger.values;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.debugger.TraceSessionEvaluator;
import com.intellij.javascript.trace.execution.common.PropertyMetadata;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.psi.PsiElement;
import com.intellij.util.Range;
import com.intellij.util.ThreeState;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.debugger.ValueModifier;
import org.jetbrains.debugger.Variable;
import org.jetbrains.debugger.values.IndexedVariablesConsumer;
import org.jetbrains.debugger.values.PrimitiveValue;
import org.jetbrains.debugger.values.Value;
import org.jetbrains.debugger.values.ValueManager;
import org.jetbrains.debugger.values.ValueType;

public class TraceValueManager extends ValueManager {
    private final TraceSessionEvaluator myEvaluator;
    private final PsiElement myPosition;

    public TraceValueManager(TraceSessionEvaluator evaluator, PsiElement position) {
        myEvaluator = evaluator;
        myPosition = position;
    }

    @Override
    public void loadProperties(@NotNull String expression, @NotNull AsyncPromise<List<Variable>> result) {
        // Each returned property becomes a variable rooted at this expression; evaluator errors
        // are passed on to result rather than dropped.
        myEvaluator.evaluateExpression(ExpressionEvaluationRequest.createPropertiesRequest(myPosition, expression))
                .done((evaluationResult) -> result.setResult(ContainerUtil.map(evaluationResult.getProperties(),
                        property -> new TraceVariable(expression, property))))
                .rejected(error -> result.setError(error));
    }

    @NotNull
    @Override
    public Promise<ExpressionEvaluationResult> getIndexedProperties(@NotNull String expression, int from, int to, int bucketThreshold, @NotNull IndexedVariablesConsumer consumer) {
        // The requested index window from..to and bucketThreshold go to the evaluator; the caller
        // receives the raw evaluation result, and the consumer is fed as a side effect.
        Promise<ExpressionEvaluationResult> promise = myEvaluator.evaluateExpression(
                ExpressionEvaluationRequest.createPropertiesRequest(myPosition, expression, new Range<Integer>(from, to), bucketThreshold)
        ).done((evaluationResult) -> {
            // Nothing is consumed when the consumer is obsolete or the result carries no metadata,
            // so late or empty replies are ignored.
            if (consumer.isObsolete() || evaluationResult.getValue() == null) return;

            // Bucket ranges from the metadata are reported before the variables, and only when
            // there is at least one.
            int[] ranges = evaluationResult.getValue().getRanges();
            if (ranges.length > 0)
                consumer.consumeRanges(ranges);

            consumer.consumeVariables(ContainerUtil.map(evaluationResult.getProperties(),
                    property -> new TraceVariable(expression, property)));
        });

        return promise;
    }

    @Override
    @NotNull
    public Promise<String> getFullString(@NotNull String expression) {
        Promise<String> promise = myEvaluator.evaluateExpression(
                ExpressionEvaluationRequest.createFullStringRequest(myPosition, expression)
        ).then(evaluationResult -> {
            PropertyMetadata metadata = evaluationResult.getValue();

            // Missing metadata yields localized placeholder text instead of an error, so the
            // returned promise still resolves with a string.
            return metadata == null
                    ? TraceBundle.message("console.trace.evaluation.noFullStringValue")
                    : metadata.getPrimitiveValue();
        });

        return promise;
    }

    /**
     * Null metadata gives a NULL-typed primitive with a "no value" message. Type tags are compared
     * exactly and case-sensitively. Any tag not listed falls through to a generic object whose
     * display text is the primitive value.
     */
    @NotNull
    public Value createValue(String expression, PropertyMetadata obj) {
        if (obj == null) {
            return new PrimitiveValue(ValueType.NULL, TraceBundle.message("console.trace.evaluation.noValue"));
        }

        String type = obj.getType();

        if (type.equals("Undefined")) {
            return PrimitiveValue.UNDEFINED;
        } else if (type.equals("Null")) {
            return PrimitiveValue.NULL;
        } else if (type.equals("Number")) {
            return new PrimitiveValue(ValueType.NUMBER, obj.getPrimitiveValue());
        } else if (type.equals("Boolean")) {
            return new PrimitiveValue(ValueType.BOOLEAN, obj.getPrimitiveValue());
        } else if (type.equals("String")) {
            return new TraceString(this, expression, obj.getLength(), obj.getPrimitiveValue());
        } else if (type.equals("Array")) {
            return new TraceArray(this, expression, obj.getLength());
        } else if (type.equals("Function")) {
            // A function is displayed with its parameters formatted into a localized template when
            // they are known, otherwise just by its type name.
            return new TraceObject(ValueType.OBJECT,
                    this,
                    expression,
                    type,
                    hasProperties(obj),
                    obj.getParams() != null
                            ? String.format(TraceBundle.message("console.trace.evaluation.function"), obj.getParams())
                            : type,
                    obj.getLength());
        } else {
            return new TraceObject(ValueType.OBJECT,
                    this,
                    expression,
                    type,
                    hasProperties(obj),
                    obj.getPrimitiveValue(),
                    obj.getLength());
        }
    }

    /**
     * Only YES or NO is produced, never UNKNOWN: empty metadata means no children to expand.
     */
    private static ThreeState hasProperties(PropertyMetadata obj) {
        return obj.isEmpty() ? ThreeState.NO : ThreeState.YES;
    }

    /**
     * Read-only child variable whose value is built from metadata already received, with no
     * further evaluation until it is expanded.
     */
    private class TraceVariable implements Variable {
        private final String myExpression;
        private final PropertyMetadata myMetadata;
        private final String myName;

        private TraceVariable(String expression, PropertyMetadata metadata) {
            myMetadata = metadata;
            // Builds a bracket access from the normalized name: parent "obj" and normalized name
            // "a" give "obj['a']". The displayed name stays the raw name.
            myExpression = expression + "['" + metadata.getNormalizedName() + "']";
            myName = metadata.getName();
        }

        @Override
        public boolean isReadable() {
            return true;
        }

        @Nullable
        @Override
        public Value getValue() {
            // A new value object is created on each call, so nothing cached is shared between
            // calls.
            return createValue(myExpression, myMetadata);
        }

        /**
         * Ignored, since the variable reports itself as not mutable.
         */
        @Override
        public void setValue(Value value) {
            // not supported
        }

        @NotNull
        @Override
        public String getName() {
            return myName;
        }

        @Override
        public boolean isMutable() {
            return false;
        }

        @Nullable
        @Override
        public ValueModifier getValueModifier() {
            // No modifier is offered, which matches isMutable returning false.
            return null;
        }
    }
}
