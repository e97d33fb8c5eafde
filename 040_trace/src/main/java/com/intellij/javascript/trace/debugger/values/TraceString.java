/*
 * Holds a string value from a trace evaluation that may be only a prefix of the real text, keeping
 * the full length the evaluator reported. When the full text is asked for, it is fetched through
 * the value manager by re-evaluating the stored expression, and the result replaces the cached
 * value.
 */
package com.intellij.javascript.trace.debugger.values;

import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.debugger.values.StringValue;
import org.jetbrains.debugger.values.ValueType;

public class TraceString implements StringValue {
    @NotNull
    private TraceValueManager myValueManager;

    @NotNull
    private String myExpression;

    private final boolean myIsTruncated;
    private final int myLength;

    @Nullable
    private String myValue;

    public TraceString(@NotNull TraceValueManager valueManager,
                       @NotNull String expression,
                       int length,
                       @Nullable String value) {
        // Truncated when the reported length exceeds the text held, with null treated as empty:
        // length 10 with "abc" gives true, length 0 with null gives false.
        myIsTruncated = length > StringUtil.notNullize(value).length();
        myLength = length;
        myValue = value;
        myValueManager = valueManager;
        myExpression = expression;
    }

    @Override
    public boolean isTruncated() {
        return myIsTruncated;
    }

    @Override
    public int getLength() {
        return myLength;
    }

    @Override
    public Promise<String> getFullString() {
        // The done callback overwrites myValue, so later getValueString calls return whatever the
        // manager resolved, including its placeholder message; myIsTruncated is not updated.
        return myValueManager.getFullString(myExpression)
                .done(fullString -> myValue = fullString);
    }

    @NotNull
    @Override
    public ValueType getType() {
        return ValueType.STRING;
    }

    @Nullable
    @Override
    public String getValueString() {
        return myValue;
    }
}
