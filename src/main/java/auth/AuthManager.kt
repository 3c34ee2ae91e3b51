package auth

import app.parent.repos.TokenRepository

/** The sign-in state as the launch screen's view model reads it: the token repository. */
typealias AuthManager = TokenRepository
