// Stand-in for the host IDE's cast producers shared by the Postgres-like dialects: create, alter
// and drop of a cast, written by its source and target types.
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.ElementProducer
import com.intellij.database.dialects.postgresbase.model.PgBaseCast
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.properties.BasicReference

class PgGPlumBaseCreateCast(context: ScriptingContext, element: PgBaseCast) : CreateProducer<PgBaseCast>(context, element) {
  override fun getObjectType(): String = "cast"

  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    +"create cast" + castSignature()
    when {
      element.method == PgCastMethod.INOUT -> +"with inout"
      element.method == PgCastMethod.BINARY || element.castFunctionRef == null -> +"without function"
      else -> (+"with function" + refText(element.castFunctionRef) - "(" - refText(element.sourceTypeRef)) - ")"
    }
    when (element.context) {
      PgCastContext.ASSIGNMENT -> +"as assignment"
      PgCastContext.IMPLICIT -> +"as implicit"
      else -> Unit
    }
  }

  override fun produceComment(exists: Boolean, comment: String?) =
    statement { +"comment on cast" + castSignature() + "is" + (comment?.sqlString ?: "null") }
}

/** A cast can't be altered: a changed cast is dropped and created again; its name is its types. */
class PgGPlumBaseAlterCast(context: ScriptingContext, alteration: ElementAlteration<out PgBaseCast>) :
  AlterProducerBase<PgBaseCast>(context, alteration) {
  override fun produceRename() {}
}

class PgGPlumBaseDropCast(context: ScriptingContext, element: PgBaseCast) : DropProducer<PgBaseCast>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceDrop() {
    +"drop cast" + ifExists() + castSignature() + cascade()
  }
}

private fun ElementProducer<PgBaseCast>.castSignature(): String =
  "(" + refText(element.sourceTypeRef) + " as " + refText(element.targetTypeRef) + ")"

private fun ElementProducer<*>.refText(ref: BasicReference?): String =
  quote(checkNotNull(ref) { "a cast's type or function is not set" })
