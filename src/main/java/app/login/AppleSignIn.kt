/*
 * Signs a user in through Firebase Authentication with the apple.com OAuth provider and passes the
 * account's sub value to the listener as the user id. signIn first resumes any sign-in already
 * pending in FirebaseAuth. Only when none is pending does it start a new provider flow from the
 * context.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

class AppleSignIn(val context: Context, val listener: SignInListener) {
    /**
     * The builder is kept here and built on each new flow; the scopes ask the provider for email
     * and name.
     */
    val provider = OAuthProvider.newBuilder("apple.com").apply {
        setScopes(listOf("email", "name"))
        addCustomParameter("local", "ko")
    }
    val auth = FirebaseAuth.getInstance()

    fun signIn() {
        // Resuming a pending result avoids starting a second flow while one is still in progress.
        val pendingAuthResult = auth.pendingAuthResult
        if (pendingAuthResult != null) {
            pendingAuthResult.addOnSuccessListener {authResult ->
                Log.e("TEST", "checkPending:onSuccess:$authResult")
                authResult.additionalUserInfo?.let {
                    val nickname = it.profile?.get("sub").toString()
                    // Only the sub value is passed, with nickname and profile URL as null, and
                    // nothing is reported when additionalUserInfo is null.
                    listener.onSignedIn(nickname, null, null)
                }
            }.addOnFailureListener { e ->
            }
        } else {
            // The cast throws ClassCastException if the context is not an Activity.
            auth.startActivityForSignInWithProvider(context as Activity, provider.build())
                .addOnSuccessListener { authResult ->
                    Log.e("TEST", "activitySignIn:onSuccess:$authResult")
                    authResult.additionalUserInfo?.let {
                        val nickname = it.profile?.get("sub").toString()
                        listener.onSignedIn(nickname, null, null)
                    }
                }
                .addOnFailureListener { e ->
                    Log.e("TEST", "activitySignIn:onFailure", e)
                }
        }
    }
}
