/*
 * Loads the e-library categories for a class and the items in one category, each into its own
 * LiveData field kept by the view model. The two loads are independent: loadElibraryTypes feeds
 * one field and loadElibrary the other, so they can be called in any order. Both obtain the client
 * through ApiClient.getInstance().
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.student.api.ApiClient;
import dynamic.school.student.mvvm.model.ElibraryModel;
import dynamic.school.student.mvvm.model.GetELibraryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElibraryViewModel extends ViewModel {

    private MutableLiveData<List<ElibraryModel>> elibraryTypes = new MutableLiveData<>();
    private MutableLiveData<List<GetELibraryModel>> elibraries = new MutableLiveData<>();


    /**
     * Each call enqueues a request and returns the same LiveData, so observers see whichever
     * successful reply is posted last. A failure leaves the old list in place.
     */
    public LiveData<List<GetELibraryModel>> loadElibrary(int eLibraryType, int classId) {
        ApiClient.getInstance().getELibrary("YOUR_API_KEY", eLibraryType, classId).enqueue(new Callback<List<GetELibraryModel>>() {
            @Override
            public void onResponse(Call<List<GetELibraryModel>> call, Response<List<GetELibraryModel>> response) {

                if (response.isSuccessful()) {
                    elibraries.postValue(response.body());
                }

            }

            @Override
            public void onFailure(Call<List<GetELibraryModel>> call, Throwable t) {

            }
        });

        return elibraries;
    }

    /**
     * As in loadElibrary, postValue lets the callback run on any thread.
     */
    public LiveData<List<ElibraryModel>> loadElibraryTypes(int classId) {
        ApiClient.getInstance().getELibraryType("YOUR_API_KEY", classId).enqueue(new Callback<List<ElibraryModel>>() {
            @Override
            public void onResponse(Call<List<ElibraryModel>> call, Response<List<ElibraryModel>> response) {
                if (response.isSuccessful()) {
                    elibraryTypes.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ElibraryModel>> call, Throwable t) {

            }
        });

        return elibraryTypes;
    }
}
