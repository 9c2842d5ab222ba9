/*
 * Empty sealed base for the commands passed through AudioPlayer.sendCommand.
 */
package app.audio

sealed class PlayerCommand{
}
