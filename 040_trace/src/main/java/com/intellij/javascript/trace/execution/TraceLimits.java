/*
 * Holds four limits for trace capture (depth, property count, array length and string length) and
 * moves them between a JDOM element attribute and a config map. The attribute stores them as one
 * comma-separated string in the order depth, property number, array length, string length, and
 * readExternal parses that same order back.
 */
package com.intellij.javascript.trace.execution;

import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceLimits {
    private static final String LIMITS = "limits";

    private int myDepth;
    private int myPropNum;
    private int myStrLength;
    private int myArrLength;

    /**
     * Arguments follow the serialized order, with array length before string length, which differs
     * from the order of the field declarations.
     */
    public TraceLimits(int depth, int propNum, int arrLength, int strLength) {
        myDepth = depth;
        myPropNum = propNum;
        myStrLength = strLength;
        myArrLength = arrLength;
    }

    public int getMaxDepth() {
        return myDepth;
    }

    public int getMaxPropertyNumber() {
        return myPropNum;
    }

    public int getMaxArrayLength() {
        return myArrLength;
    }

    public int getMaxStringLength() {
        return myStrLength;
    }

    @Nullable
    public static TraceLimits readExternal(@NotNull final Element element) {
        return deserializeTraceLimits(getAttrValue(element, LIMITS));
    }

    @Nullable
    private static String getAttrValue(final Element element, final String attrKey) {
        Attribute attribute = element.getAttribute(attrKey);
        return attribute != null ? attribute.getValue() : null;
    }

    public void writeExternal(@NotNull final Element element) {
        // For example, depth 3, 5 properties, arrays of 10 and strings of 200 are written as
        // "3,5,10,200".
        element.setAttribute(LIMITS, String.format("%d,%d,%d,%d", getMaxDepth(), getMaxPropertyNumber(), getMaxArrayLength(), getMaxStringLength()));
    }

    public void addToConfigJson(@NotNull final Map<String, Object> config) {
        // The limits flag is set to true alongside the four values, each stored under a fixed key.
        config.put(LIMITS, true);
        config.put("depth", getMaxDepth());
        config.put("propertyNumber", getMaxPropertyNumber());
        config.put("arrayLength", getMaxArrayLength());
        config.put("stringLength", getMaxStringLength());
    }

    @Nullable
    private static TraceLimits deserializeTraceLimits(@Nullable final String serialized) {
        // A missing attribute yields null, meaning no limits were stored.
        if (serialized == null) return null;

        // Fewer than four parts throw ArrayIndexOutOfBoundsException and a non-numeric part throws
        // NumberFormatException; any parts past the fourth are ignored.
        String[] limits = serialized.split(",");

        return new TraceLimits(Integer.parseInt(limits[0]), Integer.parseInt(limits[1]),
                Integer.parseInt(limits[2]), Integer.parseInt(limits[3]));
    }
}
