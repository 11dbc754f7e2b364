// Stand-in for the host IDE's storage of a model's long texts; the model only receives it.
package com.intellij.database.model;

public class ModelTextStorage {
}
