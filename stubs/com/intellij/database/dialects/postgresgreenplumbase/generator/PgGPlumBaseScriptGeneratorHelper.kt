// Stand-in for the host IDE's script generator helper shared by the Postgres-like dialects: the
// trigger create producer, and the options that their scripting tasks offer.
package com.intellij.database.dialects.postgresgreenplumbase.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateTrigger
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptCategory
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingTask

abstract class PgGPlumBaseScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  override fun createProducerImpl(context: ScriptingContext, element: BasicElement): CreateProducer<*> =
    if (element is PgGPlumBaseTrigger) PgGPlumBaseCreateTrigger(context, element) else super.createProducerImpl(context, element)

  override fun availableOptions(task: ScriptingTask): Set<ScriptingOption<*>>? =
    when (task.category) {
      ScriptCategory.CREATE -> setOf(ScriptingOptionStatic.IF_NOT_EXISTS)
      ScriptCategory.DROP -> setOf(ScriptingOptionStatic.IF_EXISTS, ScriptingOptionStatic.CASCADE)
      ScriptCategory.TRUNCATE -> setOf(ScriptingOptionStatic.USE_DELETE, ScriptingOptionStatic.CASCADE, ScriptingOptionStatic.RESTART_IDENTITY)
      else -> null
    }
}
