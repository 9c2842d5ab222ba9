package app.ui.action

/**
 * An event a screen sends to its view model; each view model handles the actions it knows in one
 * `when` and logs the rest.
 */
interface UiAction

/** The callbacks screens take for their actions, under the names their files give them. */
typealias HomeAction = UiAction
/**
 * These aliases are the same type as UiAction, so a `when` over one matches the others.
 */
typealias PlaylistDetailsAction = UiAction
typealias StationAction = UiAction
/**
 * ActionCallback accepts any value, not only a UiAction; UiActionHandler takes an Int.
 */
typealias ActionCallback = (Any) -> Unit
typealias UiActionHandler = (Int) -> Unit
