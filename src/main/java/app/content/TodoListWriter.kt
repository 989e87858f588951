package app.content

import app.cache.request.ResponseWriter

internal object TodoListWriter : (List<LandeVanTodoWidget.Todo>?,
    ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(todos: List<LandeVanTodoWidget.Todo>?,
      listItemWriter: ResponseWriter.ListItemWriter) = writeTodos(todos, listItemWriter)

  private fun writeTodos(todos: List<LandeVanTodoWidget.Todo>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit = todos?.forEach { listItemWriter.writeObject(it.marshaller()) } ?: Unit
}
