package advertising.ui

import app.ui.action.UiAction

/** The actions the ad slots send, under the name their files give them. */
typealias Action = UiAction
