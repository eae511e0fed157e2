/*
 * Loads a student's fee details and exposes them through a final LiveData field, which the
 * constructor creates once along with the network client.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.feeDetails.FeeDetailsModel;
import dynamic.school.student.network.MyNetworkClient;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeeDetailsViewModel extends ViewModel {
    private final MutableLiveData<FeeDetailsModel> feeDetails;
    /**
     * Built once per view model and reused for every loadFeeDetails call.
     */
    private final MyNetworkClient networkClient;

    public FeeDetailsViewModel() {
        this.feeDetails = new MutableLiveData<>();
        this.networkClient = ServiceFactory.create(MyNetworkClient.class);
    }

    /**
     * Each call enqueues a new request and returns the same LiveData. A failure is only logged and
     * an unsuccessful reply is ignored, so the previous details stay.
     */
    public final LiveData<FeeDetailsModel> loadFeeDetails(int studentId) {
        this.networkClient.getFeeDetails("YOUR_API_KEY", studentId).enqueue(new Callback<FeeDetailsModel>() {
            @Override
            public void onFailure(Call<FeeDetailsModel> call, Throwable th) {
                Timber.e(th, "Error while fetching fees.");
            }

            @Override
            public void onResponse(Call<FeeDetailsModel> call, Response<FeeDetailsModel> response) {
                if (response.isSuccessful()) {
                    // postValue allows any callback thread.
                    feeDetails.postValue(response.body());
                }
            }
        });
        return this.feeDetails;
    }
}
