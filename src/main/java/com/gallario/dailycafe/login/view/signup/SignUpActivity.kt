package com.gallario.dailycafe.login.view.signup

import app.tabs3.ScreenLockActivity

/**
 * Sign-up, opened from the login screens with the SNS account to join with (extras
 * signupPathCode, snsId, snsName, snsPhotoUri) or without one for an email account. Its steps
 * (terms, identity check, profile) belong to the sign-up screens.
 */
class SignUpActivity : ScreenLockActivity()
