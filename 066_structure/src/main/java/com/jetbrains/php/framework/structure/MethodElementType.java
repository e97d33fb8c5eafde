/*
 * Controls how one kind of PHP class method is matched and shown as a structure element. matches
 * filters methods by exact name, suffix and prefix, and getNodeName can strip that suffix and
 * prefix for display.
 */
package com.jetbrains.php.framework.structure;

import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MethodElementType extends AbstractElementType<Method, PhpClass> {

    private final boolean myShortenName;
    private final String myName;
    private final String myPrefix;
    private final String mySuffix;

    /**
     * A null name, prefix or suffix turns that check off in matches and that stripping off in
     * getNodeName.
     */
    MethodElementType(String typeId, @Nullable Icon icon, String presentableName, boolean shortenName, @Nullable String name, @Nullable String prefix, String suffix) {
        super(typeId, icon, presentableName);
        myShortenName = shortenName;
        myName = name;
        myPrefix = prefix;
        mySuffix = suffix;
    }

    @Override
    @NotNull
    public String getNodeName(@Nullable Method element) {
        if (element == null) {
            return "";
        }
        if (!myShortenName) {
            return element.getName();
        }

        String name = element.getName();

        // Removes the suffix first, then the prefix. For example, prefix "get" and suffix "Action"
        // turn "getIndexAction" into "getIndex" and then "Index". This relies on the name carrying
        // both, as matches checks. A name shorter than the suffix makes substring throw.
        if (mySuffix != null) {
            name = name.substring(0, name.length() - mySuffix.length());
        }
        if (myPrefix != null) {
            name = name.substring(myPrefix.length());
        }
        return name;
    }

    /**
     * Every criterion that is set must hold. With all three null, any method matches.
     */
    public boolean matches(Method method) {
        String name = method.getName();
        if (myName != null && !myName.equals(name)) {
            return false;
        }
        if (mySuffix != null && !method.getName().endsWith(mySuffix)) {
            return false;
        }
        if (myPrefix != null && !method.getName().startsWith(myPrefix)) {
            return false;
        }
        return true;
    }
}
