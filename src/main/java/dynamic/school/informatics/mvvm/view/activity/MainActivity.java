/*
 * Builds the menu list from MoreViewModel's entries and swaps the tapped entry's screen into the
 * container, pushing each swap on the back stack. A back-stack listener keeps the menu hidden
 * while a screen is open and shows it once the stack is empty again. Logging and the date settings
 * are set up before the layout is inflated.
 */
package dynamic.school.informatics.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.simaraPublicEs.R;
import dynamic.school.utils.FormatUtils;
import dynamic.school.viewmodel.MoreViewModel;

import timber.log.Timber;

/**
 * The launcher: the "more" menu, and the screen of the tapped entry in a container below it.
 * Back returns to the menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Planting only when no tree exists keeps a recreated activity from adding a second tree
        // and logging every line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // Loads the language and calendar settings so that any screen can format dates.
        FormatUtils.init(this);
        setContentView(R.layout.activity_main);

        ListView menu = findViewById(R.id.menu);
        FragmentManager fragments = getSupportFragmentManager();
        MoreViewModel viewModel = new ViewModelProvider(this).get(MoreViewModel.class);
        // Each new list of entries replaces the whole adapter.
        viewModel.getMoreModels().observe(this, entries -> menu.setAdapter(
                new ArrayAdapter<MoreModel>(this, android.R.layout.simple_list_item_1, entries) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        // The simple_list_item_1 row is a single TextView; setting the title here
                        // replaces the default toString text of the item.
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        row.setText(getItem(position).getTitle());
                        // An icon id of 0 leaves the row without a drawable.
                        row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIcon(), 0, 0, 0);
                        return row;
                    }
                }));
        menu.setOnItemClickListener((parent, view, position, id) -> {
            // createFragment may return null, as it does for the Suggestions entry in the tests,
            // and then the menu stays as it is.
            Fragment fragment = viewModel.createFragment((MoreModel) parent.getItemAtPosition(position));
            if (fragment != null) {
                // Adding to the back stack lets back pop the screen, which in turn fires the
                // listener below.
                fragments.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            }
        });
        // Fires on every push and pop, so the menu is hidden exactly while a screen sits on the
        // back stack.
        fragments.addOnBackStackChangedListener(() ->
                menu.setVisibility(fragments.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        viewModel.populateMenu();
    }
}
