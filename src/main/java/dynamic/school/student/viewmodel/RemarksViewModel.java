/*
 * Loads the remarks a student has received, reformats each remark date for display, and publishes
 * the list through a LiveData field that the view model keeps.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.RemarksReceivedModel;
import dynamic.school.student.network.MyNetworkClient;
import dynamic.school.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends ViewModel {

    private MutableLiveData<List<RemarksReceivedModel>> remarks = new MutableLiveData<>();

    /**
     * Returns the same LiveData on every call. Each call enqueues a request, only successful
     * replies replace the list, and a failure leaves the previous list in place.
     */
    public LiveData<List<RemarksReceivedModel>> loadRemarks(int studentId) {

        ServiceFactory.create(MyNetworkClient.class).getRemarksList("YOUR_API_KEY", studentId, 0).enqueue(new Callback<List<RemarksReceivedModel>>() {
            @Override
            public void onResponse(Call<List<RemarksReceivedModel>> call, Response<List<RemarksReceivedModel>> response) {
                if (response.isSuccessful()) {
                    // A reply with no body gives an empty list.
                    List<RemarksReceivedModel> remarksReceivedModels = response.body() != null ? response.body() : new ArrayList<>();
                    List<RemarksReceivedModel> rrm = new ArrayList<>();
                    // Models are updated in place, so the raw remark date is replaced by the
                    // formatted one.
                    for (RemarksReceivedModel model : remarksReceivedModels) {
                        String date = FormatUtils.formatDate(model.getRemarkDate());
                        Timber.d("%s ", date);

                        model.setRemarkDate(date);
                        rrm.add(model);
                    }

                    // setValue requires the main thread, so this callback must run there. An empty
                    // reply publishes an empty list rather than nothing.
                    remarks.setValue(rrm);
                }
            }

            @Override
            public void onFailure(Call<List<RemarksReceivedModel>> call, Throwable t) {

            }
        });

        return remarks;
    }
}
