/*
 * Shows a list of account entries taken from the fragment arguments, rendered by the presenter
 * into a RecyclerView. Taps are routed by entry type to a web view fragment, to a nested copy of
 * this fragment for folders, or to an external ACTION_VIEW intent. While resumed and visible, the
 * fragment listens to session changes and redraws the same entries when one arrives. onViewCreated
 * must create recyclerView and listAdapter before any showEntries call, because both are lateinit.
 */
package app.screens

import account.BottomMarginDecoration
import accountentry.AccountEntryFilter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.adapter.AccountEntryViewHolder
import app.account.adapter.EntryItem
import app.util.getDimensionPixelSize
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.remote.config.AccountEntryType
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.core.session.model.SessionData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import session.SessionHolder
import dagger.hilt.android.AndroidEntryPoint
import ui.list.BinderResolver
import ui.list.ListEntry
import ui.list.ListEntryAdapter
import ui.list.ViewHolderResolver
import app.screens.AccountWebViewFragment as WebViewFragment
import app.mvp.ToolbarFragment

/**
 * The Hilt-generated base class extends ToolbarFragment and injects urlProvider and session before
 * they are used.
 */
@AndroidEntryPoint(ToolbarFragment::class)
open class AccountEntryListFragment : Hilt_AccountEntryListFragment<AccountEntryListView, AccountEntryFilter>(), AccountEntryListView, SessionHolder.SessionListener {

    companion object

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var session: SessionHolder

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: ListEntryAdapter<EntryItem>
    private lateinit var recyclerView: RecyclerView

    /**
     * Must stay declared above itemBinders: property initializers run in declaration order, so
     * moving it below would hand the binder a null listener.
     */
    private val entryClickListener = object : AccountEntryViewHolder.OnEntryClickListener {
        private fun openWebViewEntry(entry: AccountEntry) {
            // An entry with a null url does nothing when tapped.
            entry.url?.let {
                val fragment = WebViewFragment().apply {
                    arguments = Bundle().apply {
                        putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "com.priritra.landevia.AccountEntryListFragment.BACK_STACK_NAME")
                        putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", entry.label)
                        // AccountWebViewFragment.onViewCreated reads this key back and loads the
                        // URL.
                        putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", this@AccountEntryListFragment.urlProvider.relativeShopUrl(it))
                    }
                }

                // Every web page opened from any list shares this one back stack name.
                navigationManager.showFragment(
                        fragment,
                        fragmentGroupKey,
                        "com.priritra.landevia.AccountEntryListFragment.BACK_STACK_NAME"
                )
            }
        }

        fun openEntryFolder(entry: AccountEntry) {
            val folderFragment = AccountEntryListFragment().apply {
                arguments = Bundle().apply {
                    putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", entry.label)
                    // The entry hash is appended so that each folder gets its own back stack name;
                    // a hash of 42 gives the name ending in BACK_STACK_NAME42. The same string is
                    // passed to showFragment below.
                    putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "com.priritra.landevia.AccountEntryListFragment.BACK_STACK_NAME${entry.hashCode()}")
                    putString("com.priritra.landevia.BaseMvpFragment.SCREEN_NAME", entry.screen_name ?: "Unknown")
                    // The child receives a one-element ArrayList holding the folder entry itself,
                    // and its getAccountEntries reads that list back.
                    putSerializable("com.priritra.landevia.AccountEntryListFragment.ENTRY", arrayListOf(entry))
                }
            }

            navigationManager.showFragment(
                    folderFragment,
                    fragmentGroupKey,
                    "com.priritra.landevia.AccountEntryListFragment.BACK_STACK_NAME${entry.hashCode()}"
            )
        }

        override fun onEntryClick(entry: AccountEntry) {
            // Types other than GENERAL, FOLDER and LOGO only show a toast naming the type.
            when (entry.type) {
                AccountEntryType.GENERAL -> {
                    openWebViewEntry(entry)
                }
                AccountEntryType.FOLDER -> {
                    openEntryFolder(entry)
                }
                AccountEntryType.LOGO -> {
                    startUrlView(entry.url)
                }
                else -> {
                    Toast.makeText(activity, "${entry.type} clicked", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Wrapped in a ViewHolderResolver in onViewCreated; itemBinders is wrapped the same way in a
     * BinderResolver.
     */
    private val itemTypes: List<ListEntry.ViewHolderFactory> = listOf(
            AccountEntryViewHolder.AccountEntryViewHolderFactory()
    )

    private val itemBinders: List<ListEntry.Binder> = listOf(
            AccountEntryViewHolder.AccountEntryItemBinder(entryClickListener)
    )

    fun getMenuId(): Int {
        return 0
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_account_entry_list_2

    fun getAccountEntries(): List<AccountEntry> {
        // The cast is unchecked. Missing arguments, a missing key or a value that is not a List
        // all yield an empty list.
        return arguments?.getSerializable("com.priritra.landevia.AccountEntryListFragment.ENTRY") as? List<AccountEntry> ?: emptyList()
    }

    override fun onSessionChanged(sessionData: SessionData, loginChanged: Boolean) {
        // The work runs on the main thread because it touches the recycler view and asks the
        // presenter to update the views.
        GlobalScope.launch(Dispatchers.Main) {
            // After a login change the list jumps back to the top before it is redrawn.
            if (loginChanged) {
                recyclerView.scrollToPosition(0)
            }
            presenter.showEntries(getAccountEntries(), showTitle = true, animateChanges = false)
        }
    }

    /**
     * A null url is ignored. ACTION_VIEW lets the system choose a handler; with none installed,
     * the tap is ignored.
     */
    private fun startUrlView(url: String?) {
        url?.let {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Together with onPause and onResume, this keeps the listener registered only while the
     * fragment is resumed and not hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            session.removeListener(this)
        } else {
            session.addListener(this)
        }
    }

    override fun onPause() {
        // The listener is removed before the superclass pause runs.
        session.removeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that resumes while hidden does not listen; onHiddenChanged adds the listener
        // once it is shown.
        if (!isHidden) {
            session.addListener(this)
        }
    }

    /**
     * The adapter content is replaced as a whole, and the layout animation plays only when the
     * caller asks for it.
     */
    override fun showEntries(data: List<ListEntry>, animateChanges: Boolean) {
        listAdapter.setEntries(data)
        if (animateChanges) {
            recyclerView.scheduleLayoutAnimation()
        }
    }

    fun onPreLayout() {
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_AccountEntryListFragment>.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.account_entry_rv)
        listAdapter = ListEntryAdapter(recyclerView.context, ViewHolderResolver(itemTypes), BinderResolver(itemBinders))
        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The R.dimen.bottom_rv_margin value is read in pixels and handed to
        // BottomMarginDecoration.
        val bottomRvMargin = recyclerView.getDimensionPixelSize(R.dimen.bottom_rv_margin)
        recyclerView.addItemDecoration(BottomMarginDecoration(bottomRvMargin))
        // The first fill is not animated.
        presenter.showEntries(getAccountEntries(), showTitle = true, animateChanges = false)
    }
}
