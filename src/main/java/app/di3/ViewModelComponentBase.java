/*
 * Abstract base for the fragment-scoped Hilt component. It implements FragmentComponent and one
 * injector interface per fragment screen, so a single component object can inject any of them.
 * ComponentFragment relies on it in three ways. First, injectIfNeeded casts the component to
 * ActivityInjector to inject SettingsFragment. Second, getDefaultViewModelProviderFactory reaches
 * the view-model factories through FragmentEntryPoint. Third, views inflated through the wrapped
 * inflater can get their components through the ViewWithFragment builder entry point.
 */
package app.di3;

import category.CategoryFragmentInjector;
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentDialogComponent;
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentFragmentComponent;
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentScreenComponent;
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentSheetComponent;
import app.config2.ConfigInjectable;
import content.ContentFragmentInjector;
import country.CountryFragmentInjector;
import coupons.CouponsFragmentInjector;
import feedback.FeedbackFragmentInjector;
import app.filter.FragmentInjectable;
import home.HomeFragmentInjector;
import inbox.InboxFragmentInjector;
import inbox.InboxMessageFragmentInjector;
import info.InfoFragmentInjector;
import app.injection.ComponentInjector;
import language.LanguageFragmentInjector;
import legal.LegalFragmentInjector;
import login.LoginFragmentInjector;
import login.RegistrationFragmentInjector;
import membership.MembershipCardFragmentInjector;
import membership.MembershipFragmentInjector;
import newsletter.NewsletterFragmentInjector;
import notifications.NotificationsFragmentInjector;
import orders.OrdersFragmentInjector;
import permissions.PermissionsFragmentInjector;
import product.ProductFragmentInjector;
import profile.ProfileDetailsFragmentInjector;
import profile.ProfileEditFragmentInjector;
import profile.ProfileFragmentInjector;
import receipts.ReceiptsFragmentInjector;
import search.SearchFragmentInjector;
import settings.ActivityInjector;
import stores.StoreFinderFragmentInjector;
import tutorial.TutorialFragmentInjector;
import update.UpdateFragmentInjector;
import wishlist.WishlistFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment whose injector interface is absent from this list fails its cast when it attaches.
 * Because the class declares no members, a concrete subclass must implement every injection method
 * that these interfaces bring in.
 */
public abstract class ViewModelComponentBase implements CategoryFragmentInjector, FragmentInjectable, HomeFragmentInjector, ProfileFragmentInjector, ProfileEditFragmentInjector, ProfileDetailsFragmentInjector, LoginFragmentInjector, RegistrationFragmentInjector, ComponentInjector, ProductFragmentInjector, SearchFragmentInjector, WishlistFragmentInjector, StoreFinderFragmentInjector, CouponsFragmentInjector, OrdersFragmentInjector, NewsletterFragmentInjector, ContentFragmentInjector, NotificationsFragmentInjector, MembershipFragmentInjector, MembershipCardFragmentInjector, ReceiptsFragmentInjector, InboxFragmentInjector, InboxMessageFragmentInjector, LegalFragmentInjector, FeedbackFragmentInjector, PermissionsFragmentInjector, LanguageFragmentInjector, CookieConsentFragmentComponent, CookieConsentDialogComponent, CookieConsentSheetComponent, CookieConsentScreenComponent, CountryFragmentInjector, ConfigInjectable, InfoFragmentInjector, ActivityInjector, TutorialFragmentInjector, UpdateFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
