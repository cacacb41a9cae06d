package core

/** A state of a state machine. */
interface State
