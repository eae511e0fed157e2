/*
 * Shows the notices in ListFragment's default list, one row per NoticeModel, labelled by its
 * toString title.
 */
package dynamic.school.informatics.mvvm.view.fragment.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.viewmodel.NoticeViewModel;

import java.util.ArrayList;

/**
 * Lists the notices.
 */
public class NoticeFragment extends ListFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle drops the observer when the view is destroyed, so
        // going back and reopening adds no duplicate observers; a null list becomes an empty
        // adapter.
        new ViewModelProvider(this).get(NoticeViewModel.class).loadNotices().observe(getViewLifecycleOwner(),
                notices -> setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                        notices == null ? new ArrayList<>() : notices)));
    }
}
