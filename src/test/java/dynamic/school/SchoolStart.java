/*
 * Drives the real activity headlessly and prints the menu and each screen as text. After every
 * click or back press, settle idles the main looper repeatedly with short sleeps, so that network
 * replies posted to it get processed. print walks the container's views depth-first.
 */
package dynamic.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dynamic.school.informatics.mvvm.view.activity.MainActivity;
import dynamic.school.simaraPublicEs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric, the host here: launches the activity against the server that
 * school.api.url names, prints the menu, then opens each entry and prints what its screen shows.
 * Run by the README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolStart {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView menu = activity.findViewById(R.id.menu);
        settle();
        System.out.println("Menu:");
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            System.out.println("  " + ((TextView) menu.getAdapter().getView(i, null, menu)).getText());
        }
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Clicks by position, which calls the menu's item-click listener.
            menu.performItemClick(null, i, i);
            settle();
            System.out.println("\n" + ((TextView) menu.getAdapter().getView(i, null, menu)).getText() + ", titled "
                    + activity.getTitle() + ":");
            // An empty back stack means the click opened no screen, so there is nothing to pop.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                System.out.println("  (opens nothing)");
                continue;
            }
            print(activity.findViewById(R.id.container), "  ");
            // Back pops the screen, and the back-stack listener shows the menu again for the next
            // click.
            activity.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }
    }

    private static void settle() throws InterruptedException {
        // 25 rounds of idling and a 20 ms sleep, about half a second, with no check that anything
        // arrived.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(View view, String indent) {
        // ListView is tested first because it is also a ViewGroup; each of its items prints
        // through toString.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // A list without an adapter yet prints nothing.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "- " + list.getAdapter().getItem(i));
            }
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Empty TextViews are skipped; groups recurse with the same indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
