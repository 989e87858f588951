/*
 * Builds navigation directions for the onboarding flow. The intro, login and finish actions carry
 * no arguments. The password-reset action wraps an optional email, puts it in a new Bundle under
 * the key "email" each time its arguments are read, and compares equal to another such action when
 * the emails match.
 */
package app.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di8.ViewIds

class OnboardingActions
{
  companion object
  {
    fun intro(): NavDirections = ActionOnlyNavDirections(ViewIds.actionIntro)
    fun login(): NavDirections = ActionOnlyNavDirections(ViewIds.actionLogin)
    fun loginToPasswordReset(email: String?): NavDirections = LoginToPasswordResetAction(email)
    fun finish(): NavDirections = ActionOnlyNavDirections(ViewIds.actionFinish)
  }

  private class LoginToPasswordResetAction(private val email: String?): NavDirections
  {
    override val actionId = ViewIds.actionLoginToPasswordReset
    override val arguments: Bundle
      get()
      {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }

    override fun equals(other: Any?): Boolean
    {
      if (this === other) return true
      if (other !is LoginToPasswordResetAction) return false
      if (this.email != other.email) return false
      return true
    }

    // A null email still hashes, since Kotlin's hashCode on a nullable value gives 0 for null.
    override fun hashCode(): Int = this.email.hashCode()

    override fun toString(): String = "ActionLoginToPasswordReset(email=${this.email})"
  }
}
