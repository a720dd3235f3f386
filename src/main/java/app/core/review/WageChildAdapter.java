/*
 * Binds one child row of an expanded wage entry: an organisation name and that organisation's
 * amount. The amount is read from a map keyed by the parent bean's name and formatted with the
 * parent's format string.
 */
package app.core.review;

import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.WageDataBean;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import java.util.Locale;

/**
 * Items are typed Object but cast to ArrayMap on bind, so any other item type throws ClassCastException.
 */
public final class WageChildAdapter extends SimpleItemDelegate<Object> {
    /**
     * Parent entry. Its name is the map key for the amount, and its format string renders that
     * amount.
     */
    final WageDataBean bean;

    WageChildAdapter(WageDataBean bean) {
        this.bean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.wage_data_child_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder vh, Object item) {
        View rootLayout = vh.getItemView();
        ArrayMap map = (ArrayMap) item;
        TextView textView = (TextView) rootLayout.findViewById(ViewIds.tvChildName);
        textView.setText((CharSequence) map.get("orgName"));
        String fee = (String) map.get(bean.getName());
        // A missing or empty amount shows as zero; any other non-numeric text makes parseDouble
        // throw. For example, a value of "12.5" with a format of %.2f gives "12.50".
        if (fee == null || fee.length() == 0) fee = "0.0";
        textView = (TextView) rootLayout.findViewById(ViewIds.tvChildFee);
        String text = String.format(
                Locale.CHINA,
                bean.getFormat(),
                Double.parseDouble(fee)
        );
        textView.setText(text);
    }
}
