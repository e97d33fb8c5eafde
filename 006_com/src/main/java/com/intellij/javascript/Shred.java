package com.intellij.javascript;

public class Shred {
}
