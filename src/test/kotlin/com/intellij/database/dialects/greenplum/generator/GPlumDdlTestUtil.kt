package com.intellij.database.dialects.greenplum.generator

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.greenplum.model.GPlumModel
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.types.DasType

/**
 * Each call starts a new model, so the same names can be built twice as the source and target of
 * an alteration, with no state shared between them.
 */
internal fun newSchema(): GPlumSchema =
  GPlumModel.META.newModel().root.databases.createOrGet("db").schemas.createOrGet("public")

/** The script that [block] writes through the Greenplum helper. */
internal fun script(block: ScriptingContext.() -> Unit): String =
  ScriptingContext(GPlumScriptGeneratorHelper).apply(block).script

/** A column of the given type, placed after the columns that the family has. */
internal fun <C> ModNamingFamily<out C>.add(name: String, type: String): C
  where C : BasicModArrangedElement, C : BasicModTypedElement =
  createOrGet(name).apply { position = this@add.size().toShort(); storedType = DasType(type) }
