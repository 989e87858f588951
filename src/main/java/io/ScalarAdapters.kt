package io

import app.reward.RewardIdAdapter
import n7.c_2
import n7.d_2

class ScalarAdapters {
    val stringAdapter: c_2<String> = object : c_2<String> {
        override fun b(value: d_2<*>): String {
            // The template writes the text "null" when value.a is null.
            return "${value.a}"
        }

        override fun a(value: String): d_2<*> {
            return d_2.g_2(value)
        }
    }
    val jsonAdapter = RewardIdAdapter()
}
