/*
 * Runs a multi-step registration form: each step is a widget in steps, shown as one page of a
 * ViewPager2 that the user cannot swipe, with a row of progress bars marking how far the user has
 * got. The presenter drives it through SignUpView callbacks. Validation results go to every step,
 * goToNextStep and back presses move the pager, failures send server errors to the step of the bad
 * field, and success publishes a fragment result and leaves. onViewCreated must run before any of
 * these, since it binds the lateinit views and builds steps. The newsletter flag in shared
 * preferences is cleared on view creation, set by saveNewsletterAccepted and read on success.
 */
package app.registration

import app.account.signup.AccountSignUpSlidePresenter
import app.navigation4.BackPressHandler
import app.navigation4.NavigationHost
import app.events.EventBus
import app.snackbar.SnackBar
import app.snackbar.SnackBarGravity
import app.ui.MessageContent
import app.ui.MessageType
import app.validation.InputValidator
import app.core.web.WebViewFragment
import app.signup.birthdate.RegistrationBirthdateWidget
import app.signup.birthdate.RegistrationEmailWidget
import app.signup.birthdate.RegistrationFirstNameWidget
import app.signup.birthdate.RegistrationGenderWidget
import app.signup.birthdate.RegistrationLastNameWidget
import app.signup.birthdate.RegistrationPasswordWidget
import app.signup.birthdate.PasswordValidationView
import data.registration.model.RegistrationData
import data.registration.model.SignUpData
import app.signup.event.SignUpEvent
import session.SessionHolder
import tracking.PageType
import tracking.PageSiteGroup
import app.registration.view.SignUpView
import app.network.ApiErrorException
import app.core.FieldErrorState
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import app.mvp.ToolbarFragment
import app.signup.birthdate.setCurrentIndex
import app.signup.birthdate.setErrors
import app.signup.birthdate.setLoggedIn
import app.signup.birthdate.signUpState
import dagger.hilt.android.AndroidEntryPoint
import tracking.trackBirthDateStep
import tracking.trackRegistration
import tracking.trackSessionEnd

@AndroidEntryPoint(ToolbarFragment::class)
class SignUpFragment : Hilt_SignUpFragment<SignUpView, AccountSignUpSlidePresenter>(), SignUpView, BackPressHandler {

	@Inject
	lateinit var urlProvider: UrlProvider
	@Inject
	lateinit var configurationManager: ConfigurationManager
	@Inject
	lateinit var sessionStore: SessionHolder
	@Inject
	lateinit var navigator: NavigationHost
	@Inject
	lateinit var featureFlagProvider: FeatureFlagProvider

	private lateinit var mPager: ViewPager2
	private lateinit var progressBar1: ProgressBar
	private lateinit var progressBar2: ProgressBar
	private lateinit var progressBar3: ProgressBar
	private lateinit var progressBar4: ProgressBar
	private lateinit var progressBar5: ProgressBar
	private lateinit var progressBar6: ProgressBar
	/**
	 * Set in onViewCreated. When true, a birthdate step sits at index 4 and password moves to 5,
	 * which trackStepByPosition and onSignUpFailed both account for.
	 */
	private var birthDateEnabled: Boolean = false

	/**
	 * Order equals pager page order and the index each widget was built with.
	 */
	private var steps: MutableList<PasswordValidationView> = ArrayList()

	private fun isNewsletterAccepted(): Boolean {
		return sharedPreferences().getBoolean("com.priritra.landevia.core.config.CoreConstants.REGISTRATION_NEWSLETTER_ACCEPTED", false)
	}

	/**
	 * Only positions 0 to 5 have bars. Any other index gives null, so callers may pass indexes
	 * past the last bar.
	 */
	private fun getProgressBar(position: Int): ProgressBar? {
		return when (position) {
			0 -> progressBar1
			1 -> progressBar2
			2 -> progressBar3
			3 -> progressBar4
			4 -> progressBar5
			5 -> progressBar6
			else -> null
		}
	}

	/**
	 * Fills the bar at position and clears the bars after it, leaving earlier bars as they were.
	 * For example, with 5 steps and position 2, bar 2 fills and i = 1..4 clears bars 3 to 6, where
	 * index 6 yields null.
	 */
	private fun showStep(position: Int, animate: Boolean = true) {
		getProgressBar(position)?.setProgress(100, animate)

		for (i in 1 until steps.size) {
			getProgressBar(i + position)?.setProgress(0, animate)
		}

		trackStepByPosition(position)

		// The page only changes when position differs from the current page. The shown widget is
		// notified 100 ms after the move starts, so showStep(0, false) on a fresh pager notifies
		// nobody.
		if (mPager.currentItem != position) {
			mPager.setCurrentItem(position, animate)
			mPager.postOnAnimationDelayed({ notifyStepShown(position) }, 100)
		}

		(activity as AppCompatActivity).supportActionBar?.apply {
			// No up arrow on the first step, where back leaves registration.
			setDisplayHomeAsUpEnabled(position != 0)
		}
	}

	private fun notifyStepShown(position: Int) {
		steps[position].onPasswordCheckFailedUpdate()
	}

	/**
	 * Posted to the main looper, so it reads currentItem when it runs rather than when it was
	 * scheduled.
	 */
	private fun scheduleToolbarUpdate() {
		Handler(Looper.getMainLooper()).postDelayed({
			(activity as AppCompatActivity).supportActionBar?.apply {
				setDisplayHomeAsUpEnabled(mPager.currentItem != 0)
			}
		}, 1)
	}

	/**
	 * Lets whoever opened registration learn of success and whether the newsletter was accepted.
	 * onSignUpSuccess calls it before popping this fragment.
	 */
	private fun publishSignUpResult() {
		navigator.fragmentManager
			.setFragmentResult(
				"args_signup_result_key",
				bundleOf(
					"args_signup_successful_result_key" to true,
					"args_signup_newsletter_status_result_key" to isNewsletterAccepted()
				)
			)
	}

	private fun openWebPage(title: String, url: String) {
		val webViewFragment = WebViewFragment().apply {
			arguments = Bundle().apply {
				putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", title)
				putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", url)
				// Puts the page on the same back stack name that the fragment uses to return to
				// registration.
				putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "SIGN_UP_BACK_STACK_NAME")
			}
		}

		requireHostActivity().showFragment(
			webViewFragment,
			containerId(),
			"SIGN_UP_BACK_STACK_NAME",
			true)
	}

	/**
	 * Shows nothing if the fragment's view has no ViewGroup parent.
	 */
	private fun showNewsletterSnackbar() {
		(requireView().parent as? ViewGroup)?.let { parent ->
			SnackBar.Builder(parent)
				.setMessage(getString(R.string.myAccount_registration_newsletterPopupSuccessTitle))
				.setBackgroundColor(R.color.color_primary)
				.setIconResource(R.drawable.ic_info)
				.setGravity(SnackBarGravity.TOP)
				.setShowButton(true)
				.build()
				.show()
		}
	}

	/**
	 * Maps a page to its tracking name. Pages 4 and 5 depend on birthDateEnabled: with birthdate,
	 * 4 is birthdate, 5 password and 6 options; without it, 4 is password and 5 options.
	 */
	private fun trackStepByPosition(position: Int) {
		when (position) {
			0 -> trackStep("regis_email", position)
			1 -> trackStep("regis_salutation", position)
			2 -> trackStep("regis_name", position)
			3 -> trackStep("regis_last_name", position)
			4 -> when (birthDateEnabled) {
				false -> trackStep("regis_password", position)
				true -> trackingManager().trackBirthDateStep()
			}
			5 -> when (birthDateEnabled) {
				false -> trackStep("regis_option", position)
				true -> trackStep("regis_password", position)
			}
			6 -> trackStep("regis_option", position)
		}
	}

	private fun trackStep(stepName: String, position: Int) {
		trackingManager().trackStep(
			stepName, position, PageType.ACCOUNT_REGISTER
		)
	}

	override fun getLayoutId() = R.layout.fragment_sign_up

	override fun getLayoutResource() = 2131951769

	/**
	 * Only shows the loading indicator; onRetryRequested and both sign-up outcomes hide it.
	 */
	override fun closeKeyboard() {
		loadingDecorator().showLoading()
	}

	override fun saveNewsletterAccepted() {
		// commit = true writes synchronously, so isNewsletterAccepted sees the value at once.
		sharedPreferences().edit(commit = true) {
			putBoolean("com.priritra.landevia.core.config.CoreConstants.REGISTRATION_NEWSLETTER_ACCEPTED", true)
		}
	}

	override fun openPrivacyPolicy() {
		openWebPage(
			getString(R.string.website_privacyPolicy),
			urlProvider.privacyPolicyUrl)
	}

	override fun onViewDestroyed() = Unit

	override fun openTermsAndConditions() {
		openWebPage(
			getString(R.string.registration_termsAndConditions),
			urlProvider.termsAndConditionsUrl)
	}

	override fun close() {
		requireHostActivity().popBackStack()
	}

	/**
	 * Each validation result goes to every step, and each widget decides whether it concerns its
	 * own field.
	 */
	override fun onPasswordValidated(result: InputValidator.InputValidation) {
		steps.forEach { it.onPasswordValidated(result) }
	}

	override fun onFieldValidated(result: InputValidator.InputValidation) {
		steps.forEach { it.onFieldValidated(result) }
	}

	override fun onInputValidated(result: InputValidator.InputValidation) {
		steps.forEach { it.onInputValidated(result) }
	}

	override fun notifyEmailValidation(result: InputValidator.InputValidation) {
		steps.forEach { it.notifyEmailValidation(result) }
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// On becoming visible again, for example after a web page opened over it, tracking is
		// repeated and the up arrow is refreshed.
		if (!hidden) {
			trackingManager().trackProductView()
			scheduleToolbarUpdate()
		}
	}

	override fun goToNextStep() {
		showStep(mPager.currentItem + 1)
	}

	override fun goToPreviousSlide() {
		onBackPressed()
	}

	override fun onRetryRequested() {
		loadingDecorator().hideLoading()
	}

	override fun onStart() {
		super.onStart()
		scheduleToolbarUpdate()
	}

	/**
	 * Always returns true, so the host never handles back itself. The first step pops the whole
	 * registration back stack.
	 */
	override fun onBackPressed(): Boolean {
		if (mPager.currentItem > 0) {
			showStep(mPager.currentItem - 1)
			return true
		} else {
			requireHostActivity().popFragment("BACK_STACK_REGISTRATION")
			return true
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The qualified super is needed because more than one supertype declares onViewCreated.
		super<Hilt_SignUpFragment>.onViewCreated(view, savedInstanceState)

		mPager = view.findViewById(R.id.sign_up_view_pager)
		progressBar1 = view.findViewById(R.id.sign_up_progress_1)
		progressBar2 = view.findViewById(R.id.sign_up_progress_2)
		progressBar3 = view.findViewById(R.id.sign_up_progress_3)
		progressBar4 = view.findViewById(R.id.sign_up_progress_4)
		progressBar5 = view.findViewById(R.id.sign_up_progress_5)
		progressBar6 = view.findViewById(R.id.sign_up_progress_6)

		val registration = appConfigurationManager().applicationConfiguration.registration
		// Both the remote configuration and the feature flag must allow it. A missing registration
		// config counts as off.
		birthDateEnabled = registration?.birthdayEnabled == true &&
			featureFlagProvider.isDateOfBirthMyAccountRegistrationEnabled

		// The trailing number is the widget's page index. Password gets 5 up front when birthdate
		// is to be inserted before it.
		steps = mutableListOf(
			RegistrationEmailWidget("Email", presenter, loadingDecorator(), trackingManager(), 0),
			RegistrationGenderWidget("gender", presenter, 1),
			RegistrationFirstNameWidget("firstName", presenter, 2),
			RegistrationLastNameWidget("lastName", presenter, 3),
			RegistrationPasswordWidget("Password", presenter, loadingDecorator(), if (birthDateEnabled) 5 else 4)
		)

		if (birthDateEnabled) {
			// Inserted at index 4, giving email, gender, first name, last name, birthdate,
			// password. The sixth bar appears only in this case.
			steps.add(4, RegistrationBirthdateWidget("birthDate", presenter, 4))
			progressBar6.visibility = View.VISIBLE
		}

		// The presenter gets the step count, 5 or 6.
		presenter.setCurrentIndex(steps.size)
		// The address typed in the login form that opened the registration fills its e-mail step.
		(arguments?.getSerializable("args_registration_data") as? RegistrationData)?.let { presenter.formState.email = it.email }

		mPager.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

		val adapter = GroupAdapter<GroupieViewHolder>()
		// Only steps that are Groupie items become pages.
		adapter.addAll(steps.filterIsInstance<Item<*>>())
		mPager.adapter = adapter
		// Every step is bound at once: a step's result also reaches the steps after it (the first name
		// greets on the last-name step).
		mPager.offscreenPageLimit = steps.size
		// With swiping off, showStep is the only way to change pages.
		mPager.isUserInputEnabled = false

		showStep(0, false)

		trackingManager().trackProductView()
		trackingManager().trackRegistration(
			arguments?.getString("ArgSignUpActionOriginKey") ?: "Account",
			PageSiteGroup.AccountRegister
		)

		// Clears any acceptance left over from an earlier registration before this one starts.
		sharedPreferences().edit(commit = true) {
			putBoolean("com.priritra.landevia.core.config.CoreConstants.REGISTRATION_NEWSLETTER_ACCEPTED", false)
		}
	}

	@Suppress("ComplexMethod")
	override fun onSignUpFailed(error: Throwable) {
		loadingDecorator().hideLoading()
		// Errors other than the two handled types keep this generic message and change no step.
		var errorMessage = getString(R.string.signUp_fragment_errorOccurred)
		val passwordStep = if (birthDateEnabled) 5 else 4

		when (error) {
			is FieldErrorState -> {
				val errors = error.errors.orEmpty().toMutableMap()
				// An accepted-terms flag marks an existing customer: the state is set to logged
				// in, an email error is added and the email step is shown. A later match below can
				// still override the step. For example, with server errors {lastName} the email
				// key is appended after it, so find picks lastName and showStep(3) wins.
				if (error.isMembershipTermsAccepted == true) {
					presenter.signUpState.setLoggedIn(true)
					errors[SignUpField.SIGN_UP_EMAIL.errorKey] = getString(R.string.registration_error_customerExists)
					showStep(0)
				}

				// Step that holds the field of each server error key
				val stepByErrorKey = mapOf(
					SignUpField.SIGN_UP_EMAIL.errorKey to 0,
					SignUpField.SIGN_UP_FIRST_NAME.errorKey to 2,
					SignUpField.SIGN_UP_LAST_NAME.errorKey to 3,
					SignUpField.SIGN_UP_PASSWORD.errorKey to passwordStep,
					"message" to passwordStep
				)
				// Picks the first key, in the server map's order, that has a step. Its text
				// becomes the message, and the pager jumps to that step.
				errors.keys.find(stepByErrorKey::containsKey)?.let { key ->
					errorMessage = errors[key] ?: errorMessage
					presenter.signUpState.setErrors(errors)
					showStep(stepByErrorKey[key] ?: passwordStep)
				}

				// Every step gets the whole map, even when no key matched a step.
				steps.forEach { it.showServerErrors(errors) }
			}
			is ApiErrorException -> {
				errorMessage = getString(R.string.myAccount_resetPassword_genericSnackbar)
				// A generic API failure returns the user to the password step, where submission
				// happens.
				showStep(passwordStep)
			}
		}

		// The message is posted in every case, including the generic one when no key matched.
		showErrorMessage(errorMessage)
	}

	override fun onSignUpSuccess(signUpData: SignUpData, newsletterSubscriptionStatus: String) {
		loadingDecorator().hideLoading()
		publishSignUpResult()
		requireHostActivity().popBackStack()

		EventBus.instance.post(SignUpEvent(signUpData.customerNumber))

		// The newsletter prompt appears only when the new account area is off for the current
		// country and the newsletter was not already accepted.
		if (!featureFlagProvider.isNewMyAccountEnabledFor(requireHostActivity().currentCountry.countryIsoCode) && !isNewsletterAccepted()) {
			showNewsletterSnackbar()
		}

		trackingManager().trackSessionEnd(
			id = signUpData.customerId,
			email = signUpData.customerEmailEncoded,
			isMemberTerms = signUpData.membershipId,
			emailVerified = signUpData.isMembershipTermsAccepted,
			newsletterSubscriptionStatus = newsletterSubscriptionStatus,
			pageSiteGroup = PageSiteGroup.AccountRegister
		)
	}

	override fun showErrorMessage(errorMessage: String) {
		// Posted as a negative top message for whichever subscriber displays messages.
		EventBus.instance.post(MessageContent(errorMessage, SnackBarGravity.TOP, MessageType.NEGATIVE, false))
	}

	override fun onResume() {
		super.onResume()
		loadingDecorator().refresh()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.myaccount_native_menu, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The exit menu item leaves registration directly from any step.
			R.id.account_native_web_exit_menu -> {
				requireHostActivity().popBackStack()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	companion object
}
