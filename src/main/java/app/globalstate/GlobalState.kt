package app.globalstate

import app.state.StateHolder

/**
 * The process-wide state registry, created on first use.
 */
val holder: Lazy<StateHolder> = lazy { StateHolder() }
