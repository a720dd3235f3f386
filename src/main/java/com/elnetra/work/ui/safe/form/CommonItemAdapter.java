/*
 * Renders one form row: a title, a hint, an add button and a horizontal nested list that can hold
 * pictures, users or team names. Binding first fills the header through bindTitle. It then wires
 * the add button to the image picker or to a selection screen, hosted by the activity's first
 * fragment. Last, it builds or refreshes the nested MultiTypeAdapter. A HolderDataObserver on that
 * nested adapter re-runs bindTitle whenever its data changes, so the count in the title follows
 * additions and removals. The observer is kept in the nested RecyclerView's tag so the next bind
 * can unregister it before registering a new one.
 */
package com.elnetra.work.ui.safe.form;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.image.ImagePicker;
import com.elnetra.work.ui.select.TeamSelectFragment;
import com.elnetra.work.ui.select.SelectEditFragment;
import com.elnetra.work.ui.setting.CommonFragmentActivity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;
import app.core.observer.HolderDataObserver;

@ItemDelegates(CommonItemType.class)
public class CommonItemAdapter extends ItemDelegate<CommonItemType, CommonItemAdapter.CommonItemHolder> {

    /**
     * Keeps the row's views, plus the picture delegate created on the first bind; the delegate is
     * reused so later binds can update its delete flag.
     */
    public static class CommonItemHolder extends BaseViewHolder {

        private TextView moreText;
        private ImageView addImage;
        private TextView titleText;
        private TextView tipText;
        private RecyclerView itemList;
        private SelectPicAdapter picAdapter;

        public CommonItemHolder(View itemView) {
            super(itemView);
            moreText = findView(R.id.slide_look_more);
            titleText = findView(R.id.item_user_list_title);
            tipText = findView(R.id.item_user_list_tip);
            addImage = findView(R.id.item_user_add_img);
            itemList = findView(R.id.check_examine_list);
        }
    }

    /**
     * Called from bindViewHolder and from the nested list's data observer, so it relies only on
     * the holder and item. A non-empty list adds a tab and the count, e.g. title "A" with 3 items
     * becomes "A\t(3)".
     */
    private void bindTitle(CommonItemHolder h, CommonItemType item) {
        int visible = View.GONE;
        h.titleText.setText(item.getTitle());
        if (item.getTypeItemList() != null && item.getTypeItemList().size() > 0) {
            h.titleText.append("\t(" + item.getTypeItemList().size() + ")");
        }
        // The "more" hint is only toggled for picture lists
        if (item.getTypeItemList() != null && !item.getTypeItemList().isEmpty()) {
            h.itemList.setVisibility(View.VISIBLE);
            // Only titles containing "图片" touch moreText; other rows leave it as the layout or an
            // earlier bind set it.
            if (item.getTitle().contains("图片")) {
                visible = View.VISIBLE;
                h.moreText.setVisibility(visible);
            }
        } else {
            h.itemList.setVisibility(View.GONE);
            // visible is still GONE here, which hides the hint once the picture list becomes
            // empty.
            if (item.getTitle().contains("图片")) {
                h.moreText.setVisibility(visible);
            }
        }
    }

    /**
     * The first fragment of the support fragment manager becomes the caller for the picker and the
     * selection screen; null is returned when the context is not a FragmentActivity.
     */
    private Fragment findHostFragment(Context context) {
        Fragment host = null;
        if (context instanceof FragmentActivity) {
            host = ((FragmentActivity) context).getSupportFragmentManager().getFragments().get(0);
        }
        return host;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, whatever its position.
        return R.layout.item_safe_create_add_user;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new CommonItemHolder(itemView);
    }

    @Override
    public void bindViewHolder(CommonItemHolder h, final CommonItemType item) {
        bindTitle(h, item);
        h.tipText.setText(item.getHint());
        h.addImage.setImageResource(item.getIcon());
        h.addImage.setVisibility(View.VISIBLE);
        // In edit mode the add button and hint are shown; otherwise both are hidden, making the
        // row read-only.
        if (item.isEdit()) {
            h.addImage.setVisibility(View.VISIBLE);
            h.tipText.setVisibility(View.VISIBLE);
        } else {
            h.addImage.setVisibility(View.GONE);
            h.tipText.setVisibility(View.GONE);
        }
        h.addImage.setOnClickListener(v -> {
            if (item.getTitle().contains(h.getContext2().getString(R.string.photo))) {
                // New pictures are limited to 12 minus those already chosen, e.g. 5 chosen leaves
                // a limit of 7; 10002 is the request code passed with the start call.
                int dSize = 12;
                if (item.getTypeItemList() != null) {
                    dSize -= item.getTypeItemList().size();
                }
                ImagePicker.getInstance().setLimit(dSize).start(findHostFragment(h.getContext2()), 10002);
            } else {
                // Titles containing "查阅" open TeamSelectFragment and all others open
                // SelectEditFragment; both receive the title and the current list.
                boolean b = item.getTitle().contains("查阅");
                CommonFragmentActivity.startFragment(findHostFragment(h.getContext2()), b ? TeamSelectFragment.class : SelectEditFragment.class, item.getTitle(), item.getTypeItemList());
            }
        });
        MultiTypeAdapter mutiAdapter;
        // The first bind builds the adapter. Later binds swap in the new list and this item's edit
        // flag.
        if (h.itemList.getAdapter() == null) {
            mutiAdapter = new MultiTypeAdapter(item.getTypeItemList());
            h.itemList.setLayoutManager(new LinearLayoutManager(h.getContext2(), LinearLayoutManager.HORIZONTAL, false));
            // The picture delegate is created with this item's edit flag; the user and team-name
            // delegates are added by class.
            h.picAdapter = new SelectPicAdapter(item.isEdit());
            mutiAdapter.addDelegate(h.picAdapter);
            mutiAdapter.addDelegateClass(SelectUserAdapter.class);
            mutiAdapter.addDelegateClass(TeamNameAdapter2.class);
            h.itemList.setAdapter(mutiAdapter);
        } else {
            mutiAdapter = (MultiTypeAdapter) h.itemList.getAdapter();
            // A recycled holder may now show a row with a different edit mode, so the delete flag
            // is refreshed before the new data is set.
            h.picAdapter.setShowDelete(item.isEdit());
            mutiAdapter.setData(item.getTypeItemList());
            mutiAdapter.notifyDataSetChanged();
        }
        // Replace the observer left over from a previous bind of this holder
        if (h.itemList.getTag() != null) {
            mutiAdapter.unregisterAdapterDataObserver((RecyclerView.AdapterDataObserver) h.itemList.getTag());
        }
        // The observer looks up the row's current item by the holder's position in the outer
        // adapter instead of capturing item, so a recycled holder updates the title of the item it
        // now shows.
        RecyclerView.AdapterDataObserver observer = new HolderDataObserver(h, (viewHolder) -> {
            CommonItemHolder holder = (CommonItemHolder) viewHolder;
            CommonItemType itemType = (CommonItemType) getCommonAdapter().getItem(viewHolder.getRealPosition());
            bindTitle(holder, itemType);
        });
        mutiAdapter.registerAdapterDataObserver(observer);
        // Storing the observer in the tag lets the next bind of this holder find and unregister
        // it.
        h.itemList.setTag(observer);
    }


}
