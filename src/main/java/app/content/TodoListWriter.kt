package app.content

import com.apollographql.apollo.api.internal.ResponseWriter

internal object TodoListWriter : (List<LandeVanTodoWidget.Todo>?,
    ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(todos: List<LandeVanTodoWidget.Todo>?,
      listItemWriter: ResponseWriter.ListItemWriter) = writeTodos(todos, listItemWriter)

  private fun writeTodos(todos: List<LandeVanTodoWidget.Todo>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit = todos?.forEach { listItemWriter.writeObject(it.marshaller()) } ?: Unit
}
