/*
 * Asks the server for the new-admission response and hands it back through a LiveData.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;
import dynamic.school.student.network.MyNetworkClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewAdmissionViewModel extends ViewModel {
    /**
     * A fresh LiveData is made on each call and the view model does not keep it, so each caller
     * observes only its own request. An unsuccessful reply or a failure leaves it without a value.
     */
    public final LiveData<NewAdmissionResponse> loadNewAdmission() {
        MutableLiveData<NewAdmissionResponse> newAdmissionResponse = new MutableLiveData<>();
        ServiceFactory.create(MyNetworkClient.class).getURLForNewAdmission("YOUR_API_KEY").enqueue(new Callback<NewAdmissionResponse>() {
            @Override
            public void onResponse(Call<NewAdmissionResponse> call, Response<NewAdmissionResponse> response) {
                if (response.isSuccessful()) {
                    // postValue lets the callback run on any thread.
                    newAdmissionResponse.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<NewAdmissionResponse> call, Throwable t) {

            }
        });
        return newAdmissionResponse;
    }
}
