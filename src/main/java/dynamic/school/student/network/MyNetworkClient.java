/*
 * Retrofit interface for the student calls, built by ApiClient through ServiceFactory. Every call
 * is a GET with its arguments in the query string except sendComplain, which posts the
 * ComplainPojo as a Gson JSON body and still sends key in the query. A reply is either a JSON
 * array mapped to a List of the model or a single object mapped to one model, as each return type
 * says.
 */
package dynamic.school.student.network;

import dynamic.school.customview.pwchange.ComplainResponse;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.mvvm.model.DailyScheduleModel;
import dynamic.school.student.mvvm.model.ElibraryModel;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.mvvm.model.ExamTypeModel;
import dynamic.school.student.mvvm.model.GetELibraryModel;
import dynamic.school.student.mvvm.model.HomeworkModel;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.mvvm.model.RemarksReceivedModel;
import dynamic.school.student.mvvm.model.ReportCardModel;
import dynamic.school.student.mvvm.model.feeDetails.FeeDetailsModel;
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The student's calls. Every argument goes to the server under its plain name.
 */
public interface MyNetworkClient {

    /**
     * monthly goes out as true or false; for example getMonthlyAttendance("k", 1, 2, 3, true)
     * requests api/Student/Attendance?key=k&classId=1&sectionId=2&studentId=3&monthly=true.
     */
    @GET("api/Student/Attendance")
    Call<List<AttendanceModel>> getMonthlyAttendance(@Query("key") String key, @Query("classId") int classId, @Query("sectionId") int sectionId, @Query("studentId") int studentId, @Query("monthly") boolean monthly);

    /**
     * A null key is dropped from the query rather than sent empty.
     */
    @GET("api/Student/ClassSchedule")
    Call<List<DailyScheduleModel>> getClassSchedule(@Query("key") String key, @Query("classId") int classId, @Query("sectionId") int sectionId);

    @POST("api/Student/Complain")
    Call<ComplainResponse> sendComplain(@Query("key") String key, @Body ComplainPojo complainPojo);

    @GET("api/Student/ExamSchedule")
    Call<List<ExamScheduleModel>> getExamSchedule(@Query("key") String key, @Query("examId") int examId);

    @GET("api/Student/FeeDetails")
    Call<FeeDetailsModel> getFeeDetails(@Query("key") String key, @Query("studentId") int studentId);

    /**
     * studentId is a long here, but a number is written the same in the query, so the server sees
     * no difference.
     */
    @GET("api/Student/Homework")
    Call<List<HomeworkModel>> getStudentHomeworkList(@Query("key") String key, @Query("studentId") long studentId);

    /**
     * Group marks are keyed by groupId instead of studentId.
     */
    @GET("api/Student/GroupObtainedMarks")
    Call<ObtainedMarksPojo> getGroupObtainedMarks(@Query("key") String key, @Query("examId") int examId, @Query("groupId") int groupId);

    @GET("api/Student/ObtainedMarks")
    Call<ObtainedMarksPojo> getObtainedMarks(@Query("key") String key, @Query("examId") int examId, @Query("studentId") int studentId);

    @GET("api/Student/ExamType")
    Call<List<ExamTypeModel>> getExamType(@Query("key") String key, @Query("classId") int classId);

    /**
     * Takes no argument but the key.
     */
    @GET("api/Student/NewAdmission")
    Call<NewAdmissionResponse> getURLForNewAdmission(@Query("key") String key);

    @GET("api/Student/Remarks")
    Call<List<RemarksReceivedModel>> getRemarksList(@Query("key") String key, @Query("studentId") int studentId, @Query("remarkType") int remarkType);

    /**
     * getGroupMarkSheet is keyed by exam and group, getMarkSheet below by class and student.
     */
    @GET("api/Student/GroupMarkSheet")
    Call<ReportCardModel> getGroupMarkSheet(@Query("key") String key, @Query("examId") int examId, @Query("groupId") int groupId);

    @GET("api/Student/MarkSheet")
    Call<ReportCardModel> getMarkSheet(@Query("key") String key, @Query("classId") int classId, @Query("studentId") int studentId);

    @GET("api/Student/ELibrary")
    Call<List<GetELibraryModel>> getELibrary(@Query("key") String key, @Query("eLibraryTypeId") int eLibraryTypeId, @Query("classId") int classId);

    @GET("api/Student/ELibraryType")
    Call<List<ElibraryModel>> getELibraryType(@Query("key") String key, @Query("classId") int classId);
}
