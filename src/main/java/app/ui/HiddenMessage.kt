/*
 * A message event that passes false for the base class's show flag.
 */
package app.ui

class HiddenMessage:MessageBase(false)
