/*
 * Shows a tabbed pager of file lists for the current network, with a recent-files tab and, when a
 * root folder id is known, a second tab for that folder. onViewCreated first resolves the root
 * folder id from the "ROOT_FOLDER_EID" argument or, failing that, from the stored network record.
 * It then builds the pager adapter, whose tab count, fragments and titles all depend on that id.
 * The search action reads the pager position to pick the folder id it hands to the search screen.
 */
package com.vallelix.feature.file.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallelix.feature.search.SearchActivity;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.fragments.ViewPagerAdapter;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UiUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.vallelix.praxis.R;

@AndroidEntryPoint
public class NetworkFilesListFragment extends Hilt_NetworkFilesListFragment {

    /**
     * Upper bound on tabs; the adapter reports one fewer when there is no usable root folder id.
     */
    private static final int TAB_COUNT = 2;
    private static final int RECENT_FILES_TAB_INDEX = 0;

    public static final String FULL_TAG = "com.vallelix.feature.file.list.NetworkFilesListFragment";
    private FragmentBridgeViewModel fragmentBridgeViewModel;

    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private String networkEid;
    private String rootFolderEid;

    @Inject
    IDBHandler dbHandler;

    @Inject
    SharedStorageUtils sharedStorageUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_network_files_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        networkEid = sharedStorageUtils.getNetworkEid();

        // An argument carrying the key takes precedence over the database lookup, even if its
        // value is null, in which case only the recent tab appears.
        if (getArguments() != null && getArguments().containsKey("ROOT_FOLDER_EID")) {
            rootFolderEid = getArguments().getString("ROOT_FOLDER_EID");
        } else if (networkEid != null) {
            final NetworkResponse network = dbHandler.getNetwork(networkEid);
            if (network != null) {
                rootFolderEid = network.getRootFolderEid();
            }
        }

        // Must run before the end of this method, which pushes the activity configuration through
        // the view model this sets.
        initViewModel();

        viewPager = view.findViewById(R.id.network_file_list_pager);
        tabLayout = view.findViewById(R.id.network_file_list_tabs);

        adapter = new ViewPagerAdapter(getChildFragmentManager(), new ViewPagerAdapter.ViewPagerDelegate() {

            @Override
            public int getCount() {
                // Position 0 is always the recent tab, so a count of 1 means the folder tab is
                // never created with an empty id.
                if (isRootFolderValid()) {
                    return TAB_COUNT;
                } else {
                    return TAB_COUNT - 1;
                }
            }

            @Override
            public Fragment createFragment(int position) {
                // Position 0 maps to "recent_files" and position 1 to rootFolderEid;
                // onOptionsItemSelected repeats this mapping and the two must stay in step.
                final String eid = position == RECENT_FILES_TAB_INDEX ? "recent_files" : rootFolderEid;
                final boolean showHome = false;
                return FilesListFragment.newInstance(eid, showHome);
            }

            @Override
            public String getName(int position) {
                if (position == RECENT_FILES_TAB_INDEX) {
                    return getString(R.string.FILE_VIEWER_RECENT_TITLE);
                } else {
                    return getString(R.string.FILE_VIEWER_NETWORK_TITLE);
                }
            }
        });
        viewPager.setAdapter(adapter);
        // Must follow setAdapter and the root folder resolution above, since visibility uses the
        // same test as the adapter's tab count; a single tab hides the strip.
        updateTabsVisibility();

        final NetworkColors colors = NetworkColors.getInstance();
        initElementsWithThemeColors(tabLayout, colors);

        // Stays null when the hosting activity does not implement BridgeViewModel, so no
        // configuration is sent then.
        if (fragmentBridgeViewModel != null) {
            fragmentBridgeViewModel.updateActivityConfiguration(R.id.filesScreen, getActivityConfiguration());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Scopes the search to the visible tab, e.g. position 1 searches inside rootFolderEid
            // rather than recent files.
            final String folderEid = viewPager.getCurrentItem() == RECENT_FILES_TAB_INDEX ? "recent_files" : rootFolderEid;
            final Intent filesSearchIntent = SearchActivity.getFilesSearchIntent(requireActivity(), networkEid, folderEid, null);
            startActivity(filesSearchIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViewModel() {
        // The view model comes from the activity's store, so the activity and its fragments share
        // one instance.
        if (requireActivity() instanceof BridgeViewModel) {
            this.fragmentBridgeViewModel = new ViewModelProvider(requireActivity()).get(FragmentBridgeViewModel.class);
        }
    }

    private void initElementsWithThemeColors(final TabLayout tabLayout, final NetworkColors networkColors) {
        final int iconColor = networkColors.getToolbarFgColor();

        tabLayout.setBackgroundColor(networkColors.getToolbarBgColor());
        // Unselected tabs use the colour UiUtils derives from the toolbar foreground, while the
        // selected tab uses the foreground colour itself.
        tabLayout.setTabTextColors(UiUtils.getTabTextSelectedColor(iconColor), iconColor);
    }

    private void updateTabsVisibility() {
        tabLayout.setVisibility(isRootFolderValid() ? View.VISIBLE : View.GONE);
    }

    private boolean isRootFolderValid() {
        // Both null and "" count as no root folder.
        return !TextUtils.isEmpty(rootFolderEid);
    }

    private ActivityConfiguration getActivityConfiguration() {
        return new ActivityConfiguration(
                getString(R.string.MENU_ITEM_FILES),
                0f,
                FabState.NONE.INSTANCE,
                false,
                true
        );
    }
}
