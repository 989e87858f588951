package app.content

import com.apollographql.apollo.api.internal.ResponseReader

internal object TodoReader : (ResponseReader) -> LandeVanTodoWidget.Todo {
  override fun invoke(reader: ResponseReader): LandeVanTodoWidget.Todo {
    return LandeVanTodoWidget.Todo.invoke(reader)
  }
}
