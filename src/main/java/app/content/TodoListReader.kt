package app.content

import com.apollographql.apollo.api.internal.ResponseReader

internal object TodoListReader : (ResponseReader.ListItemReader) -> LandeVanTodoWidget.Todo
    {
  override fun invoke(reader: ResponseReader.ListItemReader):
      LandeVanTodoWidget.Todo = reader.readObject(TodoReader)
}
