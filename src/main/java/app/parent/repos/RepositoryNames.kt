package app.parent.repos

/**
 * Other names the code gives to repositories of this package.
 */
typealias OffensiveKeywordRepository = ManageOffensiveKeywordRepository

typealias MelreRixRepository = ManageOffensiveKeywordRepository

typealias TokenRepositoryImpl = TokenRepository
