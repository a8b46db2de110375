/*
 * Stand-in for Fragmentation's SupportActivity: an AppCompatActivity that keeps sibling root
 * fragments in one container and switches between them by showing and hiding them through the
 * support FragmentManager. Each fragment is tagged with its class name, so findFragment finds it
 * again after the activity is recreated.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /** Adds all fragments to the container and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) t.hide(f);
        }
        t.commit();
    }

    /** Shows show and hides hide; a null hide hides every other fragment in show's container. */
    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Fragment s = (Fragment) show;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        if (hide != null) {
            if (hide != show) t.hide((Fragment) hide);
        } else {
            for (Fragment f : fm.getFragments()) if (f != s && f.getId() == s.getId()) t.hide(f);
        }
        t.show(s).commit();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
