/*
 * Base for screens that show a title only: subclasses supply the text, and onCreateView builds one
 * TextView in code, without a layout.
 */
package dynamic.school.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A screen that has no data of its own: it shows only its title.
 */
public abstract class TitleFragment extends Fragment {

    protected abstract String getTitle();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(getTitle());
        return title;
    }
}
