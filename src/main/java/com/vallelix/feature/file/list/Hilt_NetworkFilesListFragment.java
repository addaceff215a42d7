package com.vallelix.feature.file.list;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vallelix.VallelixApplication;
import com.vallelix.dagger.AppGraph;

/**
 * What Hilt would generate for {@link NetworkFilesListFragment}: its fields are injected from the
 * application's graph when the fragment is attached.
 */
public abstract class Hilt_NetworkFilesListFragment extends Fragment {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      injected = true;
      AppGraph graph = ((VallelixApplication) context.getApplicationContext()).getGraph();
      NetworkFilesListFragment instance = (NetworkFilesListFragment) this;
      instance.dbHandler = graph.getDbHandler();
      instance.sharedStorageUtils = graph.getSharedStorageUtils();
    }
  }
}
