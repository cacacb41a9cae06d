package app.terms.usecase

/** The terms screen's name for the use case that loads the terms. */
typealias GetTermsAndConditionsUseCase = GetTermsAndConditionsViewUseCase
