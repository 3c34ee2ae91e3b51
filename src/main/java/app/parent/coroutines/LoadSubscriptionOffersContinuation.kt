package app.parent.coroutines
