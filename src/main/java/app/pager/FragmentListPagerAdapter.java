/*
 * Pages a fixed, non-empty list of fragments in a ViewPager. The page count is the list size, and
 * each position returns the fragment at that index. FragmentPagerAdapter keeps created fragments
 * in the fragment manager rather than destroying them.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elnetra.work.ui.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);

        // Null and empty lists both throw NullPointerException.
        if (fragments == null || fragments.size() <= 0) {
            throw new NullPointerException("fragment list not null");
        } else {
            this.fragments = fragments;
        }
    }


    /**
     * The total number of pages.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * Create and instantiate fragments.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so position must lie between 0 and getCount() minus 1.
        return fragments.get(position);
    }
}
