package app.dashboard.model

import android.annotation.SuppressLint

//ToDo: Fix @keep issue in model classes
@SuppressLint("MissingKeepAnnotation")
data class ValneVoData(
  val valneVoId: String,
  val score: Int,
  val message: String?
)
