package com.intellij.javascript.nodejs;

public class NodeUIUtil {
}
