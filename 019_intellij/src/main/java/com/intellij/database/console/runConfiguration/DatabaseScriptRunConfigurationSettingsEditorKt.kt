package com.intellij.database.console.runConfiguration
