/*
 * Pages a fixed, non-empty list of fragments in a ViewPager through FragmentStatePagerAdapter.
 * That adapter removes fragments that are off screen and saves their state instead of keeping
 * them. The page count is the list size, and each position maps to the fragment at that index.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elnetra.work.ui.base.BaseFragment;

import java.util.List;

public class FragmentListStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    public FragmentListStatePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
