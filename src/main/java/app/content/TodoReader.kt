package app.content

import app.cache.request.ResponseReader

internal object TodoReader : (ResponseReader) -> LandeVanTodoWidget.Todo {
  override fun invoke(reader: ResponseReader): LandeVanTodoWidget.Todo {
    return LandeVanTodoWidget.Todo.invoke(reader)
  }
}
