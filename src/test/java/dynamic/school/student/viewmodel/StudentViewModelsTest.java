/*
 * Drives each student-facing view model against the SchoolServer rule. A test registers a canned
 * reply for an /api/Student path, gets the view model from the server, awaits the LiveData it
 * returns, then checks both the decoded result and the path of the recorded request. Results are
 * compared as JSON through json, so a reply string doubles as the expected value when no field is
 * changed. SchoolServer.settings picks language and calendar before a date-formatting view model
 * is made. A later reply on the same path takes over from an earlier one, which is how failure
 * cases are staged after a success.
 */
package dynamic.school.student.viewmodel;

import static dynamic.school.SchoolServer.await;
import static dynamic.school.SchoolServer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.SparseIntArray;

import dynamic.school.SchoolServer;
import dynamic.school.customview.pwchange.ComplainResponse;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.mvvm.model.HomeworkModel;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentViewModelsTest {

    /**
     * Every student endpoint query starts with this key, and the endpoint's own parameters follow
     * after an ampersand, so expected paths are built as endpoint name, then KEY, then parameters.
     */
    private static final String KEY = "?key=YOUR_API_KEY";

    @Rule
    public SchoolServer server = new SchoolServer();

    /**
     * Compares against the request server.request() hands back, which each test treats as the one
     * made by the load just before, so calls must follow their loads in order.
     */
    private void assertRequest(String path) throws InterruptedException {
        assertEquals("/api/Student/" + path, server.request().getPath());
    }

    @Test
    public void loadsMonthlyAttendanceAndCountsItsTypes() throws InterruptedException {
        server.reply("/api/Student/Attendance", "[{\"attendanceType\":1},{\"attendanceType\":1},"
                + "{\"attendanceType\":3},{\"attendanceType\":7}]");
        AttendanceViewModel viewModel = server.viewModel(AttendanceViewModel.class);

        // The three arguments are class id, section id and student id, in the same order as the
        // query parameters checked below.
        List<AttendanceModel> attendance = await(viewModel.loadMonthlyAttendance(7, 1, 101));
        SparseIntArray count = viewModel.countAttendanceTypes(attendance);

        assertRequest("Attendance" + KEY + "&classId=7&sectionId=1&studentId=101&monthly=true");
        // Worked count: types 1, 1, 3 and 7 give 1=2, 3=1 and 7=1, while 2 and 4 appear with zero
        // though no record has them, so countAttendanceTypes keeps those keys even when unseen and
        // adds others such as 7.
        assertEquals("{1=2, 2=0, 3=1, 4=0, 7=1}", count.toString());
    }

    @Test
    public void loadsClassSchedule() throws InterruptedException {
        String schedule = "[{\"dayName\":\"Sunday\",\"subjectName\":\"Maths\",\"startTime\":\"10:00\"}]";
        server.reply("/api/Student/ClassSchedule", schedule);

        // The schedule passes through unchanged, so the reply string is also the expected JSON.
        assertEquals(schedule, json(await(server.viewModel(ClassScheduleViewModel.class).loadClassSchedule(7, 1))));
        assertRequest("ClassSchedule" + KEY + "&classId=7&sectionId=1");
    }

    /**
     * Reads the result LiveData before sending and again after, the order every send-then-await
     * helper here keeps; the awaited value is whatever this send posts, success or failure.
     */
    private ComplainResponse sendComplain() {
        ComplainViewModel viewModel = server.viewModel(ComplainViewModel.class);
        viewModel.getComplainResult();
        viewModel.sendComplain(new ComplainPojo(101, "Bus", "The bus was late."));
        return await(viewModel.getComplainResult());
    }

    @Test
    public void sendsComplainAndReportsEachOutcome() throws InterruptedException {
        server.reply("/api/Student/Complain", "{\"success\":true,\"message\":\"Received.\"}");
        assertEquals("Received.", sendComplain().getMessage());
        RecordedRequest request = server.request();
        assertEquals("/api/Student/Complain" + KEY, request.getPath());
        // The complaint is sent as a JSON body built from ComplainPojo, whose constructor takes
        // student id, subject and complaint text in that order.
        assertEquals("{\"studentId\":101,\"subject\":\"Bus\",\"complain\":\"The bus was late.\"}",
                request.getBody().readUtf8());

        // An empty 204 reply is not treated as a success: the view model posts success false with
        // a no-data message rather than leaving the result unset.
        server.reply("/api/Student/Complain", new MockResponse().setResponseCode(204));
        assertEquals("{\"success\":false,\"message\":\"Did not receive anything from server.\"}", json(sendComplain()));
        // A dropped connection takes a different path and posts its own message, so the two
        // failures can be told apart.
        server.reply("/api/Student/Complain", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals("{\"success\":false,\"message\":\"There was an error sending data. Check internet connection.\"}",
                json(sendComplain()));
    }

    @Test
    public void loadsElibraryTypesAndBooks() throws InterruptedException {
        String types = "[{\"eLibraryTypeId\":1,\"typeName\":\"Text books\"}]";
        String books = "[{\"bookId\":1,\"title\":\"Maths 7\",\"url\":\"http://school/m7.pdf\"}]";
        server.reply("/api/Student/ELibraryType", types);
        server.reply("/api/Student/ELibrary", books);
        ElibraryViewModel viewModel = server.viewModel(ElibraryViewModel.class);

        assertEquals(types, json(await(viewModel.loadElibraryTypes(7))));
        assertRequest("ELibraryType" + KEY + "&classId=7");
        // loadElibrary takes the type id first and the class id second, matching the query order
        // eLibraryTypeId then classId.
        assertEquals(books, json(await(viewModel.loadElibrary(1, 7))));
        assertRequest("ELibrary" + KEY + "&eLibraryTypeId=1&classId=7");
    }

    /**
     * Applies language and calendar before creating the view model and returns the first exam of a
     * fresh load, so each call sends one request that the same registered reply answers.
     */
    private ExamScheduleModel exam(boolean english, boolean adFormat) {
        SchoolServer.settings(english, adFormat);
        return await(server.viewModel(ExamScheduleViewModel.class).loadExamSchedule(1)).get(0);
    }

    @Test
    public void showsExamDatesInEachCalendarAndLanguage() throws InterruptedException {
        // One ISO date, 2024-04-13, traced through four settings: English AD gives 13/04/2024;
        // Nepali AD gives the same digits in Devanagari; English BS gives 01/01/2081, matching
        // DateUtilsTest; Nepali BS also keeps the original string in englishDate.
        server.reply("/api/Student/ExamSchedule", "[{\"subjectName\":\"Maths\",\"examDate\":\"2024-04-13T00:00:00\"}]");

        assertEquals("13/04/2024", exam(true, true).getExamDate());
        assertRequest("ExamSchedule" + KEY + "&examId=1");
        assertEquals("२०२४/०४/१३", exam(false, true).getExamDate());
        assertEquals("01/01/2081", exam(true, false).getExamDate());
        assertEquals("{\"subjectName\":\"Maths\",\"examDate\":\"२०८१/०१/०१\",\"englishDate\":\"2024-04-13T00:00:00\"}",
                json(exam(false, false)));
    }

    @Test
    public void loadsFeeDetails() throws InterruptedException {
        String fees = "{\"totalFee\":45000.0,\"paidAmount\":30000.0,\"dueAmount\":15000.0}";
        server.reply("/api/Student/FeeDetails", fees);

        assertEquals(fees, json(await(server.viewModel(FeeDetailsViewModel.class).loadFeeDetails(101))));
        assertRequest("FeeDetails" + KEY + "&studentId=101");
    }

    @Test
    public void loadsHomeworkWithItsDatesAndNoneFromAnEmptyReply() throws InterruptedException {
        server.reply("/api/Student/Homework", "[{\"homeworkId\":1,\"fromDate\":\"2024-04-13T00:00:00\","
                + "\"toDate\":\"2024-05-14T00:00:00\"}]");
        // English with the BS calendar, so 2024-04-13 becomes 01/01/2081 and 2024-05-14, the day
        // after month 1 of 2081 ends on its 31st, becomes 01/02/2081.
        SchoolServer.settings(true, false);
        HomeworkViewModel viewModel = server.viewModel(HomeworkViewModel.class);

        viewModel.getHomework();
        viewModel.loadHomework(101);
        HomeworkModel homework = await(viewModel.getHomework()).get(0);

        assertRequest("Homework" + KEY + "&studentId=101");
        assertEquals("01/01/2081", homework.getFromDate());
        assertEquals("01/02/2081", homework.getToDate());

        // The 204 replaces the earlier reply; the second load then posts an empty list, not null,
        // to the same LiveData.
        server.reply("/api/Student/Homework", new MockResponse().setResponseCode(204));
        viewModel.loadHomework(101);
        assertEquals(List.of(), await(viewModel.getHomework()));
    }

    @Test
    public void loadsExamTypesAndStudentAndGroupMarks() throws InterruptedException {
        String types = "[{\"examId\":1,\"examName\":\"First Terminal\"}]";
        String marks = "{\"examName\":\"First Terminal\",\"fullMarks\":500.0,\"obtainedMarks\":412.0}";
        String groupMarks = "{\"examName\":\"First Terminal\",\"fullMarks\":500.0,\"obtainedMarks\":1790.0}";
        server.reply("/api/Student/ExamType", types);
        server.reply("/api/Student/ObtainedMarks", marks);
        server.reply("/api/Student/GroupObtainedMarks", groupMarks);
        MarksViewModel viewModel = server.viewModel(MarksViewModel.class);

        assertEquals(types, json(await(viewModel.loadExamTypes(7))));
        assertRequest("ExamType" + KEY + "&classId=7");
        viewModel.getObtainedMarks();
        viewModel.loadObtainedMarks(1, 101);
        assertEquals(marks, json(await(viewModel.getObtainedMarks())));
        assertRequest("ObtainedMarks" + KEY + "&examId=1&studentId=101");
        // Group marks post to the same LiveData getObtainedMarks returns, so this load replaces
        // the student result rather than filling a second stream.
        viewModel.loadGroupObtainedMarks(1, 3);
        assertEquals(groupMarks, json(await(viewModel.getObtainedMarks())));
        assertRequest("GroupObtainedMarks" + KEY + "&examId=1&groupId=3");
    }

    @Test
    public void loadsNewAdmissionUrl() throws InterruptedException {
        String admission = "{\"url\":\"http://school/admission\"}";
        server.reply("/api/Student/NewAdmission", admission);

        assertEquals(admission, json(await(server.viewModel(NewAdmissionViewModel.class).loadNewAdmission())));
        // NewAdmission takes no parameters, so its path is only the name and the key.
        assertRequest("NewAdmission" + KEY);
    }

    @Test
    public void loadsRemarksWithTheirDatesAndNoneFromAnEmptyReply() throws InterruptedException {
        server.reply("/api/Student/Remarks", "[{\"teacherName\":\"Sita\",\"remarkDate\":\"2024-04-15T00:00:00\"}]");

        // Only the date is reformatted, from ISO to 15/04/2024; the teacher name passes through
        // unchanged.
        assertEquals("[{\"teacherName\":\"Sita\",\"remarkDate\":\"15/04/2024\"}]",
                json(await(server.viewModel(RemarksViewModel.class).loadRemarks(101))));
        // remarkType=0 is sent even though loadRemarks takes only the student id.
        assertRequest("Remarks" + KEY + "&studentId=101&remarkType=0");

        server.reply("/api/Student/Remarks", new MockResponse().setResponseCode(204));
        // A 204 reply to a fresh view model still yields an empty list.
        assertEquals(List.of(), await(server.viewModel(RemarksViewModel.class).loadRemarks(101)));
    }

    @Test
    public void loadsStudentAndGroupReportCardsAndNullOnFailure() throws InterruptedException {
        server.reply("/api/Student/MarkSheet", "{\"examName\":\"First Terminal\",\"responseMSG\":\"Anil's report card\"}");
        server.reply("/api/Student/GroupMarkSheet", "{\"examName\":\"First Terminal\",\"responseMSG\":\"Group report card\"}");
        ReportCardViewModel viewModel = server.viewModel(ReportCardViewModel.class);

        assertEquals("Anil's report card", await(viewModel.loadMarkSheet(7, 101)).getResponseMSG());
        assertRequest("MarkSheet" + KEY + "&classId=7&studentId=101");
        assertEquals("Group report card", await(viewModel.loadGroupMarkSheet(1, 3)).getResponseMSG());
        assertRequest("GroupMarkSheet" + KEY + "&examId=1&groupId=3");

        // Unlike homework and remarks, a failed report card load gives null, both for a 404 status
        // and for a dropped connection.
        server.reply("/api/Student/MarkSheet", new MockResponse().setResponseCode(404));
        assertNull(await(viewModel.loadMarkSheet(7, 102)));
        server.reply("/api/Student/GroupMarkSheet", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertNull(await(viewModel.loadGroupMarkSheet(1, 4)));
    }
}
