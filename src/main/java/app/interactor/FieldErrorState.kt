package app.interactor

/** The registration's refused fields, under the name this package gives them. */
typealias FieldErrorState = app.registration.FieldErrorState
