/*
 * Sends a complaint to the server and reports the outcome through a lazily created LiveData.
 * Callers take that LiveData from getComplainResult and then call sendComplain. Each completion
 * posts one ComplainResponse. It is either the server's own or a locally built one with success
 * false and a message, so observers learn how every send ended.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.customview.pwchange.ComplainResponse;
import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.network.MyNetworkClient;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplainViewModel extends ViewModel {

    private MutableLiveData<ComplainResponse> complainResult;

    /**
     * Created on first access. It must be called before sendComplain, because both callbacks post
     * to this field.
     */
    public MutableLiveData<ComplainResponse> getComplainResult() {
        if (complainResult == null) {
            complainResult = new MutableLiveData<>();
        }
        return complainResult;
    }

    /**
     * Returns at once, and the result arrives asynchronously. Calls are not merged, so two calls
     * send two complaints and post two results.
     */
    public void sendComplain(ComplainPojo complainPojo) {
        Timber.e("Calling API for complain");
        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);
        myNetworkClient.sendComplain("YOUR_API_KEY", complainPojo).enqueue(new Callback<ComplainResponse>() {
            @Override
            public void onResponse(@NonNull Call<ComplainResponse> call,
                                   @NonNull Response<ComplainResponse> response) {

                if (response.isSuccessful() && (response.body() != null)) {
                    Timber.e("Complain sending response.%s", response.body().getMessage());
                    // postValue works from any thread, but if several values are posted before the
                    // main thread runs, observers may see only the latest.
                    complainResult.postValue(response.body());
                } else {
                    // A non-success status or a missing body gets a fallback response, so
                    // observers still receive a failure they can show.
                    ComplainResponse complainResponse = new ComplainResponse();
                    complainResponse.setSuccess(false);
                    complainResponse.setMessage("Did not receive anything from server.");

                    complainResult.postValue(complainResponse);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ComplainResponse> call,
                                  @NonNull Throwable t) {
                Timber.w("Failure : %s", t.getLocalizedMessage());
                ComplainResponse complainResponse = new ComplainResponse();
                complainResponse.setSuccess(false);
                complainResponse.setMessage("There was an error sending data. Check internet connection.");
                complainResult.postValue(complainResponse);
            }
        });
    }
}
