package app.session

import app.parent.repos.TokenRepository

/** The stored session as the login screen's view model reads it: the token repository. */
typealias SessionStore = TokenRepository
