/*
 * Tests the informatics view models against SchoolServer: canned replies per /api path, LiveData
 * results read with await and compared as JSON, and recorded requests checked for path and, for
 * logins, body. Error cases register a 500 status or a dropped connection on the same paths and
 * expect an empty list rather than null. MoreViewModel makes no requests; its menu follows the
 * language setting, and createFragment maps each menu entry to a screen by its position.
 */
package dynamic.school.viewmodel;

import static dynamic.school.SchoolServer.await;
import static dynamic.school.SchoolServer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import dynamic.school.SchoolServer;
import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.informatics.mvvm.view.fragment.AboutSchoolFragment;
import dynamic.school.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import dynamic.school.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import dynamic.school.informatics.mvvm.view.fragment.notice.NoticeFragment;
import dynamic.school.informatics.mvvm.view.fragment.service.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformaticsViewModelsTest {

    @Rule
    public SchoolServer server = new SchoolServer();

    /**
     * Takes the next recorded request, so it must follow the login call it checks; credentials
     * travel in a form-style body with the key first, then userName and password, not in the
     * query.
     */
    private void assertLogin(String path, LiveData<?> login, String reply) throws InterruptedException {
        RecordedRequest request = server.request();
        assertEquals("/api/" + path, request.getPath());
        assertEquals("key=YOUR_API_KEY&userName=sita&password=s3cret", request.getBody().readUtf8());
        assertEquals(reply, json(await(login)));
    }

    @Test
    public void logsInAsUserParentStudentAndAdminAndGivesAnEmptyListOnError() throws InterruptedException {
        String user = "[{\"userId\":1,\"userName\":\"sita\",\"fullName\":\"Sita\"}]";
        String parent = "[{\"parentId\":2,\"userName\":\"sita\",\"fullName\":\"Sita\",\"studentId\":101}]";
        String student = "[{\"studentId\":101,\"fullName\":\"Sita\",\"classId\":7,\"sectionId\":1}]";
        server.reply("/api/Login", user);
        server.reply("/api/ParentLogin", parent);
        server.reply("/api/StudentLogin", student);
        server.reply("/api/AdminLogin", user);
        LoginViewModel viewModel = server.viewModel(LoginViewModel.class);

        assertLogin("Login", viewModel.login("sita", "s3cret"), user);
        assertLogin("ParentLogin", viewModel.parentLogin("sita", "s3cret"), parent);
        assertLogin("StudentLogin", viewModel.studentLogin("sita", "s3cret"), student);
        assertLogin("AdminLogin", viewModel.fetchAdminLogin("sita", "s3cret"), user);

        // Each failure kind is registered on all four login paths before the four calls, so every
        // call sees the same failure, and both kinds must give an empty ArrayList.
        for (MockResponse failure : List.of(new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))) {
            for (String path : List.of("Login", "ParentLogin", "StudentLogin", "AdminLogin")) {
                server.reply("/api/" + path, failure);
            }
            assertEquals(new ArrayList<>(), await(viewModel.login("sita", "s3cret")));
            assertEquals(new ArrayList<>(), await(viewModel.parentLogin("sita", "s3cret")));
            assertEquals(new ArrayList<>(), await(viewModel.studentLogin("sita", "s3cret")));
            assertEquals(new ArrayList<>(), await(viewModel.fetchAdminLogin("sita", "s3cret")));
        }
    }

    @Test
    public void loadsNews() throws InterruptedException {
        String news = "[{\"newsId\":1,\"title\":\"Sports week\",\"newsDate\":\"2024-04-10T00:00:00\"}]";
        server.reply("/api/News", news);

        // The request is taken before the LiveData is awaited, so calling getNewsList is enough to
        // send the GET, whose query carries the key and then format=json.
        LiveData<?> list = server.viewModel(NewsViewModel.class).getNewsList();

        assertEquals("/api/News?key=YOUR_API_KEY&format=json", server.request().getPath());
        assertEquals(news, json(await(list)));
    }

    @Test
    public void loadsNoticesAndGivesAnEmptyListOnError() throws InterruptedException {
        String notices = "[{\"noticeId\":1,\"title\":\"Holiday\"}]";
        server.reply("/api/Notice", notices);
        NoticeViewModel viewModel = server.viewModel(NoticeViewModel.class);

        assertEquals(notices, json(await(viewModel.loadNotices())));
        assertEquals("/api/Notice?key=YOUR_API_KEY&format=json", server.request().getPath());

        // A 500 status and a dropped connection both post an empty list.
        server.reply("/api/Notice", new MockResponse().setResponseCode(500));
        assertEquals(new ArrayList<>(), await(viewModel.loadNotices()));
        server.reply("/api/Notice", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(new ArrayList<>(), await(viewModel.loadNotices()));
    }

    @Test
    public void loadsAcademicProgramsAndServicesByTheirTypes() {
        String programs = "[{\"facilityId\":4,\"title\":\"Montessori\"}]";
        String services = "[{\"facilityId\":2,\"title\":\"School bus\"}]";
        // Replies are keyed on the full path with query, so facilityTypeId decides which list each
        // load gets: 5 for academic programs, 4 for services and facilities.
        server.reply("/api/Facilities?key=YOUR_API_KEY&facilityTypeId=5&format=json", programs);
        server.reply("/api/Facilities?key=YOUR_API_KEY&facilityTypeId=4&format=json", services);
        ServiceViewModel viewModel = server.viewModel(ServiceViewModel.class);

        // loadAcademicPrograms posts to the LiveData getAcademicProgramsList returns, while
        // loadServicesAndFacilities returns its own LiveData.
        viewModel.loadAcademicPrograms();
        assertEquals(programs, json(await(viewModel.getAcademicProgramsList())));
        assertEquals(services, json(await(viewModel.loadServicesAndFacilities())));
    }

    @Test
    public void servicesGiveAnEmptyListOnError() {
        // A reply on the bare path answers requests of either facility type here, so one
        // registration covers both loads.
        server.reply("/api/Facilities", new MockResponse().setResponseCode(500));
        ServiceViewModel viewModel = server.viewModel(ServiceViewModel.class);

        viewModel.loadAcademicPrograms();
        assertEquals(new ArrayList<>(), await(viewModel.getAcademicProgramsList()));
        server.reply("/api/Facilities", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(new ArrayList<>(), await(viewModel.loadServicesAndFacilities()));
    }

    /**
     * Repopulates the menu before reading it, so a settings change between calls shows up in the
     * titles.
     */
    private List<String> menuTitles(MoreViewModel viewModel) {
        viewModel.populateMenu();
        List<String> titles = new ArrayList<>();
        for (MoreModel entry : await(viewModel.getMoreModels())) {
            titles.add(entry.getTitle());
        }
        return titles;
    }

    @Test
    public void menuIsInTheUsersLanguage() {
        MoreViewModel viewModel = server.viewModel(MoreViewModel.class);

        assertEquals(List.of("About Us", "Executive Details", "Notice Board", "Academic Programs",
                "Services & Facilities", "Gallery", "Suggestions"), menuTitles(viewModel));
        // Switching to Nepali and repopulating the same view model gives the same seven entries in
        // the same order.
        SchoolServer.settings(false, true);
        assertEquals(List.of("हाम्रो बारेमा", "कार्यकारी विवरण", "सूचना पाटी", "शैक्षिक कार्यक्रम",
                "सेवा र सुविधा", "ग्यालरी", "सुझावहरू"), menuTitles(viewModel));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        MoreViewModel viewModel = server.viewModel(MoreViewModel.class);
        viewModel.populateMenu();
        List<MoreModel> entries = await(viewModel.getMoreModels());
        // Positions 0 to 5 map to these screens in order, and positions 3 and 4 both open
        // ServiceFragment.
        Class<?>[] screens = {AboutSchoolFragment.class, ExecutivesFragment.class, NoticeFragment.class,
                ServiceFragment.class, ServiceFragment.class, GalleryFragment.class};

        for (int type = 0; type < screens.length; type++) {
            Fragment fragment = viewModel.createFragment(entries.get(type));
            assertTrue(screens[type].isInstance(fragment));
            // The two ServiceFragment entries are told apart by their arguments: frgType holds the
            // entry's position, 3 or 4, and SF.bundle_extra holds its title.
            if (type == 3 || type == 4) {
                assertEquals(entries.get(type).getTitle(), fragment.getArguments().getString("SF.bundle_extra"));
                assertEquals(type, fragment.getArguments().getInt("frgType"));
            }
        }
        // The seventh entry, Suggestions, has no screen, so createFragment returns null for it.
        assertNull(viewModel.createFragment(entries.get(6)));
    }
}
