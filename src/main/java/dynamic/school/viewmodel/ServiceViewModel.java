/*
 * Fetches three lists from the same facilities endpoint, told apart only by the numeric argument
 * passed with each call. The constructor starts one request at once and keeps its result in
 * servicesList. loadAcademicPrograms must be called before getAcademicProgramsList() receives
 * anything; it reuses one field, so repeat calls overwrite earlier data. loadServicesAndFacilities
 * returns a new LiveData on each call. All three post an empty list on an error status or a
 * network failure.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceViewModel extends ViewModel {

    /**
     * Filled only by the request started in the constructor. Unlike the other two lists, it never
     * receives null, because a null body is replaced with an empty list.
     */
    private MutableLiveData<List<ServiceModel>> servicesList;
    private MutableLiveData<List<ServiceModel>> academicProgramsList;
    /**
     * One client shared by all three requests.
     */
    private MyNetworkClient networkClient;


    public ServiceViewModel() {
        servicesList = new MutableLiveData<>();
        academicProgramsList = new MutableLiveData<>();

        networkClient = ServiceFactory.create(MyNetworkClient.class);

        networkClient.getFacilitiesList("YOUR_API_KEY", 3, "json")
               .enqueue(new Callback<List<ServiceModel>>() {
                   @Override
                   public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                       if (response.isSuccessful() && response.body() != null) {
                           servicesList.postValue(response.body());
                           // Each item is logged at error level, one line per entry, after the
                           // list has been posted.
                           for (ServiceModel model : response.body()) {
                               Timber.e("onResponse: %s", model);
                           }
                       } else
                           servicesList.postValue(new ArrayList<>());
                   }

                   @Override
                   public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                       servicesList.postValue(new ArrayList<>());
                       Timber.e("onFailure: %s", t.getMessage());

                   }
               });
    }


    public void loadAcademicPrograms() {
        networkClient.getFacilitiesList("YOUR_API_KEY", 5, "json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                        if (response.isSuccessful()) {
                            // Posts the body without a null check, so a 2xx reply with no body
                            // reaches observers as null, unlike servicesList.
                            academicProgramsList.postValue(response.body());
                            Timber.e("onResponse: getAcademicPrograms()");
                        } else
                            academicProgramsList.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                        Timber.e("onFailure: %s", t.getMessage());
                        academicProgramsList.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Each call sends a request and returns its own LiveData, so the caller must observe the
     * returned object; nothing is stored in the ViewModel.
     */
    public MutableLiveData<List<ServiceModel>> loadServicesAndFacilities() {
        MutableLiveData<List<ServiceModel>> servicesAndFacilitiesList = new MutableLiveData<>();
        networkClient.getFacilitiesList("YOUR_API_KEY", 4, "json")
                .enqueue(new Callback<List<ServiceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                        if (response.isSuccessful()) {
                            servicesAndFacilitiesList.postValue(response.body());
                            Timber.d("response body: %s", response.body());
                            Timber.e("onResponse: getServicesAndFacilitiesOnly()");
                        } else
                            servicesAndFacilitiesList.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                        Timber.e("onFailure: getServicesAndFacilitiesOnly() %s", t.getMessage());
                        servicesAndFacilitiesList.postValue(new ArrayList<>());
                    }
                });
        return servicesAndFacilitiesList;
    }

    /**
     * Returns the same object every time, so it can be observed before loadAcademicPrograms() is
     * called: the value arrives when that request completes.
     */
    public MutableLiveData<List<ServiceModel>> getAcademicProgramsList() {
        return academicProgramsList;
    }

}
