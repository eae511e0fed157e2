/*
 * Shows a header and a list of ServiceModel rows from ServiceViewModel, choosing the data by the
 * frgType argument, and sets the activity title for as long as its view exists. onViewCreated
 * saves the old title before replacing it and onDestroyView puts it back, so returning to the menu
 * restores it.
 */
package dynamic.school.informatics.mvvm.view.fragment.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.simaraPublicEs.R;
import dynamic.school.viewmodel.ServiceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the entry's title above a list: the academic programs (frgType 3) or the services and
 * facilities (frgType 4). The string id given to the constructor is the screen's title.
 */
public class ServiceFragment extends ListFragment {

    private final int titleId;
    private CharSequence previousTitle;

    public ServiceFragment(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ListFragment needs this layout to hold a ListView with id android.R.id.list, or it
        // throws when it looks for the list.
        return inflater.inflate(R.layout.fragment_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The old title has to be read before setTitle replaces it.
        previousTitle = requireActivity().getTitle();
        requireActivity().setTitle(titleId);
        ((TextView) view.findViewById(R.id.title)).setText(requireArguments().getString("SF.bundle_extra"));

        ServiceViewModel viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        LiveData<List<ServiceModel>> services;
        // Both arguments come from requireArguments, which throws if the fragment has no bundle.
        // Any frgType other than 3 takes the services branch; the academic branch starts loading
        // and then reads a separate LiveData, while the other gets its LiveData straight from the
        // load call.
        if (requireArguments().getInt("frgType") == 3) {
            viewModel.loadAcademicPrograms();
            services = viewModel.getAcademicProgramsList();
        } else {
            services = viewModel.loadServicesAndFacilities();
        }
        // Bound to the view's lifecycle, so a destroyed view stops receiving lists; null becomes
        // an empty list.
        services.observe(getViewLifecycleOwner(), list -> setListAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, list == null ? new ArrayList<>() : list)));
    }

    @Override
    public void onDestroyView() {
        // Runs on back as well, since popping the transaction destroys this view.
        requireActivity().setTitle(previousTitle);
        super.onDestroyView();
    }
}
