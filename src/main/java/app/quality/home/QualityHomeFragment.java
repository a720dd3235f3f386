/*
 * Shows a two-column grid menu whose entries are built from two parallel resource arrays, and
 * opens a different list screen depending on the tapped entry's title. start() hosts the fragment
 * inside ZTFragmentActivity with a white theme. initData relies on initView having run first,
 * because it uses the RecyclerView that initView looks up.
 */
package app.quality.home;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.HomePageData;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.qualitycheck.QualityCheckListActivity;
import com.elnetra.work.ui.sample.SampleProjectListActivity;
import com.elnetra.work.ui.skill.SkillListActivity;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.quality.adapter.HomePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityHomeFragment extends BaseFragment implements OnItemClickListener<HomePageData> {

    private RecyclerView recyclerView;
    private List<HomePageData> items = new ArrayList<>();

    public static void start(Context context) {
        ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
        builder.setFragmentClass(QualityHomeFragment.class);
        builder.setWhiteTheme();
        builder.start();
    }

    /**
     * Pairs the i-th name with the i-th drawable id, so the name array sets the count. For
     * example, four names give range 0..3 and four HomePageData items, each with 0 as the third
     * argument. If the image array is shorter, getResourceId returns its default of 0 for the
     * missing slots.
     */
    private void loadMenuItems() {
        TypedArray images = getResources().obtainTypedArray(R.array.quality_img_list);
        String[] names = getResources().getStringArray(R.array.quality_view_list);
        items = (List) io.reactivex.Observable.range(0, names.length)
                .map(obj -> new HomePageData(names[obj], images.getResourceId(obj, 0), 0))
                .toList()
                .blockingGet();
        // blockingGet has already run every getResourceId call synchronously, so the TypedArray
        // can be recycled safely here.
        images.recycle();
    }

    @Override
    public void onItemClick(HomePageData item, int position) {
        // Dispatches on the displayed title, so these literals must match quality_view_list
        // exactly. A title that isn't listed falls to default and does nothing, and one listed
        // title only shows a toast.
        switch (item.getTitle()) {
            case "技术标准":
                SkillListActivity.start(getActivity());
                break;
            case "物资管理":
                showToast(R.string.developing);
                break;
            case "样板工程":
                SampleProjectListActivity.start(getActivity());
                break;
            case "质量验收":
                QualityCheckListActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        loadMenuItems();
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.registerClass(HomePageAdapter.class);

        // The 2 is the span count, which gives two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        setTitle(R.string.quality_control_title);
        recyclerView = (RecyclerView) findView(R.id.list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview;
    }
}
