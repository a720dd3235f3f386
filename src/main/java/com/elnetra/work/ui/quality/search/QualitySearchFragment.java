/*
 * Presents a picker of up to three levels of quality types read from the local QualityTypeTable,
 * where each level lists the rows whose fatherid is the id of the row picked one level up, and
 * submits the query text together with the chosen type. A level-one click decides whether level
 * two holds subcategories, with a level three below them, or already holds the final types. Only a
 * pick in a final-type chooser sets selectedType. On submit the selected positions are saved, so a
 * reopened picker can replay them through restoreSelection.
 */
package com.elnetra.work.ui.quality.search;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.db.QualityTypeTable;
import com.elnetra.work.db.QualityTypeTable_Table;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.select.SearchableFragment;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;

import app.event.BundleEvent;
import app.core.adapter.MultiTypeAdapter;
import app.common.request.RxSchedulers;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索过滤
 */

public class QualitySearchFragment extends BaseFragment implements SearchableFragment {

    private EmptyFragment levelOneView;
    private EmptyFragment levelTwoView;
    private EmptyFragment levelThreeView;

    @BindKey(value = "quality_type")
    private int qualityType = 0;

    /**
     * Selected positions of levels one, two and three, in that order, as built by onSearchSubmit;
     * when present, bindViews replays them after level one loads.
     */
    @BindKey(value = "choice_position")
    private List<Integer> choicePositions;

    // 一级选择
    private QualitySearchChoiceAdapter levelOneChooser;
    private MultiTypeAdapter levelOneAdapter;

    // 二级选择
    private QualitySearchChoiceAdapter levelTwoChooser;
    private MultiTypeAdapter levelTwoAdapter;

    // 三级选择
    private QualitySearchChoiceAdapter levelThreeChooser;
    private MultiTypeAdapter levelThreeAdapter;
    /**
     * The final type the search will use. It stays null until a final-type row is clicked and is
     * reset whenever a higher level changes.
     */
    private QualityTypeTable selectedType;

    /**
     * Decides how onSearchSubmit delivers its bundle, and is the id that restoreSelection looks up
     * to recover the final type.
     */
    @BindKey(value = "search_id")
    public int searchId;

    @Override
    public void onQueryChanged(String s) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.quality_search_fragment;
    }

    @Override
    public void onSearchSubmit(String s) {
        // Submitting is blocked until a final type is picked, so search_id below comes from a
        // selected row.
        if (selectedType == null) {
            showToast("请选择专业");
            return;
        }

        // Each chooser reports -1 for an unselected level. For example, a direct pick at level two
        // stores [2, 1, -1]. The cast to ArrayList holds because the list was just created as one.
        choicePositions = new ArrayList<>();
        choicePositions.add(levelOneChooser.getSelectedPosition());
        choicePositions.add(levelTwoChooser.getSelectedPosition());
        choicePositions.add(levelThreeChooser.getSelectedPosition());

        Bundle bundle = new Bundle();
        bundle.putInt("quality_type", qualityType);
        bundle.putInt("search_id", selectedType.getId());
        bundle.putString("search_content", s);
        bundle.putIntegerArrayList("choice_position", (ArrayList<Integer>) choicePositions);

        // With search_id 0 a new result list is started; otherwise the open
        // SearchResultListActivity receives the bundle through its BundleEvent subscriber. In both
        // cases the picker's activity closes.
        if (searchId == 0) {
            SearchResultListActivity.start(getActivity(), bundle);
        } else {
            new BundleEvent(bundle).post();
        }

        getActivity().finish();
    }

    @Override
    protected void setupAdapter() {

    }

    @Override
    public void bindViews() {
        LinearLayout quality_search = (LinearLayout) getViewById(R.id.quality_search);
        TextView searchTitle = (TextView) getViewById(R.id.quality_search_title);
        ImageView quality_search_arrow = (ImageView) getViewById(R.id.quality_search_arrow);
        levelOneView = (EmptyFragment) getViewById(R.id.one);
        levelTwoView = (EmptyFragment) getViewById(R.id.two);
        levelThreeView = (EmptyFragment) getViewById(R.id.three);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        decoration.setDividerHeight(1);
        levelOneView.getRecyclerView().addItemDecoration(decoration);
        levelTwoView.getRecyclerView().addItemDecoration(decoration);
        levelThreeView.getRecyclerView().addItemDecoration(decoration);

        levelOneAdapter = new MultiTypeAdapter();
        // Level one is built once here, and its click handler decides the shape of level two.
        levelOneAdapter.register(levelOneChooser = new QualitySearchChoiceAdapter(1, this::selectChildCategory));
        levelOneView.setAdapter(levelOneAdapter);

        levelThreeAdapter = new MultiTypeAdapter();
        // Level three is the usual final chooser, so a click on it records the picked type
        // directly.
        levelThreeAdapter.register(levelThreeChooser = new QualitySearchChoiceAdapter(3, type -> selectedType = type));
        levelThreeView.setAdapter(levelThreeAdapter);

        // restoreSelection indexes into these rows, so it may only run after they have been set.
        // 先同步专业分类（失败时读已有的），再读一级
        app.offline.plan.quality.QualitySyncHelper.fetchQualityTypes().onErrorReturnItem("").map(s -> SQLite.select()
                .from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(0))
                .queryList())
                .compose(RxSchedulers.ioToMain())
                .subscribe(data -> {
                    levelOneAdapter.setItems(data);
                    levelOneAdapter.notifyDataSetChanged();
                    // Restoring only runs when saved positions exist, and only after the level-one
                    // rows are in the adapter.
                    if (choicePositions != null) {
                        restoreSelection();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Used when the picked level-one row has named children: level two lists those children with
     * viewType 2, and a click there loads level three. A new adapter and chooser replace the
     * previous ones, which drops the old level-two selection. Level three and selectedType are
     * cleared because they belonged to the old branch.
     */
    private void loadSecondLevel(QualityTypeTable data) {
        levelTwoAdapter = new MultiTypeAdapter();
        levelTwoAdapter.register(levelTwoChooser = new QualitySearchChoiceAdapter(2, this::loadThirdLevel));
        levelTwoView.setAdapter(levelTwoAdapter);

        levelTwoChooser.setSelectedPosition(-1);
        levelTwoChooser.setViewType(2);
        levelThreeAdapter.getItems().clear();
        levelThreeAdapter.notifyDataSetChanged();
        selectedType = null;
        io.reactivex.Flowable.fromCallable(() -> SQLite.select()
                .from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(data.getId()))
                .queryList())
                .compose(RxSchedulers.ioToMain())
                .subscribe(data1 -> {
                    levelTwoAdapter.setItems(data1);
                    levelTwoAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    /**
     * Handles a level-one click by first querying the row's children to choose how level two is
     * built. Example: a row whose only child has an empty name gets that child's children as final
     * types at level two, through loadSecondLevelDirect. A row with two named children goes
     * through loadSecondLevel.
     */
    private void selectChildCategory(QualityTypeTable data) {
        io.reactivex.Flowable.fromCallable(() -> SQLite.select()
                .from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(data.getId()))
                .queryList())
                .compose(RxSchedulers.ioToMain())
                .subscribe(data1 -> {
                    // 仅有一个无名子类时，直接把它的子项作为可选专业
                    if (data1.size() == 1 && StringUtils.isEmpty(data1.get(0).getName())) {
                        loadSecondLevelDirect(data1.get(0));
                    } else {
                        loadSecondLevel(data);
                    }
                }, e -> {
                });
    }

    /**
     * Makes level two the final chooser (viewType 3, where a click sets selectedType), listing the
     * children of the nameless intermediate row. Level three is emptied because it has no role in
     * this branch.
     */
    private void loadSecondLevelDirect(QualityTypeTable data) {
        selectedType = null;
        levelTwoAdapter = new MultiTypeAdapter();
        levelTwoAdapter.register(levelTwoChooser = new QualitySearchChoiceAdapter(3, type -> selectedType = type));
        levelTwoView.setAdapter(levelTwoAdapter);

        levelThreeChooser.setSelectedPosition(-1);
        levelTwoChooser.setSelectedPosition(-1);
        levelTwoAdapter.getItems().clear();
        levelTwoAdapter.notifyDataSetChanged();
        levelThreeAdapter.getItems().clear();
        levelThreeAdapter.notifyDataSetChanged();
        io.reactivex.Flowable.fromCallable(() -> SQLite.select()
                .from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(data.getId()))
                .queryList())
                .compose(RxSchedulers.ioToMain())
                .subscribe(data1 -> {
                    levelTwoAdapter.setItems(data1);
                    levelTwoAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    /**
     * Handles a level-two click in the three-level branch. The level-three selection and
     * selectedType are reset at once, and the rows are replaced by the clicked row's children once
     * the query returns.
     */
    private void loadThirdLevel(QualityTypeTable data) {
        levelThreeChooser.setSelectedPosition(-1);
        selectedType = null;
        io.reactivex.Flowable.fromCallable(() -> SQLite.select()
                .from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(data.getId()))
                .queryList())
                .compose(RxSchedulers.ioToMain())
                .subscribe(data1 -> {
                    levelThreeAdapter.setItems(data1);
                    levelThreeAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    /**
     * Level two loads asynchronously, so the saved positions are applied 200 ms later.
     * selectedType is looked up by searchId another 200 ms after that. If loading takes longer,
     * the saved level-two and level-three positions are not applied.
     */
    private void restoreSelection() {
        try {
            // An out-of-range saved index lands in the outer catch, and then nothing is restored.
            levelOneChooser.setSelectedPosition(choicePositions.get(0));
            selectChildCategory((QualityTypeTable) levelOneAdapter.getItems().get(choicePositions.get(0)));
            levelThreeView.postDelayed(() -> {
                // levelTwoChooser is null if level two was never built. The size check also skips
                // the restore when the level-two rows have not arrived or are fewer than the saved
                // index.
                if (levelTwoChooser == null || levelTwoAdapter.getItems().size() <= choicePositions.get(1)) {
                    return;
                }
                levelTwoChooser.setSelectedPosition(choicePositions.get(1));
                // A third position of -1 means the type was picked at level two, in the direct
                // branch, so no level three is loaded.
                int choice = choicePositions.get(2);
                if (choice > -1) {
                    loadThirdLevel((QualityTypeTable) levelTwoAdapter.getItems().get(choicePositions.get(1)));
                    // This must come after loadThirdLevel, which resets the level-three selection
                    // to -1 before it starts its asynchronous query.
                    levelThreeChooser.setSelectedPosition(choice);
                }
                try {
                    levelThreeView.postDelayed(() -> {
                        // loadThirdLevel cleared selectedType, so the final type is looked up
                        // again by searchId. The notifyDataSetChanged calls redraw highlights on
                        // rows that arrived after their positions were set.
                        io.reactivex.Flowable.fromCallable(() -> (QualityTypeTable) SQLite.select()
                                .from(QualityTypeTable.class)
                                .where(QualityTypeTable_Table.id.eq(searchId))
                                .querySingle())
                                .compose(RxSchedulers.ioToMain())
                                .subscribe(data -> selectedType = data, e -> {
                                });
                        levelOneAdapter.notifyDataSetChanged();
                        levelTwoAdapter.notifyDataSetChanged();
                        levelThreeAdapter.notifyDataSetChanged();
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(QualityTypeTable data);
    }
}
