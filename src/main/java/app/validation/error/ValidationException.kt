/*
 * Exception carrying a map of validation errors keyed by string.
 */
package app.validation.error

class ValidationException(val errors: Map<String, String>) : Exception()
