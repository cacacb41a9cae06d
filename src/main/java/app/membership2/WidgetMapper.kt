/*
 * Converts the data-layer account page models into UI-side widget and link entries. toMyAccount is
 * the entry point: it maps the title and hands the widget list to toMyAccountWidgets, which
 * dispatches on each widget's runtime type to a per-type mapper, with link lists recursing through
 * toLinkWidgets and toLink. Unrecognized widget and link types are dropped rather than failing,
 * and the page variant decides whether membership or loyalty card widgets are kept. Several
 * missing strings become empty strings, while other nullable fields pass through as null.
 */
package app.membership2

import com.landevia.data.myaccount.model.ContactItemDataModel
import com.landevia.data.myaccount.model.LinkCollectionDataModel
import com.landevia.data.myaccount.model.LinkDataModel
import com.landevia.data.myaccount.model.LinkListDataModel
import com.landevia.data.myaccount.model.LinkWidgetDataModel
import com.landevia.data.myaccount.model.LoginDataModel
import com.landevia.data.myaccount.model.LogoutDataModel
import com.landevia.data.myaccount.model.LoyaltyCardDataModel
import com.landevia.data.myaccount.model.MembershipDataModel
import com.landevia.data.myaccount.model.MenuItemDataModel
import com.landevia.data.myaccount.model.MenuItemListDataModel
import com.landevia.data.myaccount.model.MyAccountDataModel
import com.landevia.data.myaccount.model.MyAccountGreetingDataModel
import com.landevia.data.myaccount.model.MyAccountWidgetDataModel
import com.landevia.data.myaccount.model.NotificationBannerDataModel
import com.landevia.data.myaccount.model.PointsAndRewardsLink
import com.landevia.data.myaccount.model.RegisterDataModel
import com.landevia.data.myaccount.model.SubscribeBannerDataModel
import logging.ErrorLogger

/**
 * Keeps only contact items, link collections and plain links, each mapped by its own converter;
 * any other subtype yields null and mapNotNull removes it, so the result can be shorter than the
 * input but keeps its order.
 */
internal fun List<LinkWidgetDataModel>.toLinkWidgets(): List<LinkItem> =
	this.mapNotNull {
		when (it) {
			is ContactItemDataModel -> it.toContactItem()
			is LinkCollectionDataModel -> it.toLinkCollection()
			is LinkDataModel -> it.toLink()
			else -> null
		}
	}

/**
 * variant gates two widget types: membership is kept only when variant is exactly "default", and
 * the loyalty card only when it is "loyalty". For example, with "loyalty" the list [greeting,
 * membership, loyalty card] becomes [greeting, loyalty card], and any other variant drops both.
 */
internal fun List<MyAccountWidgetDataModel>.toMyAccountWidgets(variant: String): List<MyAccountWidget> =
	this.mapNotNull {
		when (it) {
			is MyAccountGreetingDataModel -> it.toGreeting()
			is LoginDataModel -> it.toLogin()
			is LogoutDataModel -> it.toLogout()
			is RegisterDataModel -> it.toRegister()
			is LinkListDataModel -> it.toLinkList()
			is MenuItemListDataModel -> it.toMenuItemList()
			is MembershipDataModel -> if(variant == "default") it.toMembership() else null
			is SubscribeBannerDataModel -> it.toSubscribeBanner()
			is NotificationBannerDataModel -> it.toNotificationBanner()
			is LoyaltyCardDataModel -> if (variant == "loyalty") it.toLoyaltyCard() else null
			else -> null
		}
	}

internal fun ContactItemDataModel.toContactItem(): ContactItemEntry =
	ContactItemEntry(
		typename = typename,
		widgetId = widgetId,
		label = label,
	)

/**
 * Declared on a nullable receiver so a missing link still yields a LinkEntry, with empty text,
 * typename and widgetId, a null url and a logo whose name and url are null; callers therefore
 * always get a non-null link.
 */
internal fun LinkDataModel?.toLink(): LinkEntry =
	LinkEntry(
		url = this?.url,
		text = this?.text ?: "",
		typename = this?.typename ?: "",
		widgetId = this?.widgetId ?: "",
		logo = LinkLogoEntry(
			name = this?.logo?.name,
			url = this?.logo?.url
		),
	)

/**
 * Every link maps through toLink with no filtering, so items has as many entries as
 * linksCollection.
 */
internal fun LinkCollectionDataModel.toLinkCollection(): LinkCollectionEntry =
	LinkCollectionEntry(
		typename = typename,
		screenName = screenName,
		widgetId = widgetId,
		label = label,
		items = linksCollection.map { it.toLink() },
	)


/**
 * The nested collection goes through toLinkWidgets, so unsupported link types inside the list are
 * dropped.
 */
internal fun LinkListDataModel.toLinkList(): LinkListEntry = LinkListEntry(
	typename = typename,
	linksCollection = linksCollection.toLinkWidgets()
)

/**
 * Absent email and password labels become empty strings, while buttonLabel keeps its nullability.
 */
internal fun LoginDataModel.toLogin(): LoginEntry = LoginEntry(
	typename = typename,
	emailLabel = emailLabel ?: "",
	passwordLabel = passwordLabel ?: "",
	buttonLabel = buttonLabel,
	forgotPasswordLink = forgotPasswordLink.toLink(),
)

/**
 * Only widgetId is defaulted to an empty string; buttonLabel passes through as is.
 */
internal fun LogoutDataModel.toLogout() = LogoutEntry(
	typename = typename,
	buttonLabel = buttonLabel,
	widgetId = widgetId ?: ""
)

internal fun MyAccountGreetingDataModel.toGreeting() = MyAccountGreetingEntry(
	typename = typename,
	text = text,
	widgetId = widgetId
)

/**
 * The model's variant is forwarded so the widget mapping can filter membership and loyalty card
 * widgets.
 */
internal fun MyAccountDataModel.toMyAccount() = MyAccountResult(
	title = title,
	myAccountWidgets = widgets.toMyAccountWidgets(variant = variant),
)

/**
 * Chooses the banner kind by exact, case-sensitive match on bannerType: "NEW_ACCOUNT_SOI" gives a
 * floating banner and "NEW_ACCOUNT_DOI" a sticky one.
 */
internal fun NotificationBannerDataModel.toNotificationBanner(): NotificationBannerUiModel = when (bannerType) {
	"NEW_ACCOUNT_SOI" -> FloatingNotificationBannerEntry(
		typename = typename,
		headline = headline,
		description = description
	)
	"NEW_ACCOUNT_DOI" -> StickyNotificationBannerEntry(
		typename = typename,
		headline = headline,
		description = description
	)
	else -> {
        // Any other value is logged as a warning rather than thrown, so the widget still produces
        // a banner.
        ErrorLogger.logger.warn("Unexpected bannerType: $bannerType, using FloatingNotificationBanner as fallback.")
		FloatingNotificationBannerEntry(
			typename = typename,
			headline = headline,
			description = description
		)
	}
}

/**
 * infoText defaults to an empty string, and infoLink always becomes a LinkEntry even when the
 * source link is null.
 */
internal fun MembershipDataModel.toMembership() = MembershipEntry(
	typename = typename,
	buttonLabel = buttonLabel,
	infoText = infoText ?: "",
	infoLink = infoLink.toLink(),
)

/**
 * enabledMembership is exposed as showMembershipInfo; infoText and infoLink get the same defaults
 * as in toMembership.
 */
internal fun RegisterDataModel.toRegister() = RegisterEntry(
	typename = typename,
	buttonLabel = buttonLabel,
	infoText = infoText ?: "",
	infoLink = infoLink.toLink(),
	showMembershipInfo = enabledMembership,
)

/**
 * Nested objects are handled two ways. points, membershipButtonLink and infoTextLink use let with
 * inner safe calls, so a null source still produces an entry whose fields are all null.
 * benefitsButtonLink and pointsAndRewardsLink use ?. and stay null when absent.
 */
internal fun LoyaltyCardDataModel.toLoyaltyCard() = LoyaltyCardEntry(
	typename = typename,
	points = points.let {
		LoyaltyPoints2(
			text = it?.text,
			value = it?.value,
		)
	},
	pointsAndRewardsLink = pointsAndRewardsLink?.toPointsAndRewardsLink(),
	pointsToVoucherInfoText = pointsToVoucherInfoText,
	membershipButtonLink = membershipButtonLink.let {
		// The source url field becomes link on ButtonEntry.
		ButtonEntry(
			label = it?.label,
			header = it?.header,
			backgroundColor = it?.backgroundColor,
			link = it?.url,
		)
	},
	benefitsButtonLink = benefitsButtonLink?.let {
		// The safe call comes before let here, so no ButtonEntry is created when
		// benefitsButtonLink is null.
		ButtonEntry(
			label = it.label,
			header = it.header,
			backgroundColor = it.backgroundColor,
			link = it.url,
		)
	},
	infoTextLink = infoTextLink.let {
		InfoTextLinkEntry(
			label = it?.label,
			header = it?.header,
			link = it?.url,
		)
	}
)

/**
 * A plain field copy, reached only through the safe call in toLoyaltyCard.
 */
internal fun PointsAndRewardsLink.toPointsAndRewardsLink() = PointsAndRewardsLinkEntry(
	typename = typename,
	label = label,
	url = url,
	header = header,
)

/**
 * A missing headline becomes an empty string. bannerType maps by exact match, "SUBSCRIPTION" to
 * Subscription and "BIRTHDAY" to GaltaTix, and anything else goes to Unknown without logging,
 * unlike toNotificationBanner. daysUntilReappear and dismissNumber pass through unchanged.
 */
internal fun SubscribeBannerDataModel.toSubscribeBanner() = BannerEntry(
	typename = typename,
	headline = headline ?:"",
	description = description,
	subscriptionLink = subscriptionLink.toLink(),

	bannerType = when (bannerType) {
		"SUBSCRIPTION" -> BannerType.Subscription
		"BIRTHDAY" -> BannerType.GaltaTix
		else -> BannerType.Unknown
	},

	daysUntilReappear = daysUntilReappear,
	dismissNumber = dismissNumber
)

/**
 * Every menu item is kept, and each one's links map through toLink without filtering.
 */
internal fun MenuItemListDataModel.toMenuItemList(): MenuItemListEntry = MenuItemListEntry(
	typename = typename,
	widgetsCollection = widgetsCollection.map { it.toMenuItem() },
)

internal fun MenuItemDataModel.toMenuItem(): MenuItemEntry = MenuItemEntry(
	typename = typename,
	title = title,
	iconName = iconName,
	linksCollection = linksCollection.map { it.toLink() },
)
