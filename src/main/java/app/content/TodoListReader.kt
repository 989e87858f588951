package app.content

import app.cache.request.ResponseReader

internal object TodoListReader : (ResponseReader.ListItemReader) -> LandeVanTodoWidget.Todo
    {
  override fun invoke(reader: ResponseReader.ListItemReader):
      LandeVanTodoWidget.Todo = reader.readObject(TodoReader)
}
