/*
 * Checks the menu end to end against SchoolServer: the number of entries and one label, that the
 * notices and academic-programs screens list the server's rows, that the menu hides while a screen
 * is open and comes back after back, and that the Suggestions entry opens nothing.
 */
package dynamic.school.informatics.mvvm.view.activity;

import static dynamic.school.SchoolServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import dynamic.school.SchoolServer;
import dynamic.school.simaraPublicEs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public SchoolServer server = new SchoolServer();

    /**
     * Fragment commits and replies both arrive through the main looper, so it waits first for a
     * fragment in the container, then for its adapter to hold rows. Only entries that open a
     * ListFragment can go through here.
     */
    private ListAdapter open(MainActivity activity, ListView menu, int entry) {
        menu.performItemClick(null, entry, entry);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        ListFragment screen = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> screen.getListAdapter() != null && !screen.getListAdapter().isEmpty());
        return screen.getListAdapter();
    }

    @Test
    public void menuOpensTheScreenOfEachEntry() {
        // Keyed by path alone, so any query string matches.
        server.reply("/api/Notice", "[{\"noticeId\":1,\"title\":\"Holiday on Friday\"}]");
        server.reply("/api/Facilities", "[{\"facilityId\":4,\"title\":\"Montessori\"}]");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView menu = activity.findViewById(R.id.menu);
        idleUntil(() -> menu.getAdapter() != null);

        assertEquals(7, menu.getAdapter().getCount());
        assertEquals("Suggestions", ((TextView) menu.getAdapter().getView(6, null, menu)).getText().toString());

        assertEquals("Holiday on Friday", open(activity, menu, 2).getItem(0).toString());
        assertEquals(View.GONE, menu.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> menu.getVisibility() == View.VISIBLE);

        // Entry 3 reads /api/Facilities too, and both the header and the activity title show
        // Academic Programs.
        assertEquals("Montessori", open(activity, menu, 3).getItem(0).toString());
        assertEquals("Academic Programs", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Academic Programs", activity.getTitle().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> menu.getVisibility() == View.VISIBLE);

        menu.performItemClick(null, 6, 6);
        // One idle runs any pending commit; the container staying empty shows that nothing opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
